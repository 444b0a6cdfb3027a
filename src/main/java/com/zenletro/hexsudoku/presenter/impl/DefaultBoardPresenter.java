/*
 * Keeps one cell presenter per board cell and sends every row/column operation to the matching
 * one. createFromPuzzle must run first. It rebuilds the cell list from the puzzle array and
 * records the untouched board as originalBoardState, which reset later replays.
 * getCurrentBoardState takes board snapshots and updateToState applies them, so other presenters
 * can save and restore undo states. createFromState combines a fresh build with such a restore.
 */
package com.zenletro.hexsudoku.presenter.impl;

import android.util.Log;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.model.BoardValueState;
import com.zenletro.hexsudoku.model.CellState;
import com.zenletro.hexsudoku.model.CellValueState;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.CellPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.ViewCallback;
import com.zenletro.hexsudoku.presenter.util.Dimens;

import java.util.ArrayList;
import java.util.List;

class DefaultBoardPresenter implements BoardPresenter {
    /**
     * Set by createFromPuzzle and null before it. DefaultGamePlayPresenter checks it to tell
     * whether a board has been built.
     */
    private GameData originalGame;
    /**
     * Snapshot taken right after the build, while every editable cell is still empty. reset
     * replays it.
     */
    private BoardValueState originalBoardState;
    /**
     * Indexed by cell number. Cells are added in nested row-then-column loop order, but lookups go
     * through Dimens.rowColumnToCell, so the two orderings must agree.
     */
    private List<CellPresenter> cellPresenters;

    DefaultBoardPresenter() {
        cellPresenters = new ArrayList<>();
    }

    @Override
    public void createFromPuzzle(GameData source) {
        originalGame = source;
        int[] puzzle = source.getPuzzle();

        // Clearing first lets the board be rebuilt for another game without keeping old cells or
        // their view callbacks.
        cellPresenters.clear();
        for(int r=0; r<Dimens.ROW_COL_SIZE; r++) {
            for(int c=0; c<Dimens.ROW_COL_SIZE; c++) {
                int cellIdx = Dimens.rowColumnToCell(r, c);
                DefaultCellPresenter presenter;
                // A positive puzzle entry becomes a fixed given. Zero, or any other non-positive
                // value, becomes an empty editable cell.
                if(puzzle[cellIdx] > 0) {
                    presenter = new DefaultCellPresenter(puzzle[cellIdx]);
                } else {
                    presenter = new DefaultCellPresenter();
                }
                cellPresenters.add(presenter);
            }
        }
        // Taken only after the loop, because getCurrentBoardState reads every index up to
        // BOARD_SIZE.
        originalBoardState = getCurrentBoardState();
    }

    @Override
    public void createFromState(GameData game, BoardValueState state) {
        // The rebuild resets every cell to the puzzle, so the state only has to overwrite editable
        // cells.
        createFromPuzzle(game);
        updateToState(state);
    }

    @Override
    public GameData getOriginalGame() {
        return originalGame;
    }

    @Override
    public void setViewCallback(int r, int c, ViewCallback callback) {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).setViewCallback(callback);
    }

    @Override
    public BoardValueState getCurrentBoardState() {
        BoardValueState boardValueState = new BoardValueState();
        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            CellState cellState = cellPresenters.get(i).getState();
            // Reads each cell's value state through CellState.createCopy and stores it at the same
            // index. createCopy gets null where the cell presenters pass themselves. The result is
            // the form kept on the undo stack.
            boardValueState.setCellState(i, CellState.createCopy(null, cellState).getValueState());
        }
        return boardValueState;
    }

    @Override
    public void updateToState(BoardValueState state) {
        for (int i = 0; i < Dimens.BOARD_SIZE; i++) {
            CellValueState valueState = state.getCellState(i);
            // Fixed entries are skipped because DefaultCellPresenter rejects any change to a fixed
            // cell. Those cells already hold their given digit from the build.
            if(!valueState.isFixed()) {
                try {
                    cellPresenters.get(i).updateToState(valueState);
                } catch (NoChangeOnInputException | InvalidArgumentsException e) {
                    Log.e(getClass().toString(), "Error updating from state", e);
                }
            }
        }
    }

    @Override
    public CellState getCellState(int r, int c) {
        return cellPresenters.get(Dimens.rowColumnToCell(r, c)).getState();
    }

    @Override
    public void setSelected(int r, int c) {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).setSelected();
    }

    @Override
    public void setHighlighted(int r, int c) {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).setHighlighted();
    }

    @Override
    public void setDigitHighlighted(int r, int c) {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).setDigitHighlighted();
    }

    @Override
    public void resetBackground(int r, int c) {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).resetBackground();
    }

    @Override
    public void setDigit(int r, int c, int digit) throws NoChangeOnInputException, InvalidArgumentsException {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).setDigit(digit);
    }

    @Override
    public void setNotes(int r, int c, int notes) throws NoChangeOnInputException, InvalidArgumentsException {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).setNotes(notes);
    }

    @Override
    public void addConflict(int r, int c, int conflictingCell) throws NoChangeOnInputException, InvalidArgumentsException {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).addConflict(conflictingCell);
    }

    @Override
    public void removeConflict(int r, int c, int conflictingCell) throws NoChangeOnInputException, InvalidArgumentsException {
        cellPresenters.get(Dimens.rowColumnToCell(r, c)).removeConflict(conflictingCell);
    }

    @Override
    public void reset() throws NoChangeOnInputException, InvalidArgumentsException {
        // Replaying the initial snapshot clears the digit, notes and conflicts of every editable
        // cell.
        updateToState(originalBoardState);
    }
}
