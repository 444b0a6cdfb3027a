/*
 * Declares the board-level presenter contract: per-cell queries and edits addressed by row and
 * column, whole-board snapshots as BoardValueState, and setup from a GameData puzzle, optionally
 * with a saved state. The edit methods declare NoChangeOnInputException and
 * InvalidArgumentsException, so callers must handle both a rejected argument and an input that
 * changes nothing.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.model.BoardValueState;
import com.zenletro.hexsudoku.model.CellState;
import com.zenletro.hexsudoku.model.GameData;

public interface BoardPresenter {

    BoardValueState getCurrentBoardState();

    CellState getCellState(int row, int column);

    /**
     * Each cell gets its own view callback, registered by that cell's row and column.
     */
    void setViewCallback(int row, int column, ViewCallback callback);

    void removeConflict(int row, int column, int conflictingCell) throws NoChangeOnInputException, InvalidArgumentsException;

    void addConflict(int row, int column, int conflictingCell) throws NoChangeOnInputException, InvalidArgumentsException;

    void setHighlighted(int row, int column);

    void setDigitHighlighted(int row, int column);

    void setNotes(int row, int column, int notes) throws NoChangeOnInputException, InvalidArgumentsException;

    void setDigit(int row, int column, int digit) throws NoChangeOnInputException, InvalidArgumentsException;

    void setSelected(int row, int column);

    void resetBackground(int row, int column);

    GameData getOriginalGame();

    void updateToState(BoardValueState state);

    void reset() throws NoChangeOnInputException, InvalidArgumentsException;

    void createFromPuzzle(GameData puzzle);

    void createFromState(GameData puzzle, BoardValueState state);
}
