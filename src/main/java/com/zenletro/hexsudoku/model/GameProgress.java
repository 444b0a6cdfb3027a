/*
 * Holds a player's saved progress on one game: board state, the time spent so far, and the best
 * completion time, both in seconds.
 */
package com.zenletro.hexsudoku.model;

/**
 * Holds information about the current progress of the player through a given game.
 */
public class GameProgress {
    private int id;
    /**
     * The board's BoardValueState records digits, notes and error flags, not the selection or
     * highlight state.
     */
    private BoardValueState puzzleState;
    private long secondsInProgress;
    private long secondsBestComplete;

    public void setId(int id) {
        this.id = id;
    }

    public void setPuzzleState(BoardValueState puzzleState) {
        this.puzzleState = puzzleState;
    }

    public void setSecondsBestComplete(long secondsBestComplete) {
        this.secondsBestComplete = secondsBestComplete;
    }

    public void setSecondsInProgress(long secondsInProgress) {
        this.secondsInProgress = secondsInProgress;
    }

    public int getId() {
        return id;
    }

    public BoardValueState getPuzzleState() {
        return puzzleState;
    }

    public long getSecondsInProgress() {
        return secondsInProgress;
    }

    public long getSecondsBestComplete() {
        return secondsBestComplete;
    }
}
