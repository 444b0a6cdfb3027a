/*
 * Checked exception that carries only a message about an input which changed nothing.
 */
package com.zenletro.hexsudoku.exceptions;

public class NoChangeOnInputException extends Exception{
    public NoChangeOnInputException(String message) {
        super(message);
    }
}
