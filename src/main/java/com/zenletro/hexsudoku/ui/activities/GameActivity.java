/*
 * Runs one game: onCreate finds the game, rebuilds the shared board presenter from saved progress
 * or from the puzzle, then inflates the layout, binds the grid and buttons and registers for
 * presenter callbacks. The presenters from DefaultPresenterFactory hold the game state, and the
 * activity only forwards presses to GamePlayPresenter and redraws the notes label and the hint
 * count when called back. The timer runs from onResume to onPause, and onPause stores the board
 * and elapsed seconds unless onGameCompleted has already recorded the completion.
 */
package com.zenletro.hexsudoku.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.exceptions.FilledCellForHintException;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.exceptions.NoSelectionForHintException;
import com.zenletro.hexsudoku.exceptions.PresetSelectedForHintException;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GameProgress;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.GameCompletionCallback;
import com.zenletro.hexsudoku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.hexsudoku.ui.util.GameTimer;
import com.zenletro.hexsudoku.ui.util.Telemetry;
import com.zenletro.hexsudoku.ui.util.ViewsUtil;
import com.zenletro.hexsudoku.ui.views.HexGrid;

/**
 * The game screen for the game whose id EXTRA_GAME_ID gives: the hex board, the keypad, the timer
 * and hints, and the notes, undo, hint and reset buttons. An unfinished game is saved on leaving
 * and resumed on opening it again.
 */
public class GameActivity extends AppCompatActivity implements GameCompletionCallback {
    public static final String EXTRA_GAME_ID = "EXTRA_GAME_ID";
    private static final String TAG = "GameActivity";

    private GameData game;
    private GameTimer timer;
    /**
     * Set by onGameCompleted so that the onPause that follows the closing alert does not save the
     * solved board as a game in progress; nothing in this class clears it again.
     */
    private boolean completed = false;
    private TextView timerText;
    private TextView hintsText;
    private Button notesButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        // The id comes from EXTRA_GAME_ID, or 0 when the intent does not carry it.
        game = presenterFactory.getGameCollectionPresenter().getGame(getIntent().getIntExtra(EXTRA_GAME_ID, 0));
        // Null for a game with no saved progress; below, a null progress means a board built from
        // the puzzle and a clock starting at zero.
        GameProgress progress = presenterFactory.getProgressPresenter().getGameProgress(game.getGameId());
        // The board is made before the views, which register with its cells.
        BoardPresenter boardPresenter = presenterFactory.getBoardPresenter();
        // A saved board is resumed only when the progress holds a puzzle state; otherwise the
        // board is built from the game's puzzle.
        if (progress != null && progress.getPuzzleState() != null) {
            boardPresenter.createFromState(game, progress.getPuzzleState());
        } else {
            boardPresenter.createFromPuzzle(game);
        }
        setContentView(R.layout.activity_game);
        ((HexGrid) findViewById(R.id.hex_grid)).integrateWithPresenter();
        timerText = findViewById(R.id.timer_txt);
        hintsText = findViewById(R.id.hints_txt);
        notesButton = findViewById(R.id.notes_btn);

        GamePlayPresenter gamePlayPresenter = presenterFactory.getGamePlayPresenter();
        // Called back when notes mode changes, so a toggle from the button or a reset repaints the
        // label.
        gamePlayPresenter.setViewCallback(this::showNotesMode);
        gamePlayPresenter.setGameCompletionCallback(this);
        // A failed start is only logged, and the screen stays open.
        try {
            gamePlayPresenter.startGame();
        } catch (InvalidArgumentsException e) {
            Log.e(TAG, "Error in starting the game", e);
        }
        // Sets the label for the starting mode; the callback registered above covers later
        // changes.
        showNotesMode();
        // The presenter calls this back when the count changes, including changes made outside
        // this screen's buttons.
        presenterFactory.getHintsCountPresenter().setViewCallback(this::showHintsRemaining);
        showHintsRemaining();
        // Resumes the clock from the saved seconds, e.g. progress saved at 100 seconds starts the
        // timer at 100.
        long seconds = progress == null ? 0 : progress.getSecondsInProgress();
        timer = new GameTimer(timerText, seconds);
        // Writes the starting time at once, e.g. "01:40" for 100 seconds, before onResume starts
        // the timer.
        timerText.setText(GameTimer.elapsedTimeText(seconds));

