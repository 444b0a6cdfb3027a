/*
 * Drives one game session, turning cell selection, keypad presses, notes toggling, hints, undo and
 * reset into changes on the board presenter. The board must be built before startGame. startGame
 * fetches both presenters from the factory and pushes the first snapshot, and every other method
 * depends on it having run. Each digit or notes change goes through setDigitInCell or
 * setNotesInCell, which update the cell, keep conflict links in both directions and push a
 * snapshot. Digit changes and hints then ask the board state presenter whether the game is
 * finished.
 */
package com.zenletro.hexsudoku.presenter.impl;

import com.zenletro.hexsudoku.exceptions.FilledCellForHintException;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.exceptions.NoSelectionForHintException;
import com.zenletro.hexsudoku.exceptions.PresetSelectedForHintException;
import com.zenletro.hexsudoku.model.CellState;
import com.zenletro.hexsudoku.model.GamePlayState;
import com.zenletro.hexsudoku.model.GameProgress;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.hexsudoku.presenter.interfaces.GameCompletionCallback;
import com.zenletro.hexsudoku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.ViewCallback;
import com.zenletro.hexsudoku.presenter.util.Dimens;
import com.zenletro.hexsudoku.presenter.util.NotesUtil;
import com.zenletro.hexsudoku.presenter.util.ValidationUtil;

class DefaultGamePlayPresenter implements GamePlayPresenter {
    private ViewCallback viewCallback;
    private GameCompletionCallback gameCompletionCallback;
    /**
     * Created in startGame and replaced by resetGame. It holds the selected row and column (-1
     * means none) and the notes-mode flag.
     */
    private GamePlayState gamePlayState;
    /**
     * Null until startGame fetches it from the factory.
     */
    private BoardPresenter boardPresenter;
    private BoardStatePresenter boardStatePresenter;

    @Override
    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public void setGameCompletionCallback(GameCompletionCallback gameCompletionCallback) {
        this.gameCompletionCallback = gameCompletionCallback;
    }


    @Override
    public GamePlayState getState() {
        return gamePlayState;
    }

    @Override
    public void startGame() throws InvalidArgumentsException {
        // Get references once board is created
        boardPresenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        boardStatePresenter = DefaultPresenterFactory.getInstance().getBoardStatePresenter();
        // The original game exists only once createFromPuzzle has run on the board presenter.
        if(boardPresenter.getOriginalGame() == null)
        {
            throw new InvalidArgumentsException("Start Board first");
        }

        gamePlayState = new GamePlayState();
        // Drops any earlier undo history and stores the current board as the first snapshot, which
        // popState never removes.
        boardStatePresenter.reset();
    }

    @Override
    public void setSelectedCell(int r, int c) throws InvalidArgumentsException {
        if(!ValidationUtil.isValidRowCol(r, c)) {
            throw new InvalidArgumentsException("Invalid row column supplied");
        }

        // Reselecting the same cell returns early and leaves the existing highlights in place.
        if((gamePlayState.getSelectedRow() == r) && (gamePlayState.getSelectedColumn() == c)) {
            return;
        }
        gamePlayState.setSelectedRow(r);
        gamePlayState.setSelectedColumn(c);

        highlightRelatedCells(r, c);
    }

    @Override
    public void resetSelection() {
        // -1 is rejected by isValidRowCol, which handleKeypadClick and hint treat as no selection.
        // Every cell background is also reset.
        gamePlayState.setSelectedRow(-1);
        gamePlayState.setSelectedColumn(-1);
        for(int r=0; r<Dimens.ROW_COL_SIZE; r++) {
            for(int c=0; c<Dimens.ROW_COL_SIZE; c++) {
                boardPresenter.resetBackground(r, c);
            }
        }
    }

    @Override
    public void toggleNotesMode() {
        gamePlayState.setNotesEnabled(!gamePlayState.isNotesEnabled());
        updateView();
    }

