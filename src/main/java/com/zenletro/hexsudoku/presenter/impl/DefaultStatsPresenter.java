/*
 * Builds display statistics for one difficulty from saved game progress. On first use it takes
 * every game id from the collection presenter's packs, groups the ids by pack difficulty, and
 * caches that grouping. Each getStats call then fetches the current progress entries for those ids
 * from the progress presenter. It reduces them to completed and in-progress counts and to best and
 * average completion times. The result is a list of four kind-and-text pairs, with "--:--" shown
 * when no game of that difficulty has been completed.
 */
package com.zenletro.hexsudoku.presenter.impl;

import android.util.Pair;

import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GameDifficulty;
import com.zenletro.hexsudoku.model.GamePack;
import com.zenletro.hexsudoku.model.GameProgress;
import com.zenletro.hexsudoku.model.StatKind;
import com.zenletro.hexsudoku.presenter.interfaces.ProgressPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.StatsPresenter;
import com.zenletro.hexsudoku.ui.util.GameTimer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DefaultStatsPresenter implements StatsPresenter {
    /**
     * Filled on the first getStats call and kept for the life of this presenter, so later calls
     * reuse the same id lists.
     */
    private Map<GameDifficulty, List<Integer>> gameIds = null;

    @Override
    public List<Pair<StatKind, String>> getStats(GameDifficulty difficulty) {
        if (gameIds == null) {
            gameIds = createGameIdMap();
        }
        int gamesCompleted = 0;
        int gamesInProgress = 0;
        // -1 marks that no completion has been seen yet; counted best times are always positive.
        long bestTime = -1;
        long totalTime = 0;
        List<GameProgress> gameProgressList = getGameProgress(difficulty);
        for (GameProgress progress : gameProgressList) {
            // A game with a positive best time counts as completed even if a newer board is also
            // saved for it. Only games never completed that have positive in-progress seconds
            // count as in progress.
            if (progress.getSecondsBestComplete() > 0) {
                gamesCompleted++;
                totalTime += progress.getSecondsBestComplete();
                if (bestTime == -1 || bestTime > progress.getSecondsBestComplete()) {
                    bestTime = progress.getSecondsBestComplete();
                }
            } else if (progress.getSecondsInProgress() > 0) {
                gamesInProgress++;
            }
        }
        String bestTimeText = bestTime == -1
                ? "--:--"
                : GameTimer.elapsedTimeText(bestTime);
        // The average uses integer division of the best times, so completions of 100, 120 and 130
        // seconds give 350 / 3 = 116 seconds.
        String avgTimeText = (totalTime <= 0)  || (gamesCompleted <= 0)
                ? "--:--"
                : GameTimer.elapsedTimeText(totalTime / gamesCompleted);
        List<Pair<StatKind, String>> stats = new ArrayList<>();
        stats.add(Pair.create(
                StatKind.GAMES_COMPLETED,
                String.format(Locale.US, "%1$d", gamesCompleted)));
        stats.add(Pair.create(
                StatKind.GAMES_IN_PROGRESS,
                String.format(Locale.US, "%1$d", gamesInProgress)));
        stats.add(Pair.create(StatKind.BEST_TIME, bestTimeText));
        stats.add(Pair.create(StatKind.AVG_TIME, avgTimeText));
        return stats;
    }

    /**
     * Every GameDifficulty value gets a list, possibly empty, so getGameProgress finds an entry
     * for any difficulty passed to getStats.
     */
    private Map<GameDifficulty, List<Integer>> createGameIdMap() {
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        Collection<GamePack> gamePackCollection = presenterFactory.getGameCollectionPresenter().getGamePacks();
        Map<GameDifficulty, List<Integer>> difficultyListMap = new HashMap<>();
        for (GameDifficulty difficulty : GameDifficulty.values()) {
            List<Integer> gameIdList = new ArrayList<>();
            for (GamePack gamePack : gamePackCollection) {
                if (gamePack.getDifficulty() != difficulty) {
                    continue;
                }
                for (GameData gameData : gamePack.getGames()) {
                    gameIdList.add(gameData.getGameId());
                }
            }
            difficultyListMap.put(difficulty, gameIdList);
        }
        return difficultyListMap;
    }

    private List<GameProgress> getGameProgress(GameDifficulty difficulty) {
        DefaultPresenterFactory presenterFactory = DefaultPresenterFactory.getInstance();
        ProgressPresenter progressPresenter = presenterFactory.getProgressPresenter();
        List<Integer> gameIdList = gameIds.get(difficulty);
        List<GameProgress> gameProgressList = new ArrayList<>();
        for (Integer gameId : gameIdList) {
            GameProgress gameProgress = progressPresenter.getGameProgress(gameId);
            // Games never started have no progress entry and are left out, so they add to neither
            // count nor to the times.
            if (gameProgress == null) {
                continue;
            }
            gameProgressList.add(gameProgress);
        }
        return gameProgressList;
    }
}
