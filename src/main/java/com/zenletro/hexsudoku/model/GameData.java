/*
 * Describes one game: its id, its difficulty, and the puzzle and solution as digit arrays.
 */
package com.zenletro.hexsudoku.model;

/**
 * Holds logical data about the game itself, mainly puzzle configuration and level.
 */
public class GameData {
    private int gameId;
    /**
     * When loaded by JsonGameEndpoint, this array and the solution array both have length
     * Dimens.BOARD_SIZE. The setters store the given arrays without copying.
     */
    private int[] puzzle;
    private int[] solution;
    /**
     * Null when the JSON difficulty string matched no GameDifficulty value.
     */
    private GameDifficulty difficulty;

    public void setDifficulty(GameDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPuzzle(int[] puzzle) {
        this.puzzle = puzzle;
    }

    public void setSolution(int[] solution) {
        this.solution = solution;
    }

    public int getGameId() {
        return gameId;
    }

    public int[] getPuzzle() {
        return puzzle;
    }

    public int[] getSolution() {
        return solution;
    }

    public GameDifficulty getDifficulty() {
        return difficulty;
    }
}
