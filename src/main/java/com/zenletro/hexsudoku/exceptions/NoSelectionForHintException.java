package com.zenletro.hexsudoku.exceptions;

/**
 * Carries no message; the type alone tells which hint case failed.
 */
public class NoSelectionForHintException extends Exception{
    // thrown when user clicks on Hint without selecting a cell
}
