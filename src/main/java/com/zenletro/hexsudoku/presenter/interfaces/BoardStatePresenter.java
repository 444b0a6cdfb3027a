package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.model.BoardValueState;

/**
 * Interface holds a stack of board states, which employs the undo functionality.
 */
public interface BoardStatePresenter {

    /**
     * Undo stack: each push saves the current board, and popState rolls back to the state before
     * it.
     */
    BoardValueState getTop();

    void pushCurrentState();

    /**
     * Throws NoChangeOnInputException when there is nothing to undo.
     */
    void popState() throws NoChangeOnInputException;

    void reset();

    boolean checkGameCompletion();
}
