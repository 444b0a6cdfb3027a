package com.zenletro.hexsudoku.exceptions;

/**
 * Carries no message; the type alone tells which hint case failed.
 */
public class PresetSelectedForHintException extends Exception {
    // thrown when user clicks on Hint for a predefined spot
}
