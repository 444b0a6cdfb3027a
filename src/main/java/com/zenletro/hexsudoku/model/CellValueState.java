/*
 * Value data for one board cell: the digit, notes, a fixed flag, and the set of positions it
 * conflicts with. compareTo serves only as an equality test.
 */
package com.zenletro.hexsudoku.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds necessary associated data for a given cell.
 */
public class CellValueState implements Comparable{
    /**
     * 0 is the value of a freshly created, empty cell.
     */
    protected int digit = 0;
    protected int notes = 0;
    protected boolean isFixed = false;
    /**
     * The getter returns this live set, so callers that change it alter the cell without any dirty
     * callback.
     */
    protected Set<Integer> conflictingPositions = new HashSet<>();

    public int getDigit() {
        return digit;
    }
    public int getNotes() { return notes; }

    public boolean isFixed() { return isFixed; }

    public Set<Integer> getConflictingPositions() {
        return conflictingPositions;
    }

    public boolean isError() {
        return !conflictingPositions.isEmpty();
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof CellValueState)) {
            return -1;
        }
        CellValueState other = (CellValueState)o;
        if (this.getDigit() == other.getDigit() && this.getNotes() == other.getNotes() && this.isError() == other.isError()) {
            return  0;
        }
        return -1;
    }
}
