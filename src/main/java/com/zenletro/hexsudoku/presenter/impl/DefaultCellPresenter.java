/*
 * Holds the state of one board cell and enforces its editing rules. A fixed cell refuses changes,
 * a cell holds either a digit or notes, and conflicts are recorded only in digit mode. The
 * presenter passes itself to CellState as the owner callback. Dirty notifications from the state
 * therefore arrive in onStateDirty and are forwarded to whatever view callback is attached.
 */
package com.zenletro.hexsudoku.presenter.impl;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.model.CellState;
import com.zenletro.hexsudoku.model.CellValueState;
import com.zenletro.hexsudoku.presenter.interfaces.CellPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.ViewCallback;
import com.zenletro.hexsudoku.presenter.util.ValidationUtil;

class DefaultCellPresenter implements CellPresenter, ViewCallback {
    private CellState cellState;
    /**
     * May stay null when no view is attached; onStateDirty then drops the notification.
     */
    private ViewCallback viewCallback;

    DefaultCellPresenter() {
        cellState = CellState.createDefault(this);
    }

    /**
     * Used for puzzle givens. The digit becomes fixed, and every setter below then rejects
     * changes.
     */
    DefaultCellPresenter(int digit) {
        cellState = CellState.createFixedState(this, digit);
    }

    @Override
    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public CellState getState() {
        return cellState;
    }

    @Override
    public void updateToState(CellValueState valueState) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Attempt to modify fixed cell");
        }
        // Both are rejected together because each setter below clears the other field. Example:
        // digit 0 with notes 5 runs setDigit(0) then setNotes(5), leaving notes 5. Digit 7 with
        // notes 0 sets 7, then setNotes(0) returns early because setDigit already zeroed the
        // notes.
        if(valueState.getDigit() > 0 && valueState.getNotes() > 0) {
            throw new InvalidArgumentsException("Either digits or notes can be updated");
        }
        if(valueState.getNotes() > 0 && valueState.getConflictingPositions().size() > 0) {
            throw new InvalidArgumentsException("Notes mode should not have conflicts");
        }

        setDigit(valueState.getDigit());
        setNotes(valueState.getNotes());
        cellState.setConflicts(valueState.getConflictingPositions());
        // Conflicts are set last, since setting digit or notes clears
        // conflict information
    }

    @Override
    public void setSelected() {
        // setSelected, setHighlighted and setDigitHighlighted each pass a single true flag, each
        // at a different position. resetBackground passes none.
        cellState.updateBackground(true, false, false);
    }

    @Override
    public void setHighlighted() {
        cellState.updateBackground(false, true, false);
    }

    @Override
    public void setDigitHighlighted() {
        cellState.updateBackground(false, false, true);
    }

    @Override
    public void resetBackground() {
        cellState.updateBackground(false, false, false);
    }

    @Override
    public void setDigit(int digit) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Attempt to modify fixed cell");
        }
        // Zero is accepted here and means clearing the digit. Any other value must pass
        // isValidDigit.
        if(digit != 0 && !ValidationUtil.isValidDigit(digit)) {
            throw new InvalidArgumentsException("Illegal digit value");
        }
        // Clearing an already empty cell does nothing. Writing the same nonzero digit again still
        // goes through and drops the cell's conflicts, which DefaultGamePlayPresenter rebuilds
        // right after calling setDigit.
        if((digit == 0) && (cellState.getValueState().getDigit() == digit)) {
            return;
        }
        int notes = 0; // When setting digit, reset notes
        cellState.updateCellValue(digit, notes);
        cellState.removeAllConflicts();
    }

    @Override
    public void setNotes(int notes) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Attempt to modify fixed cell");
        }
        if(!ValidationUtil.isValidNote(notes)) {
            throw new InvalidArgumentsException("Illegal notes value");
        }
        // Same rule as setDigit: only clearing notes that are already empty returns early. Writing
        // notes zeroes the digit and drops all conflicts.
        if(notes == 0 && (cellState.getValueState().getNotes() == notes)) {
            return;
        }
        int digit = 0; // When setting notes, reset digit
        cellState.updateCellValue(digit, notes);
        cellState.removeAllConflicts();
    }

    @Override
    public void addConflict(int cellIdx) throws NoChangeOnInputException, InvalidArgumentsException {
        if(cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Attempt to modify fixed cell");
        }
        // Conflicts are tied to a displayed digit, so a cell holding notes refuses them.
        if(cellState.getValueState().getNotes() != 0) {
            throw new InvalidArgumentsException("Error can be set in digit mode only");
        }
        cellState.addConflict(cellIdx);
    }

    @Override
    public void removeConflict(int cellIdx) {
        // Unlike addConflict, this does no fixed-cell or mode check and declares no exceptions, so
        // it can be called on any cell.
        cellState.removeConflict(cellIdx);
    }

    @Override
    public void onStateDirty() {
        if(viewCallback != null) {
            viewCallback.onStateDirty();
        }
    }
}
