/*
 * Wraps a cell's value data with its selection and highlight flags, and notifies a ViewCallback
 * when anything visible changes. Instances come only from the static factories: an empty cell, a
 * fixed digit, or a copy bound to a new callback. Each mutator compares the old and new state and
 * calls onStateDirty at most once, and only on a real change. Conflict changes notify only when
 * the cell flips between error and non-error, since that is all the error flag exposes.
 */
package com.zenletro.hexsudoku.model;

import com.zenletro.hexsudoku.presenter.interfaces.ViewCallback;

import java.util.Set;

public class CellState {
    private CellValueState valueState;
    /**
     * Receives onStateDirty whenever a visible property changes; the mutators call it without a
     * null check.
     */
    private ViewCallback callback;
    private boolean isSelected = false;
    private boolean isHighlighted = false;
    private boolean isDigitHighlighted = false;

    public ViewCallback getCallback() {
        return callback;
    }

    /** See docs for static functions */
    private CellState(ViewCallback callback) {
        this.callback = callback;
        this.valueState = new CellValueState();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean isDigitHighlighted() {
        return isDigitHighlighted;
    }

    public CellValueState getValueState() {
        return valueState;
    }

    /** Creates an empty cell state
     */
    public static CellState createDefault(ViewCallback callback) {
        return new CellState(callback);
    }

    /**
     * Sets the fields directly, so no dirty callback fires while the cell is built.
     */
    public static CellState createFixedState(ViewCallback callback, int digit) {
        CellState retState = new CellState(callback);
        retState.valueState.digit = digit;
        retState.valueState.isFixed = true;
        return retState;
    }

    /**
     * Conflicts are added into the copy's own fresh set, so later conflict edits on either cell
     * don't affect the other.
     */
    public static CellState createCopy(ViewCallback callback, CellState other) {
        CellState retState = new CellState(callback);
        retState.isSelected = other.isSelected;
        retState.isHighlighted = other.isHighlighted;
        retState.isDigitHighlighted = other.isDigitHighlighted;
        retState.valueState.isFixed = other.valueState.isFixed;
        retState.valueState.digit = other.valueState.digit;
        retState.valueState.notes = other.valueState.notes;
        retState.valueState.conflictingPositions.addAll(other.valueState.conflictingPositions);
        return retState;
    }

    /**
     * If both digit and notes change, the callback still fires only once; equal values cause no
     * callback.
     */
    public void updateCellValue(int number, int updatedNotes) {
        boolean wasDirty = false;
        if (valueState.digit != number) {
            valueState.digit = number;
            wasDirty = true;
        }
        if (valueState.notes != updatedNotes) {
            valueState.notes = updatedNotes;
            wasDirty = true;
        }
        if (wasDirty) {
            callback.onStateDirty();
        }
    }

    /**
     * Notifies only on an error-flag flip: replacing {3} with {5} stays in error and stays silent,
     * while replacing {3} with an empty set fires the callback.
     */
    public void setConflicts(Set<Integer> conflicts) {
        boolean wasError = valueState.isError();
        valueState.conflictingPositions.clear();
        valueState.conflictingPositions.addAll(conflicts);
        if (wasError != valueState.isError()) {
            callback.onStateDirty();
        }
    }

    /**
     * Adding a position that is already present leaves the set and the error flag unchanged, so
     * nothing fires.
     */
    public void addConflict(int conflict) {
        boolean wasError = valueState.isError();
        valueState.conflictingPositions.add(conflict);
        if (wasError != valueState.isError()) {
            callback.onStateDirty();
        }
    }

    public void removeConflict(int conflict) {
        boolean wasError = valueState.isError();
        // The int is boxed to Integer, so Set.remove drops the matching position value, not an
        // index.
        valueState.conflictingPositions.remove(conflict);
        if (wasError != valueState.isError()) {
            callback.onStateDirty();
        }
    }

    public void removeAllConflicts() {
        boolean wasError = valueState.isError();
        valueState.conflictingPositions.clear();
        if (wasError != valueState.isError()) {
            callback.onStateDirty();
        }
    }

    /**
     * All three flags are updated together, with at most one callback for any number of changed
     * flags.
     */
    public void updateBackground(boolean isSelected, boolean isHighlighted, boolean isDigitHighlighted) {
        boolean wasDirty = false;
        if (this.isSelected != isSelected) {
            wasDirty = true;
            this.isSelected = isSelected;
        }
        if (this.isHighlighted != isHighlighted) {
            wasDirty = true;
            this.isHighlighted = isHighlighted;
        }
        if (this.isDigitHighlighted != isDigitHighlighted) {
            wasDirty =  true;
            this.isDigitHighlighted = isDigitHighlighted;
        }

        if (wasDirty) {
            callback.onStateDirty();
        }
    }
}