    @Override
    public void handleKeypadClick(int value) throws NoChangeOnInputException, InvalidArgumentsException {
        if(!ValidationUtil.isValidDigit(value)) {
            throw new InvalidArgumentsException("Invalid digit");
        }

        int r = gamePlayState.getSelectedRow();
        int c = gamePlayState.getSelectedColumn();
        if(!ValidationUtil.isValidRowCol(r, c)) {
            throw new NoChangeOnInputException("Keypad press without selection");
        }

        CellState cellState = boardPresenter.getCellState(r, c);
        if(cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Trying to modify fixed cell");
        }

        int curDigit = cellState.getValueState().getDigit();
        int notes = cellState.getValueState().getNotes();
        boolean changed = false;
        if(!gamePlayState.isNotesEnabled()) {
            // Pressing the digit a cell already holds clears it. If the cell holds 5, pressing 5
            // sets value to 0 and changed stays false, so no completion check runs. Pressing 7
            // instead writes 7 and checks for completion.
            if(curDigit == value) {
                value = 0;
            } else {
                changed = true;
            }
            setDigitInCell(r, c, value, curDigit);
            if(changed) {
                notifyIfGameCompleted();
            }
        } else {
            // In notes mode the key toggles that value in the notes bit set. Writing notes clears
            // any digit the cell held.
            if(!NotesUtil.isNoteSet(notes, value)) {
                notes = NotesUtil.addNote(notes, value);
            } else {
                notes = NotesUtil.removeNote(notes, value);
            }
            setNotesInCell(r, c, notes);
            // Do not update view. This is managed by CellPresenter.
        }
    }

    @Override
    public void undo() throws NoChangeOnInputException, InvalidArgumentsException {
        // Each change pushes its snapshot after being made, so popping the latest leaves the state
        // before that change on top. That state is then applied to the board. popState throws
        // instead when only the starting snapshot remains.
        boardStatePresenter.popState();
        boardPresenter.updateToState(boardStatePresenter.getTop());
        // Clearing the selection also resets every background, so no highlight computed for the
        // undone board remains.
        resetSelection();
        // Do not update view. This is managed by CellPresenter.
    }

    @Override
    public void hint() throws NoSelectionForHintException, PresetSelectedForHintException,
            FilledCellForHintException, NoChangeOnInputException, InvalidArgumentsException {
        int remainingHints =
                DefaultPresenterFactory.getInstance().getHintsCountPresenter().getHintsRemaining();
        // The count is checked before anything else and consumed only after the digit is placed. A
        // hint that fails on selection or cell checks uses up nothing.
        if(remainingHints <= 0) {
            throw new InvalidArgumentsException("No hints available");
        }

        int r = gamePlayState.getSelectedRow();
        int c = gamePlayState.getSelectedColumn();
        if(!ValidationUtil.isValidRowCol(r, c)) {
            throw new NoSelectionForHintException();
        }

        CellState cellState = boardPresenter.getCellState(r, c);
        if(cellState.getValueState().isFixed()) {
            throw new PresetSelectedForHintException();
        }

        int curDigit = cellState.getValueState().getDigit();
        // A cell holding only notes still counts as empty here, because writing notes zeroes the
        // digit.
        if(curDigit != 0) {
            throw new FilledCellForHintException();
        }

        int[] solution = boardPresenter.getOriginalGame().getSolution();
        int solutionDigit = solution[Dimens.rowColumnToCell(r, c)];
        // Going through setDigitInCell gives the hint the same conflict updates, highlighting and
        // undo snapshot as a keypad entry.
        setDigitInCell(r, c, solutionDigit, curDigit); //Show hint
        DefaultPresenterFactory.getInstance().getHintsCountPresenter().useHint();
        notifyIfGameCompleted();
    }

    @Override
    public void resetGame() throws NoChangeOnInputException, InvalidArgumentsException {
        gamePlayState = new GamePlayState();
        // The board reset must come before the undo stack reset, because boardStatePresenter.reset
        // pushes whatever the board currently holds as the new first snapshot.
        boardPresenter.reset();
        boardStatePresenter.reset();
        resetSelection();
        gamePlayState.setNotesEnabled(false);
        updateView();
    }

    /**
     * Tells the completion callback, if any, when the board is complete; isRepeat is true when the
     * game already has a best time.
     */
    private void notifyIfGameCompleted() {
        // When no completion callback is attached, no completion check is made at all.
        if((gameCompletionCallback != null) &&
                boardStatePresenter.checkGameCompletion()) {
            GameProgress progress = DefaultPresenterFactory.getInstance().getProgressPresenter()
                    .getGameProgress(boardPresenter.getOriginalGame().getGameId());
            gameCompletionCallback.onGameCompleted(progress != null && progress.getSecondsBestComplete() > 0);
        }
    }

