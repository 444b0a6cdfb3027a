package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.model.CellState;
import com.zenletro.hexsudoku.model.CellValueState;

public interface CellPresenter {

    void removeConflict(int conflictingCell);

    /**
     * Conflicts are tracked by the index of the conflicting cell, so one cell can conflict with
     * several cells at once.
     */
    void addConflict(int conflictingCell) throws NoChangeOnInputException, InvalidArgumentsException;

    CellState getState();

    void setHighlighted();

    void setDigitHighlighted();

    void setNotes(int notes) throws NoChangeOnInputException, InvalidArgumentsException;

    void setDigit(int digit) throws NoChangeOnInputException, InvalidArgumentsException;

    void setSelected();

    void resetBackground();

    /**
     * Applies a saved value state to this cell, as used by undo and restore.
     */
    void updateToState(CellValueState state) throws NoChangeOnInputException, InvalidArgumentsException;

    void setViewCallback(ViewCallback callback);
}
