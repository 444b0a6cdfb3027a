/*
 * Runs the launcher: difficulty buttons in enum order, each opening a dialog of that difficulty's
 * packs with their completion counts. Choosing a pack lists its games, or for a locked pack not
 * yet bought offers a purchase through StoreBillingService, which unlocks it through the
 * collection presenter on success. openPack remembers the listed pack, so returning from a game
 * reopens its list with fresh completion marks, and cancelling the list clears it. Creation also
 * lets AppRateDialog show its prompt when its conditions hold.
 */
package com.zenletro.hexsudoku.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.vending.billing.StoreBillingService;
import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.billing.IabException;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GameDifficulty;
import com.zenletro.hexsudoku.model.GamePack;
import com.zenletro.hexsudoku.model.GameProgress;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.ProgressPresenter;
import com.zenletro.hexsudoku.ui.dialogs.AppRateDialog;
import com.zenletro.hexsudoku.ui.util.Telemetry;
import com.zenletro.hexsudoku.ui.util.ViewsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The launcher: a button per difficulty, which lists its packs, then an open pack's games; and the
 * Stats and Help buttons.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The pack whose games are listed again on return from a game; null once that list is closed.
     */
    private GamePack openPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout layout = findViewById(R.id.main_layout);
        GameDifficulty[] difficulties = GameDifficulty.values();
        // Inserting at index i puts the difficulty buttons first, in enum order, ahead of the
        // children the layout already has.
        for (int i = 0; i < difficulties.length; i++) {
            GameDifficulty difficulty = difficulties[i];
            Button button = new Button(this);
            button.setText(difficulty.toString());
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(ViewsUtil.getHexDrawable(difficulty));
            // Each iteration's difficulty is its own local, so each button opens its own
            // difficulty's packs.
            button.setOnClickListener(v -> showPacks(difficulty));
            layout.addView(button, i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        findViewById(R.id.stats_btn).setOnClickListener(v -> startActivity(new Intent(this, StatsActivity.class)));
        findViewById(R.id.help_btn).setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        AppRateDialog.showIfConditionsMet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Non-null only after a games list was shown and not cancelled, e.g. on returning from a
        // game started from that list.
        if (openPack != null) {
            showGames(openPack);
        }
    }

    private void showPacks(GameDifficulty difficulty) {
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        // packs and items are filled in step, so the index the dialog passes back picks the
        // matching pack.
        List<GamePack> packs = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (GamePack pack : presenterFactory.getGameCollectionPresenter().getGamePacks()) {
            if (pack.getDifficulty() != difficulty) {
                continue;
            }
            packs.add(pack);
            // A pack is labelled like "Pack 2: 3/10 (locked)"; Locale.US keeps the number
            // formatting the same on every device.
            int completed = presenterFactory.getProgressPresenter().getPackCompletionCount(pack.getPackId());
            // A locked pack that was bought is shown like an unlocked one.
            String locked = pack.isLocked() && !pack.isPurchased() ? " (locked)" : "";
            items.add(String.format(Locale.US, "Pack %d: %d/%d%s", pack.getPackId(), completed,
                    pack.getGames().size(), locked));
        }
        new AlertDialog.Builder(this)
                .setTitle(difficulty.toString())
                .setItems(items.toArray(new String[0]), (dialog, which) -> openPack(packs.get(which)))
                .show();
    }

    private void openPack(GamePack pack) {
        // Same rule as the label: unlocked or bought packs open directly.
        if (!pack.isLocked() || pack.isPurchased()) {
            showGames(pack);
            return;
        }
        // Yes starts the purchase; No only logs PURCHASE_CANCELLED.
        ViewsUtil.displayYesNoAlert(this, "This pack is locked. Buy it?",
                (dialog, which) -> purchase(pack),
                (dialog, which) -> Telemetry.getInstance().logEvent(Telemetry.EventType.PURCHASE_CANCELLED));
    }

    private void purchase(GamePack pack) {
        Telemetry telemetry = Telemetry.getInstance();
        telemetry.logEvent(Telemetry.EventType.PURCHASE_INITIATED);
        try {
            // The store product id is "pack_" plus the pack id, e.g. "pack_3"; any answer other
            // than RESULT_OK is raised as an IabException so it takes the failure path.
            int response = StoreBillingService.purchase(getPackageName(), "pack_" + pack.getPackId());
            if (response != StoreBillingService.RESULT_OK) {
                throw new IabException(response, "The store did not complete the purchase");
            }
            // The pack is marked as bought only after the store answers OK.
            DefaultPresenterFactory.getInstance().getGameCollectionPresenter().purchasePack(pack.getPackId());
        } catch (IabException | InvalidArgumentsException e) {
            telemetry.logEvent(Telemetry.EventType.PURCHASE_FAILED);
            // Both failures show the exception's message and leave the games list closed.
            ViewsUtil.displayError(this, e.getMessage());
            return;
        }
        telemetry.logEvent(Telemetry.EventType.PURCHASE_COMPLETED);
        showGames(pack);
    }

    private void showGames(GamePack pack) {
        // Set before the dialog opens, so onResume can show the same list again after a game.
        openPack = pack;
        ProgressPresenter progressPresenter = DefaultPresenterFactory.getInstance().getProgressPresenter();
        List<GameData> games = pack.getGames();
        String[] items = new String[games.size()];
        for (int i = 0; i < items.length; i++) {
            GameProgress progress = progressPresenter.getGameProgress(games.get(i).getGameId());
            // A game is marked completed only when its best completion time is positive; a game
            // that is only in progress gets no mark.
            boolean completed = progress != null && progress.getSecondsBestComplete() > 0;
            items[i] = "Game " + games.get(i).getGameId() + (completed ? " (completed)" : "");
        }
        new AlertDialog.Builder(this)
                .setTitle("Pack " + pack.getPackId())
                .setItems(items, (dialog, which) -> startActivity(new Intent(this, GameActivity.class)
                        .putExtra(GameActivity.EXTRA_GAME_ID, games.get(which).getGameId())))
                .setOnCancelListener(dialog -> openPack = null)
                .show();
    }
}
