package com.zenletro.hexsudoku.model;

/**
 * Holds the selected cell and the input mode of the game in play. A fresh state selects no cell
 * (row and column -1) and has notes off.
 */
public class GamePlayState {
    /**
     * The setters accept any value; nothing here keeps row and column on the board, or both at -1
     * together.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;
    private boolean notesEnabled = false;

    public int getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(int selectedRow) {
        this.selectedRow = selectedRow;
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public void setSelectedColumn(int selectedColumn) {
        this.selectedColumn = selectedColumn;
    }

    public boolean isNotesEnabled() {
        return notesEnabled;
    }

    public void setNotesEnabled(boolean notesEnabled) {
        this.notesEnabled = notesEnabled;
    }
}
