/*
 * Names four kinds of player statistic: completed and in-progress game counts, best time and
 * average time.
 */
package com.zenletro.hexsudoku.model;

public enum StatKind {
    GAMES_COMPLETED,
    GAMES_IN_PROGRESS,
    BEST_TIME,
    AVG_TIME
}
