/*
 * Holds one CellValueState for each of the Dimens.BOARD_SIZE board positions. Equality is decided
 * by each cell's compareTo, so only digit, notes and error flag matter.
 */
package com.zenletro.hexsudoku.model;

import com.zenletro.hexsudoku.presenter.util.Dimens;

/**
 * Encapsulates value state of the game board.
 */
public class BoardValueState {
    /**
     * Slots start null and must all be set before equals is used, or it throws
     * NullPointerException.
     */
    private CellValueState[] board = new CellValueState[Dimens.BOARD_SIZE];

    public CellValueState getCellState(int position) {
        return board[position];
    }

    public void setCellState(int position, CellValueState value) {
        board[position] = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BoardValueState)) {
            return false;
        }
        BoardValueState other = (BoardValueState)o;
        // Both boards have the fixed BOARD_SIZE length, so indexing the other board with this
        // board's indices stays in range.
        for (int i = 0; i < board.length; i++) {
            // The fixed flag and the exact conflicting positions are not compared; two cells that
            // both have some conflict count as equal.
            if (board[i].compareTo(other.getCellState(i)) !=0) {
                return false;
            }
        }
        return true;
    }
}
