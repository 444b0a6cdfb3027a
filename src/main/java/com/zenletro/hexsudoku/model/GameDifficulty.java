/*
 * Lists the four difficulty levels, each with an upper-case string used by toString and
 * fromString.
 */
package com.zenletro.hexsudoku.model;

public enum GameDifficulty {
    EASY("EASY"),
    MEDIUM("MEDIUM"),
    HARD("HARD"),
    EXTREME("EXTREME");

    private String strValue;

    GameDifficulty(String strValue) {
        this.strValue = strValue;
    }

    public String toString() {
        return strValue;
    }

    /**
     * Matches ignoring case, so "hard" gives HARD. An unknown string or null returns null.
     */
    public static GameDifficulty fromString(String difficultyString) {
        for (GameDifficulty next: GameDifficulty.values()) {
            if (next.strValue.equalsIgnoreCase(difficultyString)) {
                return next;
            }
        }
        return null;
    }
}
