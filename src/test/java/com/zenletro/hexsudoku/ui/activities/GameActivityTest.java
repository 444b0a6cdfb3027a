/*
 * Robolectric tests that play GameActivity through its views, mostly on game 1. open() starts the
 * activity with EXTRA_GAME_ID and leave() pauses, stops and destroys it, which runs the activity's
 * save in onPause. cell() reaches a cell's view through hex_grid's section children, and select(),
 * press() and click() act on the screen while digit() and background() read it back.
 * saveAllButFirstCell writes progress directly through the presenters, so a test can open a game
 * one entry from completion. The tests cover the board's geometry, conflicts, notes, undo, hints,
 * reset, saving, completion and board validation.
 */
package com.zenletro.hexsudoku.ui.activities;

import static com.zenletro.hexsudoku.TestSupport.answerAlert;
import static com.zenletro.hexsudoku.TestSupport.events;
import static com.zenletro.hexsudoku.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.TestSupport;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GameProgress;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.hexsudoku.presenter.util.BoardVerification;
import com.zenletro.hexsudoku.presenter.util.Dimens;
import com.zenletro.hexsudoku.ui.ViewDimens;
import com.zenletro.hexsudoku.ui.util.GameTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Game 1 of the shipped packs: its row 0 reads "017045006", and its solution puts 8 at (0,0) and
 * 4 at (1,1), where a 5 repeats only the diagonal.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Kept so leave() can drive the same activity through its closing lifecycle.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private DefaultPresenterFactory presenters;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshProcess();
        // Fetched after freshProcess for each test and used to set up or inspect state behind the
        // screen.
        presenters = DefaultPresenterFactory.getInstance();
    }

    private void open(int gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(GameActivity.EXTRA_GAME_ID, gameId);
        // setup() runs the activity through creation, start and resume.
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
    }

    private void leave() {
        // The pause step runs GameActivity.onPause, which saves an unfinished game.
        controller.pause().stop().destroy();
    }

    private ViewGroup cell(int row, int column) {
        // Dimens gives the cell's section, and inside a section the children go row by row, e.g.
        // (4,5) is child 1 * 3 + 2 = 5 of its section.
        int cell = Dimens.rowColumnToCell(row, column);
        ViewGroup section = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hex_grid)).getChildAt(Dimens.cellToSection(cell));
        return (ViewGroup) section.getChildAt(row % 3 * 3 + column % 3);
    }

    private TextView digitView(int row, int column) {
        return cell(row, column).findViewById(R.id.cell_main_txt);
    }

    private String digit(int row, int column) {
        TextView view = digitView(row, column);
        // A hidden digit view reads as an empty cell.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private int background(int row, int column) {
        // The resource id the background drawable was created from, compared with R.drawable ids.
        return shadowOf(cell(row, column).getBackground()).getCreatedFromResId();
    }

    private void select(int row, int column) {
        cell(row, column).performClick();
    }

    private void press(int digit) {
        // Keypad views are found by name, e.g. "keypad_txt8"; idle() then runs what the keypad
        // queued, before the next press.
        activity.findViewById(activity.getResources().getIdentifier("keypad_txt" + digit, "id", activity.getPackageName())).performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Saves game 1 in progress at the given time, solved but for (0,0).
     */
    private void saveAllButFirstCell(long seconds) throws Exception {
        GameData game = presenters.getGameCollectionPresenter().getGame(1);
        BoardPresenter board = presenters.getBoardPresenter();
        board.createFromPuzzle(game);
        // Starting at 1 leaves (0,0) empty; cells given by the puzzle are skipped and every other
        // cell gets its solution digit.
        for (int i = 1; i < 81; i++) {
            if (game.getPuzzle()[i] == 0) {
                board.setDigit(Dimens.cellToRow(i), Dimens.cellToColumn(i), game.getSolution()[i]);
            }
        }
        // The progress is saved as game 1's, e.g. at 100 seconds, so opening it shows "01:40".
        presenters.getProgressPresenter().setGameInProgress(1, board.getCurrentBoardState(), seconds);
    }

    @Test
    public void showsThePuzzleOnARhombusOfHexagons() {
        open(1);
        int[] puzzle = presenters.getGameCollectionPresenter().getGame(1).getPuzzle();
        for (int i = 0; i < 81; i++) {
            // Cells that are 0 in the puzzle show no digit.
            assertEquals(puzzle[i] == 0 ? "" : String.valueOf(puzzle[i]), digit(Dimens.cellToRow(i), Dimens.cellToColumn(i)));
        }
        assertEquals("00:00", text(R.id.timer_txt));
        // A fresh install starts with five hints.
        assertEquals("Hints: 5", text(R.id.hints_txt));
        assertEquals("Notes: off", text(R.id.notes_btn));
        assertEquals("GAME_STARTED", events().get(0));

        // Each row sits half a cell to the left of the one above, across sections too, so that a
        // diagonal is a line of touching cells.
        int width = ViewDimens.getInstance(activity).getCellWidth();
        // Pairs to compare: neighbours in a row, a cell one row down, a step across a section edge
        // (0,2)-(0,3), a step down across a section row (2,0)-(3,0), and cells along the main
        // diagonal.
        int[][] cells = {{0, 0}, {0, 1}, {1, 1}, {0, 2}, {0, 3}, {2, 0}, {3, 0}, {3, 3}, {6, 6}, {8, 8}};
        int[] x = new int[cells.length];
        for (int i = 0; i < cells.length; i++) {
            int[] location = new int[2];
            cell(cells[i][0], cells[i][1]).getLocationInWindow(location);
            x[i] = location[0];
        }
        // If a cell were 24 px wide, (0,1) would be 24 px right of (0,0) and (1,1) 12 px right of
        // it.
        assertEquals(width, x[1] - x[0]);
        assertEquals(width / 2, x[2] - x[0]);
        // Crossing into the next section keeps the step one cell wide, so sections join without a
        // gap.
        assertEquals(width, x[4] - x[3]);
        // Crossing into the next row of sections still shifts the row half a cell left.
        assertEquals(-width / 2, x[6] - x[5]);
        // On the diagonal each row adds half a cell, so for a 24 px cell (3,3) is 36 px and (8,8)
        // 96 px right of (0,0).
        assertEquals(3 * (width / 2), x[7] - x[0]);
        assertEquals(8 * (width / 2), x[9] - x[0]);
    }

    @Test
    public void enteredDigitsShowConflictsAndRelatedCells() {
        open(1);
        select(0, 0);
        // Selecting (0,0) highlights cells in its row, its column and its diagonal, while (1,2),
        // in the same section, keeps the plain background.
        assertEquals(R.drawable.hex_sel_bg, background(0, 0));
        assertEquals(R.drawable.hex_highlighted_bg, background(0, 8));
        assertEquals(R.drawable.hex_highlighted_bg, background(8, 0));
        assertEquals(R.drawable.hex_highlighted_bg, background(4, 4));
        assertEquals(R.drawable.hex_bg, background(1, 2));

        int red = activity.getColor(android.R.color.holo_red_light);
        // 1 repeats the given 1 in row 0, so the digit turns red and the given cell (0,1) gets the
        // conflict background; 8, the solution, takes the user's colour.
        press(1);
        assertEquals("1", digit(0, 0));
        assertEquals(red, digitView(0, 0).getCurrentTextColor());
        assertEquals(R.drawable.hex_dig_bg, background(0, 1));
        press(8);
        assertEquals("8", digit(0, 0));
        assertEquals(activity.getColor(R.color.user_filled_digit_color), digitView(0, 0).getCurrentTextColor());

        select(1, 1);
        press(5);
        assertEquals(red, digitView(1, 1).getCurrentTextColor());
        // Pressing the digit a cell already holds clears the cell.
        press(5);
        assertEquals("", digit(1, 1));
    }

    @Test
    public void notesModeEntersNotes() {
        open(1);
        click(R.id.notes_btn);
        assertEquals("Notes: on", text(R.id.notes_btn));
        select(0, 0);
        // In notes mode pressing 3, 5, 3 turns note 3 on and off again and leaves note 5, while
        // the main digit stays empty.
        press(3);
        press(5);
        press(3);
        View notes = cell(0, 0).findViewById(R.id.notes_container);
        assertEquals(View.VISIBLE, notes.getVisibility());
        assertEquals("", ((TextView) notes.findViewById(R.id.cell_txt3)).getText().toString());
        assertEquals("5", ((TextView) notes.findViewById(R.id.cell_txt5)).getText().toString());
        assertEquals("", digit(0, 0));

        click(R.id.notes_btn);
        assertEquals("Notes: off", text(R.id.notes_btn));
        // A digit entered with notes off hides the cell's notes.
        press(8);
        assertEquals("8", digit(0, 0));
        assertEquals(View.GONE, notes.getVisibility());
    }

    @Test
    public void undoTakesBackThisGamesEntriesOnly() {
        open(1);
        select(0, 0);
        press(8);
        select(0, 3);
        press(2);
        // Undo takes entries back newest first, and a third undo with nothing left shows the
        // toast.
        click(R.id.undo_btn);
        assertEquals("", digit(0, 3));
        assertEquals("8", digit(0, 0));
        click(R.id.undo_btn);
        assertEquals("", digit(0, 0));
        click(R.id.undo_btn);
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());

        select(0, 0);
        press(8);
        // Leaving saves game 1 with its 8; game 2 opens with no undo history and its own empty
        // (0,0).
        leave();
        open(2);
        ShadowToast.reset();
        click(R.id.undo_btn);
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
        assertEquals("", digit(0, 0));
    }

    @Test
    public void hintFillsTheSelectedEmptyCellAndRefusesOtherwise() throws Exception {
        open(1);
        // No selection, a puzzle cell at (0,1) and a wrongly filled (0,0) are each refused with
        // their own message.
        click(R.id.hint_btn);
        assertEquals("Select an empty cell first", ShadowToast.getTextOfLatestToast());
        select(0, 1);
        click(R.id.hint_btn);
        assertEquals("This cell is part of the puzzle", ShadowToast.getTextOfLatestToast());
        select(0, 0);
        press(1);
        click(R.id.hint_btn);
        assertEquals("This cell is already filled", ShadowToast.getTextOfLatestToast());
        // Pressing 1 again clears the cell, so the hint fills (0,0) with the solution's 8 and the
        // count drops from 5 to 4.
        press(1);
        click(R.id.hint_btn);
        assertEquals("8", digit(0, 0));
        assertEquals("Hints: 4", text(R.id.hints_txt));
        assertTrue(events().contains("HINT_TAKEN"));

        // Hints are used up through the presenter alone, and the label follows through the
        // activity's hints callback.
        while (presenters.getHintsCountPresenter().getHintsRemaining() > 0) {
            presenters.getHintsCountPresenter().useHint();
        }
        assertEquals("Hints: 0", text(R.id.hints_txt));
        select(0, 3);
        click(R.id.hint_btn);
        // With no hints left the cell stays empty and HINT_FINISHED is logged.
        assertEquals("No hints left", ShadowToast.getTextOfLatestToast());
        assertEquals("", digit(0, 3));
        assertTrue(events().contains("HINT_FINISHED"));
    }

    @Test
    public void resetStartsTheGameOver() throws Exception {
        // The save fills (0,3), so the reset has something to empty; the reset also clears notes
        // mode, the timer and the undo history.
        saveAllButFirstCell(100);
        open(1);
        click(R.id.notes_btn);
        click(R.id.reset_btn);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", digit(0, 3));
        assertEquals("00:00", text(R.id.timer_txt));
        assertEquals("Notes: off", text(R.id.notes_btn));
        assertTrue(events().contains("GAME_RESET"));
        click(R.id.undo_btn);
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingSavesTheBoardAndTimeAndOpeningResumesThem() throws Exception {
        open(1);
        select(0, 0);
        press(8);
        // Waiting over a second, then running the main thread's queue, lets the timer count at
        // least one second before leaving saves it.
        Thread.sleep(1100);
        idle();
        leave();
        GameProgress progress = presenters.getProgressPresenter().getGameProgress(1);
        assertTrue(progress.getSecondsInProgress() > 0);

        open(1);
        assertEquals("8", digit(0, 0));
        // Reopening shows the saved digit and the saved time.
        assertEquals(GameTimer.elapsedTimeText(progress.getSecondsInProgress()), text(R.id.timer_txt));
    }

    @Test
    public void completingRecordsTheBestTimeAndWinsAHintTheFirstTime() throws Exception {
        // Opened at 100 seconds, the single missing 8 completes the game: the hint count goes 5 to
        // 6, the best time is at least 100, and pack 1 counts one completed game.
        saveAllButFirstCell(100);
        open(1);
        assertEquals("01:40", text(R.id.timer_txt));
        select(0, 0);
        press(8);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.endsWith(". You won a hint."));
        assertEquals("Hints: 6", text(R.id.hints_txt));
        assertTrue(events().contains("HINT_REWARDED") && events().contains("GAME_COMPLETED"));
        GameProgress progress = presenters.getProgressPresenter().getGameProgress(1);
        assertTrue(progress.getSecondsBestComplete() >= 100);
        assertEquals(1, presenters.getProgressPresenter().getPackCompletionCount(1));
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        leave();

        events().clear();
        // Completing again from 200 seconds is a repeat: no hint, no HINT_REWARDED, and the best
        // time from the first, faster completion stays.
        saveAllButFirstCell(200);
        open(1);
        select(0, 0);
        press(8);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("hint"));
        assertEquals("Hints: 6", text(R.id.hints_txt));
        assertFalse(events().contains("HINT_REWARDED"));
        assertEquals(progress.getSecondsBestComplete(), presenters.getProgressPresenter().getGameProgress(1).getSecondsBestComplete());
    }

    @Test
    public void aHintOnTheLastEmptyCellCompletesTheGame() throws Exception {
        // Filling the last cell by hint completes the game, so one hint is used and one won,
        // leaving 5.
        saveAllButFirstCell(100);
        open(1);
        select(0, 0);
        click(R.id.hint_btn);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.endsWith(". You won a hint."));
        assertEquals("Hints: 5", text(R.id.hints_txt));
        assertTrue(presenters.getProgressPresenter().getGameProgress(1).getSecondsBestComplete() >= 100);
    }

    @Test
    public void completionTakesTheSolutionOrAnyBoardThatKeepsTheRules() throws Exception {
        int[] solution = presenters.getGameCollectionPresenter().getGame(1).getSolution();
        // An all-zero puzzle leaves every cell open to entry while the solution stays game 1's.
        GameData empty = new GameData();
        empty.setPuzzle(new int[81]);
        empty.setSolution(solution);
        BoardPresenter board = presenters.getBoardPresenter();
        BoardStatePresenter states = presenters.getBoardStatePresenter();
        board.createFromPuzzle(empty);
        // Renaming the digits keeps every rule.
        for (int i = 0; i < 81; i++) {
            // solution % 9 + 1 renames 1 to 2 through 8 to 9 and 9 to 1, a board that differs from
            // the stored solution in every cell yet is accepted as complete.
            board.setDigit(Dimens.cellToRow(i), Dimens.cellToColumn(i), solution[i] % 9 + 1);
        }
        states.pushCurrentState();
        assertTrue(states.checkGameCompletion());
        // Emptying (0,0) and pushing the state again makes the check fail.
        board.setDigit(0, 0, 0);
        states.pushCurrentState();
        assertFalse(states.checkGameCompletion());

        // Rows, columns and sections hold each digit once, but the diagonals repeat them.
        int[] plain = new int[81];
        for (int i = 0; i < 81; i++) {
            int row = Dimens.cellToRow(i);
            // Each row is a shifted 1 to 9, e.g. row 0 starts at 1, row 1 at 4 and row 3 at 2,
            // which fills rows, columns and sections correctly.
            plain[i] = (row * 3 + row / 3 + Dimens.cellToColumn(i)) % 9 + 1;
        }
        empty.setPuzzle(plain);
        board.createFromPuzzle(empty);
        // BoardVerification rejects that board, since it repeats digits along diagonals.
        assertFalse(BoardVerification.validate(board.getCurrentBoardState()));
    }
}
