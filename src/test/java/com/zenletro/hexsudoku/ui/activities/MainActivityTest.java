/*
 * Robolectric tests of the start screen: tapping a difficulty opens a dialog of packs, a pack
 * opens a dialog of games, and a game starts GameActivity with its id. Each test builds the
 * activity fresh. Tests then click rows and read back dialog items, toasts and the recorded event
 * names. The billing tests switch StoreBillingService between its unpaid answer (response 3) and
 * its paid answer (RESULT_OK) to check that a locked pack opens only after a paid purchase, and
 * stays open after the app is created again.
 */
package com.zenletro.hexsudoku.ui.activities;

import static com.zenletro.hexsudoku.TestSupport.answerAlert;
import static com.zenletro.hexsudoku.TestSupport.clickItem;
import static com.zenletro.hexsudoku.TestSupport.events;
import static com.zenletro.hexsudoku.TestSupport.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;

import com.android.vending.billing.StoreBillingService;
import com.zenletro.hexsudoku.HexSudokuApplication;
import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.TestSupport;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GamePack;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.util.BoardVerification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can pause and resume the same activity later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshProcess();
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Clicks the row at that position of main_layout and returns the newest dialog, which is taken
     * to be the pack list the click opened.
     */
    private Dialog showPacks(int difficultyIndex) {
        ((LinearLayout) activity.findViewById(R.id.main_layout)).getChildAt(difficultyIndex).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsWithTheDifficultiesStatsAndHelp() {
        LinearLayout layout = activity.findViewById(R.id.main_layout);
        // The test expects the layout to hold exactly six children.
        assertEquals(6, layout.getChildCount());
        // Position 0 lists only pack 1, and position 2 lists packs 3 and 5. Each label shows
        // completed games out of three, and pack 5 is marked locked.
        assertEquals(Arrays.asList("Pack 1: 0/3"), items(showPacks(0)));
        assertEquals(Arrays.asList("Pack 3: 0/3", "Pack 5: 0/3 (locked)"), items(showPacks(2)));

        activity.findViewById(R.id.stats_btn).performClick();
        assertEquals(StatsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.help_btn).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGameOfAnOpenPackOpensTheGameScreenAndTheGamesComeBackAfter() throws Exception {
        // Marking game 4 complete should show in pack 2 as 1/3, and in its game list as
        // "(completed)".
        DefaultPresenterFactory.getInstance().getProgressPresenter().setGameComplete(4, 60);
        Dialog packs = showPacks(1);
        assertEquals(Arrays.asList("Pack 2: 1/3"), items(packs));
        clickItem(packs, 0);
        Dialog games = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Game 4 (completed)", "Game 5", "Game 6"), items(games));
        clickItem(games, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The second item (index 1) is game 5, so the intent carries id 5.
        assertEquals(5, started.getIntExtra(GameActivity.EXTRA_GAME_ID, 0));

        // After a pause and resume, the newest dialog is expected to be the same game list.
        controller.pause().resume();
        assertEquals(Arrays.asList("Game 4 (completed)", "Game 5", "Game 6"), items(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aLockedPackOpensOnlyOnceTheStoreAnswersPaid() {
        clickItem(showPacks(2), 1);
        // The negative button declines the offer, and only a cancel event is recorded.
        answerAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("PURCHASE_CANCELLED"), events());

        clickItem(showPacks(2), 1);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        // Unpaid, the store returns RESULT_BILLING_UNAVAILABLE (3). A toast reports it, and no
        // game list opens, so the offer remains the newest dialog.
        assertEquals("The store did not complete the purchase (response 3)", ShadowToast.getTextOfLatestToast());
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("PURCHASE_CANCELLED", "PURCHASE_INITIATED", "PURCHASE_FAILED"), events());

        // From here, purchase returns RESULT_OK.
        StoreBillingService.setAnswersPaid(true);
        clickItem(showPacks(2), 1);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals("PURCHASE_COMPLETED", events().get(events().size() - 1));
        assertEquals(Arrays.asList("Game 13", "Game 14", "Game 15"), items(ShadowDialog.getLatestDialog()));

        // Started again, the app still knows the purchase.
        StoreBillingService.setAnswersPaid(false);
        ((HexSudokuApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The store answers unpaid and the application is created again, so pack 5 can open only
        // if the purchase was kept.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog packs = showPacks(2);
        assertEquals(Arrays.asList("Pack 3: 0/3", "Pack 5: 0/3"), items(packs));
        clickItem(packs, 1);
        assertEquals(Arrays.asList("Game 13", "Game 14", "Game 15"), items(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void everyGameKeepsTheBoardsRules() {
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        BoardPresenter board = presenterFactory.getBoardPresenter();
        Set<Integer> ids = new HashSet<>();
        for (GamePack pack : presenterFactory.getGameCollectionPresenter().getGamePacks()) {
            for (GameData game : pack.getGames()) {
                // HashSet.add returns false on a repeat, so this checks that every id is positive
                // and unique.
                assertTrue(game.getGameId() > 0 && ids.add(game.getGameId()));
                assertEquals(pack.getDifficulty(), game.getDifficulty());
                for (int i = 0; i < 81; i++) {
                    // Each of the 81 cells is either blank (0) or equal to the solution's digit.
                    assertTrue(game.getPuzzle()[i] == 0 || game.getPuzzle()[i] == game.getSolution()[i]);
                }
                // Loading the solution as the puzzle gives a full board, which must then pass
                // validation.
                GameData solved = new GameData();
                solved.setPuzzle(game.getSolution());
                board.createFromPuzzle(solved);
                assertTrue(BoardVerification.validate(board.getCurrentBoardState()));
            }
        }
        // Five packs of three games give 15 distinct ids.
        assertEquals(15, ids.size());
    }
}
