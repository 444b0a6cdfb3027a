/*
 * Range checks for input: notes masks are delegated to NotesUtil, digits must be 1 to 9, and rows
 * and columns 0 to 8.
 */
package com.zenletro.hexsudoku.presenter.util;

public class ValidationUtil {

    public static boolean isValidNote(int notes) {
        return NotesUtil.isValidNote(notes);
    }

    public static boolean isValidDigit(int digit) {
        return digit > 0 && digit <= Dimens.ROW_COL_SIZE;
    }

    public static boolean isValidRowCol(int row, int col) {
        return row >= 0 && row < Dimens.ROW_COL_SIZE && col >= 0 && col < Dimens.ROW_COL_SIZE;
    }
}