    private void updateView() {
        if(viewCallback != null) {
            viewCallback.onStateDirty();
        }
    }

    /**
     * value is the new digit (0 clears) and curDigit is the digit before this change, read by the
     * caller before the write. This cell's own conflicts need no cleanup here, because the cell
     * presenter drops them whenever a digit is written.
     */
    private void setDigitInCell(int r, int c, int value, int curDigit) throws NoChangeOnInputException,
            InvalidArgumentsException {
        int cellIdx = Dimens.rowColumnToCell(r, c);
        boardPresenter.setDigit(r,  c, value);

        //Remove current conflicts with other cells from curDigit
        if(curDigit != 0) {
            // Only related non-fixed cells holding the old digit can list this cell as a conflict,
            // since fixed cells never receive conflicts.
            for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
                for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                    if ((r == i && c == j) ||
                            boardPresenter.getCellState(i, j).getValueState().isFixed()) {
                        continue; // Ignore self and fixed cells
                    }
                    if (Dimens.doCellsConflict(r, c, i, j)) {
                        if (boardPresenter.getCellState(i, j).getValueState().getDigit() ==
                                curDigit) {
                            boardPresenter.removeConflict(i, j, cellIdx);
                        }
                    }
                }
            }
        }
        if(value == 0) {
            //Remove all current conflicts
            for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
                for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                    if ((r == i && c == j) ||
                            boardPresenter.getCellState(i, j).getValueState().isFixed()) {
                        continue; // Ignore self and fixed cells
                    }
                    // When clearing, this cell is removed from every related non-fixed cell,
                    // whatever digit that cell holds.
                    if (Dimens.doCellsConflict(r, c, i, j)) {
                        boardPresenter.removeConflict(i, j, cellIdx);
                    }
                }
            }
        } else { //Add new conflicts
            for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
                for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                    if((r == i && c == j)) {
                        continue; // Ignore self cell
                    }
                    // Conflicts are recorded on both sides. A related editable cell with the same
                    // digit lists this cell, and this cell lists the other one even when it is
                    // fixed, because addConflict throws on fixed cells. Example: placing 4 next to
                    // a non-fixed cell k holding 4 adds cellIdx to k and k to this cell.
                    if (Dimens.doCellsConflict(r, c, i, j)) {
                        if (boardPresenter.getCellState(i, j).getValueState().getDigit() ==
                                value) {
                            if (!boardPresenter.getCellState(i, j).getValueState().isFixed()) {
                                boardPresenter.addConflict(i, j, cellIdx);
                            }
                            boardPresenter.addConflict(r, c, Dimens.rowColumnToCell(i, j));
                        }
                    }
                }
            }
        }
        // Highlighting runs after the write so that cells sharing the new digit get the digit
        // highlight.
        highlightRelatedCells(r, c);
        // The snapshot is pushed last, so it includes the conflict links set above and undo
        // restores them.
        boardStatePresenter.pushCurrentState();
    }

    private void setNotesInCell(int r, int c, int notes) throws NoChangeOnInputException,
            InvalidArgumentsException {
        boardPresenter.setNotes(r, c, notes);
        // Each note toggle is pushed as its own snapshot and is undone separately.
        boardStatePresenter.pushCurrentState();
    }

    private void highlightRelatedCells(int r, int c) {
        // Every cell is visited, so highlights from an earlier selection are overwritten.
        CellState srcCellState = boardPresenter.getCellState(r, c);
        int digit = srcCellState.getValueState().getDigit();

        for(int ri=0; ri<Dimens.ROW_COL_SIZE; ri++) {
            for(int ci=0; ci<Dimens.ROW_COL_SIZE; ci++) {
                if((ri == r) && (ci == c)) {
                    boardPresenter.setSelected(r, c);
                    continue;
                }
                // A matching nonzero digit takes priority over the plain highlight. With 9
                // selected, another 9 gets the digit highlight even if doCellsHighlight would also
                // match it. An empty selected cell (digit 0) never digit-highlights other cells.
                if((digit > 0) &&
                        (boardPresenter.getCellState(ri, ci).getValueState().getDigit() == digit)) {
                    boardPresenter.setDigitHighlighted(ri, ci);
                } else if(Dimens.doCellsHighlight(r, c, ri, ci)) {
                    boardPresenter.setHighlighted(ri, ci);
                } else {
                    boardPresenter.resetBackground(ri, ci);
                }
            }
        }
    }
}
