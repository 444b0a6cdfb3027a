/*
 * Checks that a filled board is a valid solution. Every row, column and 3x3 section must hold the
 * digits 1 to 9 exactly once, as must the main diagonal, and no diagonal numbered by Dimens may
 * repeat a digit. execute throws an Exception naming the first unit that fails. validate logs it
 * and returns false, so any exception, including one raised while reading cells, yields false.
 */
package com.zenletro.hexsudoku.presenter.util;

import android.util.Log;

import com.zenletro.hexsudoku.model.BoardValueState;

public class BoardVerification {

    /**
     * Nine low bits set, with bit d-1 standing for digit d: the mask once every digit 1 to 9 has
     * been seen in a unit.
     */
    private static final int NINE_ONES = 511;

    public static boolean validate(BoardValueState state) {
        try {
            execute(state);
            return true;
        } catch (Exception e) {
            // The failure is logged and swallowed, so callers see only the boolean and never the
            // failing unit.
            Log.e("BoardVerification", "Failure in board completion verification", e);
            return false;
        }
    }

    private static void execute(BoardValueState state) throws Exception {
        int visited;
        for (int row = 0; row < Dimens.ROW_COL_SIZE; row++) {
            visited = 0;
            for (int col = 0; col < Dimens.ROW_COL_SIZE; col++) {
                int digit = state.getCellState(Dimens.rowColumnToCell(row, col)).getDigit();
                // Subtraction binds tighter than shift, so digit 5 becomes 1<<4 = 16. A digit of 0
                // shifts by -1, which Java masks to 31; that bit is outside NINE_ONES, so the row
                // fails either as a repetition or as incomplete.
                digit = 1 << digit - 1;
                if ((visited & digit) != 0) {
                    throw new Exception("Repetition in row: " + row);
                }
                visited |= digit;
            }
            // A row with no repetition still fails here if any of the nine bits is missing or a
            // bit outside them is set.
            if (visited != NINE_ONES) {
                throw new Exception("Not all numbers present in row: " + row);
            }
        }

        for (int col = 0; col < Dimens.ROW_COL_SIZE; col++) {
            visited = 0;
            for (int row = 0; row < Dimens.ROW_COL_SIZE; row++) {
                int digit = state.getCellState(Dimens.rowColumnToCell(row, col)).getDigit();
                digit = 1 << digit - 1;
                if ((visited & digit) != 0) {
                    throw new Exception("Repetition in col: " + col);
                }
                visited |= digit;
            }
            if (visited != NINE_ONES) {
                throw new Exception("Not all numbers present in col: " + col);
            }
        }

        for (int group = 0; group < Dimens.ROW_COL_SIZE; group++) {
            int firstCell = Dimens.sectionToFirstCell(group);
            visited = 0;
            for (int i = 0; i < Dimens.BLOCK_LENGTH; i++) {
                for (int j = 0; j < Dimens.BLOCK_LENGTH; j++) {
                    // Section origin plus i full rows plus j columns. For section 4 the origin is
                    // 30, so i=1 and j=2 give 30+9+2 = 41.
                    int cell = firstCell + Dimens.rowToFirstCell(i) + j;
                    int digit = state.getCellState(cell).getDigit();
                    digit = 1 << digit - 1;
                    if ((visited & digit) != 0) {
                        throw new Exception("Repetition in sec: " + group);
                    }
                    visited |= digit;
                }
            }
            if (visited != NINE_ONES) {
                throw new Exception("Not all numbers present in sec: " + group);
            }
        }

        //first diagonal - from top-left to bottom-right
        visited = 0;
        // Walks cells (i, i), from cell 0 to cell 80 in steps of 10.
        for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
            int digit = state.getCellState(Dimens.rowColumnToCell(i, i)).getDigit();
            digit = 1 << digit - 1;
            if ((visited & digit) != 0) {
                throw new Exception("Repetition in diag: " + i);
            }
            visited |= digit;
        }
        if (visited != NINE_ONES) {
            throw new Exception("Not all numbers present in main diag");
        }

        //other diagonals
        for (int diag = 0; diag < Dimens.getDiagonalCount(); diag++) {
            // Each diagonal starts on the top row or the left column. Diagonal 2 starts at row 3,
            // col 0, and diagonal 7 at row 0, col 2.
            int startRow = Dimens.getDiagonalStartRow(diag);
            int startCol = Dimens.getDiagonalStartCol(diag);
            visited = 0;
            // Steps down-right until either index leaves the board. Diagonal 0 covers only four
            // cells, (5,0) to (8,3), and along these diagonals only repetition is tested.
            for (int row = startRow, col = startCol; row < Dimens.ROW_COL_SIZE && col < Dimens.ROW_COL_SIZE; row++, col++) {
                int digit = state.getCellState(Dimens.rowColumnToCell(row, col)).getDigit();
                digit = 1 << digit - 1;
                if ((visited & digit) != 0) {
                    throw new Exception("Repetition in diag: " + diag);
                }
                visited |= digit;
            }
        }
    }
}
