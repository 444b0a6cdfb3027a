/*
 * Stores pencil-mark notes as a bitmask with bit d-1 for digit d, so a valid mask for digits 1 to
 * 9 lies in 0 to 511.
 */
package com.zenletro.hexsudoku.presenter.util;

public class NotesUtil {

    public static int addNote(int notes, int digit) {
        notes |= 1 << digit - 1;
        return notes;
    }

    public static boolean isNoteSet(int notes, int digit) {
        return (notes & (1 << digit - 1)) != 0;
    }

    public static boolean isValidNote(int notes) {
        int LIMIT = 1 << Dimens.ROW_COL_SIZE;
        return notes >= 0 && notes < LIMIT;
    }

    public static int removeNote(int notes, int digit) {
        // Clearing a note that is not set leaves the mask unchanged.
        notes &= ~(1 << digit - 1);
        return notes;
    }
}
