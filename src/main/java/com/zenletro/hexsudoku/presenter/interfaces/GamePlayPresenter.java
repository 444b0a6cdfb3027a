/*
 * Declares the controller of the game in play: cell selection by row and column, keypad digit
 * input, a notes-mode toggle, undo, hints, start and reset. State is read back as a GamePlayState,
 * and registered ViewCallback and GameCompletionCallback objects receive changes and completion.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.FilledCellForHintException;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.exceptions.NoSelectionForHintException;
import com.zenletro.hexsudoku.exceptions.PresetSelectedForHintException;
import com.zenletro.hexsudoku.model.GamePlayState;

/**
 * Interface contains all status information about the game in play.
 */
public interface GamePlayPresenter {

    GamePlayState getState();

    void setViewCallback(ViewCallback callback);

    void setGameCompletionCallback(GameCompletionCallback observer);

    void undo() throws NoChangeOnInputException, InvalidArgumentsException;

    void resetSelection();

    void toggleNotesMode();

    void setSelectedCell(int row, int column) throws InvalidArgumentsException;

    void startGame() throws InvalidArgumentsException;

    void handleKeypadClick(int digit) throws NoChangeOnInputException, InvalidArgumentsException;

    /**
     * Separate exceptions for no selection, a preset cell and an already filled cell let callers
     * tell these hint failures apart.
     */
    void hint() throws NoSelectionForHintException, PresetSelectedForHintException, FilledCellForHintException, NoChangeOnInputException, InvalidArgumentsException;

    void resetGame() throws NoChangeOnInputException, InvalidArgumentsException;
}
