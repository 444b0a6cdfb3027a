/*
 * Declares per-game progress storage keyed by game id: saving an in-progress board with elapsed
 * time, marking a game complete, reading progress back, and counting completed games in a pack.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.model.BoardValueState;
import com.zenletro.hexsudoku.model.GameProgress;

public interface ProgressPresenter {

    GameProgress getGameProgress(int gameId);

    void setGameInProgress(int gameId, BoardValueState boardValueState, long elapsedTime) throws InvalidArgumentsException;

    void setGameComplete(int gameId, long elapsedTime) throws InvalidArgumentsException;

    int getPackCompletionCount(int packId);
}
