package com.zenletro.hexsudoku.ui;

import android.content.Context;

/**
 * Pixel sizes of the hex board, taken from the display so that the whole board fits the screen's
 * width. The board is a rhombus of hexagons standing on a point: each row sits half a cell to the
 * left of the row above it, so that a diagonal (column - row constant) is a straight line of
 * touching cells, and each row overlaps the one above by a quarter of a cell's height.
 */
public class ViewDimens {
    /**
     * Nine cells of a row, plus the eight half-cell shifts between the top row and the bottom one.
     */
    private static final int BOARD_WIDTH_IN_CELLS = 13;

    private static ViewDimens instance;

    private int cellWidth;
    private int cellHeight;

    private ViewDimens(Context context) {
        // Integer division: a 1080-pixel-wide display gives 83-pixel cells with 1 pixel left over,
        // and the next line makes them 96 tall.
        cellWidth = context.getResources().getDisplayMetrics().widthPixels / BOARD_WIDTH_IN_CELLS;
        // A regular hexagon standing on a point is 2/sqrt(3) times as tall as it is wide.
        cellHeight = (int) Math.round(cellWidth * 2 / Math.sqrt(3));
    }

    public static ViewDimens getInstance(Context context) {
        // Sizes are fixed by the first context asked; a later change of display width keeps the
        // old sizes.
        if (instance == null) {
            instance = new ViewDimens(context);
        }
        return instance;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * How far a row of cells sits to the right of the row below it.
     */
    public int getInterCellWidthMargin() {
        // Rounds down: 83-pixel cells shift by 41.
        return cellWidth / 2;
    }

    /**
     * Negative: how far a row of cells reaches into the row below it.
     */
    public int getInterCellHeightMargin() {
        // For 96-pixel cells this is -24; odd quotients truncate toward zero.
        return -cellHeight / 4;
    }

    public int getSectionWidth() {
        // With 83-pixel cells, 3 * 83 + 2 * 41 = 331, the width across a section's three shifted
        // rows.
        return 3 * cellWidth + 2 * getInterCellWidthMargin();
    }

    public int getSectionHeight() {
        // With 96-pixel cells, 3 * 96 - 2 * 24 = 240.
        return 3 * cellHeight + 2 * getInterCellHeightMargin();
    }

    /**
     * How far a row of sections sits to the right of the row below it: three rows of cells.
     */
    public int getInterSectionWidthMargin() {
        return 3 * getInterCellWidthMargin();
    }

    /**
     * Negative: a section starts three cells to the right of the one before it in its row, inside
     * the empty corner of that one's bounds.
     */
    public int getInterSectionHorizontalWidthMargin() {
        // With 83-pixel cells, 249 - 331 = -82.
        return 3 * cellWidth - getSectionWidth();
    }

    public int getInterSectionHeightMargin() {
        return getInterCellHeightMargin();
    }
}
