/*
 * Maps between flat cell indices 0 to 80 of a 9x9 board (row-major, cell = 9*row + col) and rows,
 * columns, 3x3 sections and diagonals, and decides which cell pairs share a unit. Sections are
 * numbered 0 to 8 row by row. Diagonals run top-left to bottom-right and are numbered 0 to 10 as
 * column minus row plus 5, so the main diagonal is number 5. Cells outside that band get -1.
 */
package com.zenletro.hexsudoku.presenter.util;

/**
 * Contains board dimension related info and methods.
 */
public class Dimens {

    public static final int BLOCK_LENGTH = 3;

    public static final int ROW_COL_SIZE = BLOCK_LENGTH * 3;

    public static final int BOARD_SIZE = ROW_COL_SIZE * ROW_COL_SIZE;

    private static final int BLOCK_SIZE = BLOCK_LENGTH * BLOCK_LENGTH;

    /**
     * Cells in one band of three full rows, 27: the step between section rows.
     */
    private static final int SEC_GROUP_SIZE = ROW_COL_SIZE * BLOCK_LENGTH;

    /**
     * Diagonal constraint columns begin after four blocks of BOARD_SIZE columns, at column 324.
     */
    private static final int DIAGONAL_CONSTRAINT_INDEX = 4;

    public static int cellToColumn(int cell) {
        return cell % ROW_COL_SIZE;
    }

    public static int cellToRow(int cell) {
        return cell / ROW_COL_SIZE;
    }

    public static int cellToDiagonal(int cell) {
        return getDiagonalNumber(cellToRow(cell), cellToColumn(cell));
    }

    public static int cellToSection(int cell) {
        // Band index times three plus column block. Cell 41 (row 4, col 5) gives 41/27*3 + 5/3 = 3
        // + 1 = 4.
        return cell / SEC_GROUP_SIZE * BLOCK_LENGTH + cellToColumn(cell) / BLOCK_LENGTH;
    }

    public static int cellToSectionStartCell(int cell) {
        // Top-left cell of the cell's section: cell 41 gives 27 + 3 = 30.
        return cell / SEC_GROUP_SIZE * SEC_GROUP_SIZE + cellToColumn(cell) / BLOCK_LENGTH * BLOCK_LENGTH;
    }

    public static int sectionToFirstCell(int section) {
        // Inverse of the cellToSection numbering: section 5 gives 2*3 + 1*27 = 33, which is row 3,
        // col 6.
        return section % BLOCK_LENGTH * BLOCK_LENGTH + section / BLOCK_LENGTH * SEC_GROUP_SIZE;
    }

    public static int sectionToCell(int section, int index) {
        int firstCell = sectionToFirstCell(section);
        // An index from 0 to 8 walks the section row by row: section 0, index 4 gives 0 + 9 + 1 =
        // 10.
        return firstCell + index / BLOCK_LENGTH * ROW_COL_SIZE + index % BLOCK_LENGTH;
    }

    public static int getDiagonalNumberFromConstraintColumn(int column) {
        // Columns before the diagonal block give -1. After it, each run of nine columns is one
        // diagonal, so column 324 + 20 gives diagonal 2.
        column -= BOARD_SIZE * DIAGONAL_CONSTRAINT_INDEX;
        if (column < 0) {
            return -1;
        }
        return column / ROW_COL_SIZE;
    }

    public static int getDiagonalNumber(int row, int column) {
        // The offset of 5 maps column minus row in -5..5 to 0..10. (2, 6) gives 9, while (0, 8)
        // gives 13 and so -1.
        int diagonal = getDiagonalCount() / 2 + column - row;
        if (diagonal < 0 || diagonal >= getDiagonalCount()) {
            return -1;
        }
        return diagonal;
    }

    // diagonal number to the starting row index
    public static int getDiagonalStartRow(int diagonal) {
        // -1 from getDiagonalNumber passes straight through, so unnumbered cells stay -1.
        if (diagonal == -1) {
            return -1;
        }
        // r = 5 - i
        int diagonalsForRows = getDiagonalCount() / 2;
        return diagonal < diagonalsForRows ? diagonalsForRows - diagonal : 0;
    }

    // diagonal number to the starting column index
    public static int getDiagonalStartCol(int diagonal) {
        if (diagonal == -1) {
            return -1;
        }
        // c = i - 5
        int diagonalsForRows = getDiagonalCount() / 2;
        return (diagonal > diagonalsForRows) ? (diagonal - diagonalsForRows) : 0;
    }

    // true for ==.
    public static boolean doCellsConflict(int firstRow, int firstCol, int secondRow, int secondCol) {
        if (firstRow == secondRow) {
            return true;
        }
        if (firstCol == secondCol) {
            return true;
        }
        int firstSec = cellToSection(rowColumnToCell(firstRow, firstCol));
        int secondSec = cellToSection(rowColumnToCell(secondRow, secondCol));

        if (firstSec == secondSec) {
            return true;
        }
        // The -1 guard stops two cells that are both off every numbered diagonal from matching
        // each other.
        return getDiagonalNumber(firstRow, firstCol) != -1 && getDiagonalNumber(firstRow, firstCol) == getDiagonalNumber(secondRow, secondCol);
    }

    // true for ==.
    public static boolean doCellsHighlight(int firstRow, int firstCol, int secondRow, int secondCol) {
        // Like doCellsConflict but with no section test. (0,0) and (1,1) highlight only because
        // both lie on diagonal 5, while (0,1) and (1,0) conflict through section 0 but do not
        // highlight.
        if (firstRow == secondRow) {
            return true;
        }
        if (firstCol == secondCol) {
            return true;
        }
        return getDiagonalNumber(firstRow, firstCol) != -1 && getDiagonalNumber(firstRow, firstCol) == getDiagonalNumber(secondRow, secondCol);
    }

    public static int columnToFirstCell(int col) {
        return col;
    }

    // diagonals with column - row in [-5, 5]
    public static int getDiagonalCount() {
        // Column minus row spans -8 to 8 on a 9x9 board, but only the middle eleven diagonals are
        // numbered.
        return 11;
    }

    public static int rowColumnToCell(int row, int col) {
        return ROW_COL_SIZE * row + col;
    }

    public static int rowToFirstCell(int row) {
        return ROW_COL_SIZE * row;
    }
}
