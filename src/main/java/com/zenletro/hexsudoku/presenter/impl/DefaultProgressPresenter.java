/*
 * Tracks progress for each game in a map keyed by game id: an in-progress board with its elapsed
 * seconds, and the best completion time. The map is loaded from the user-data endpoint as JSON
 * when the presenter is built. setGameInProgress and setGameComplete each update one entry, then
 * rewrite the whole map under the same key. getPackCompletionCount counts finished games by
 * combining this map with a game pack, which it gets from the collection presenter through
 * DefaultPresenterFactory.
 */
package com.zenletro.hexsudoku.presenter.impl;

import com.zenletro.hexsudoku.backend.impl.DefaultBackendFactory;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.model.BoardValueState;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GamePack;
import com.zenletro.hexsudoku.model.GameProgress;
import com.zenletro.hexsudoku.presenter.interfaces.GameCollectionPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.ProgressPresenter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class DefaultProgressPresenter implements ProgressPresenter {
    /**
     * Keys are game ids; an entry may hold a saved board, a best time, or both.
     */
    private Map<Integer, GameProgress> gameProgressMap;

    private static final String DATA_KEY = "GAME_PROGRESS_DATA";
    private static final Gson gson = new GsonBuilder().create();

    DefaultProgressPresenter() {
        // Load the saved game progress.
        String jsonData = DefaultBackendFactory.getInstance().getUserDataEndpoint().getString(DATA_KEY);
        Type type = new TypeToken<Map<Integer, GameProgress>>(){}.getType();
        // Gson yields null when nothing usable is stored, so the map then starts empty rather than
        // null.
        gameProgressMap = gson.fromJson(jsonData, type);
        if (gameProgressMap == null) {
            gameProgressMap = new HashMap<>();
        }
    }

    @Override
    public int getPackCompletionCount(int gamePackId) {
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        GameCollectionPresenter gamePackPresenter = presenterFactory.getGameCollectionPresenter();
        // Looked up through the factory singleton at call time, so
        // DefaultPresenterFactory.createInstance must have completed first.
        GamePack gamePack = gamePackPresenter.getGamePack(gamePackId);

        if (gamePack == null) {
            return 0;
        }
        int count = 0;
        for (GameData gameData : gamePack.getGames()) {
            if (gameData == null) {
                continue;
            }
            GameProgress gameProgress = gameProgressMap.get(gameData.getGameId());
            // A game counts as complete only once it has a positive best time; a game with just a
            // saved board is skipped. For a pack of four games where two have best times 180 and
            // 95, the result is 2.
            if ((gameProgress == null) || gameProgress.getSecondsBestComplete() <= 0) {
                continue;
            }
            count++;
        }
        return count;
    }

    @Override
    public GameProgress getGameProgress(int gameId) {
        return gameProgressMap.get(gameId);
    }

    @Override
    public void setGameInProgress(int gameId, BoardValueState boardState, long seconds) throws InvalidArgumentsException {
        if (gameId <= 0) {
            // Invalid game Id
            throw new InvalidArgumentsException("Invalid Game Id.");
        }
        if (seconds == 0) {
            // Invalid time
            throw new InvalidArgumentsException("Invalid time.");
        }

        if (boardState == null) {
            // Invalid board state
            throw new InvalidArgumentsException("Invalid board state.");
        }

        // An existing entry is reused, so its best completion time survives while the board and
        // in-progress seconds are overwritten.
        GameProgress gameProgress = this.getGameProgress(gameId);
        if (gameProgress == null) {
            gameProgress = new GameProgress();
        }
        gameProgress.setId(gameId);
        gameProgress.setPuzzleState(boardState);
        gameProgress.setSecondsInProgress(seconds);

        // Save in memory and write to disk.
        gameProgressMap.put(gameId, gameProgress);
        this.writeToDisk();
    }

    @Override
    public void setGameComplete(int gameId, long seconds) throws InvalidArgumentsException {
        if (gameId <= 0) {
            // Invalid game Id
            throw new InvalidArgumentsException("Invalid Game Id.");
        }
        if (seconds == 0) {
            // Invalid time
            throw new InvalidArgumentsException("Invalid time.");
        }
        GameProgress gameProgress = this.getGameProgress(gameId);
        if (gameProgress == null) {
            gameProgress = new GameProgress();
        }
        gameProgress.setId(gameId);
        // Completion clears the saved board and in-progress time, so the stats presenter no longer
        // counts the entry as in progress.
        gameProgress.setPuzzleState(null);
        gameProgress.setSecondsInProgress(0);
        // The best time only improves: with a stored best of 300 and a new run of 240 the entry
        // keeps 240, while a new run of 320 leaves 300. A best of zero or less means there was no
        // earlier completion.
        if (gameProgress.getSecondsBestComplete() <= 0) {
            gameProgress.setSecondsBestComplete(seconds);
        } else {
            gameProgress.setSecondsBestComplete(Math.min(seconds, gameProgress.getSecondsBestComplete()));
        }

        // Save in memory and write to disk.
        gameProgressMap.put(gameId, gameProgress);
        this.writeToDisk();
    }

    /**
     * Writes current game progress data to disk.
     */
    private void writeToDisk() {
        // The whole map is serialized on every update, replacing the earlier JSON under DATA_KEY.
        String jsonData = gson.toJson(gameProgressMap);
        DefaultBackendFactory.getInstance().getUserDataEndpoint().putString(DATA_KEY, jsonData);
    }
}