        // Only asks the presenter to toggle; the label follows through the view callback.
        notesButton.setOnClickListener(v -> gamePlayPresenter.toggleNotesMode());
        findViewById(R.id.undo_btn).setOnClickListener(v -> undo());
        findViewById(R.id.hint_btn).setOnClickListener(v -> hint());
        findViewById(R.id.reset_btn).setOnClickListener(v -> confirmReset());
        Telemetry.getInstance().logEvent(Telemetry.EventType.GAME_STARTED, game.getDifficulty());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is built in onCreate, which always runs before onResume.
        timer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing comes before the completed check, so a solved game stops counting too; the early
        // return only skips the save.
        timer.pause();
        if (completed) {
            return;
        }
        BoardPresenter boardPresenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        try {
            // Stores the board and the elapsed seconds under this game's id, which onCreate reads
            // back when the game is opened again; a failed save is only logged.
            DefaultPresenterFactory.getInstance().getProgressPresenter()
                    .setGameInProgress(game.getGameId(), boardPresenter.getCurrentBoardState(), timer.getTimeElapsed());
        } catch (InvalidArgumentsException e) {
            Log.e(TAG, "Error in saving the game", e);
        }
    }

    @Override
    public void onGameCompleted(boolean isRepeat) {
        // Set before anything else so that the onPause caused by the alert's finish() skips the
        // in-progress save.
        completed = true;
        // Pausing first makes the time that is saved equal to the time shown in the message.
        timer.pause();
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        Telemetry telemetry = Telemetry.getInstance();
        try {
            presenterFactory.getProgressPresenter().setGameComplete(game.getGameId(), timer.getTimeElapsed());
        } catch (InvalidArgumentsException e) {
            Log.e(TAG, "Error in saving the completed game", e);
        }
        // For 100 seconds this reads "Solved in 01:40."
        String message = "Solved in " + GameTimer.elapsedTimeText(timer.getTimeElapsed()) + ".";
        // Only a first completion wins a hint: it awards one, logs HINT_REWARDED and adds a
        // sentence to the message.
        if (!isRepeat) {
            presenterFactory.getHintsCountPresenter().awardHint(1);
            telemetry.logEvent(Telemetry.EventType.HINT_REWARDED);
            message += " You won a hint.";
        }
        telemetry.logEvent(Telemetry.EventType.GAME_COMPLETED, game.getDifficulty());
        // Answering the alert closes the screen, which returns to the launcher.
        ViewsUtil.displayAlert(this, message, (dialog, which) -> finish());
    }

    private void showNotesMode() {
        // Reads the mode from the presenter each time instead of keeping a copy, so the label
        // matches the presenter's state.
        boolean notesEnabled = DefaultPresenterFactory.getInstance().getGamePlayPresenter().getState().isNotesEnabled();
        notesButton.setText(notesEnabled ? R.string.notes_on : R.string.notes_off);
    }

    private void showHintsRemaining() {
        int hints = DefaultPresenterFactory.getInstance().getHintsCountPresenter().getHintsRemaining();
        // Formats the count through the hints_remaining string, e.g. "Hints: 5".
        hintsText.setText(getString(R.string.hints_remaining, hints));
    }

    private void undo() {
        try {
            DefaultPresenterFactory.getInstance().getGamePlayPresenter().undo();
        } catch (NoChangeOnInputException | InvalidArgumentsException e) {
            ViewsUtil.displayError(this, "Nothing to undo");
        }
    }

    /**
     * HINT_TAKEN is logged only when the presenter call returns; each refusal shows its own
     * message instead.
     */
    private void hint() {
        Telemetry telemetry = Telemetry.getInstance();
        try {
            DefaultPresenterFactory.getInstance().getGamePlayPresenter().hint();
            telemetry.logEvent(Telemetry.EventType.HINT_TAKEN);
        } catch (NoSelectionForHintException e) {
            ViewsUtil.displayError(this, "Select an empty cell first");
        } catch (PresetSelectedForHintException | NoChangeOnInputException e) {
            ViewsUtil.displayError(this, "This cell is part of the puzzle");
        } catch (FilledCellForHintException e) {
            ViewsUtil.displayError(this, "This cell is already filled");
        } catch (InvalidArgumentsException e) {
            ViewsUtil.displayError(this, "No hints left");
            telemetry.logEvent(Telemetry.EventType.HINT_FINISHED);
        }
    }

    private void confirmReset() {
        // Only the positive answer resets; the null listener means the negative answer does
        // nothing.
        ViewsUtil.displayYesNoAlert(this, "Start this game over?", (dialog, which) -> {
            try {
                // A failed reset is only logged, and the timer and label below are reset anyway.
                DefaultPresenterFactory.getInstance().getGamePlayPresenter().resetGame();
            } catch (NoChangeOnInputException | InvalidArgumentsException e) {
                Log.e(TAG, "Error in resetting the game", e);
            }
            // The clock goes back to zero and the label shows "00:00" at once.
            timer.reset();
            timerText.setText(GameTimer.elapsedTimeText(0));
            Telemetry.getInstance().logEvent(Telemetry.EventType.GAME_RESET);
        }, null);
    }
}
