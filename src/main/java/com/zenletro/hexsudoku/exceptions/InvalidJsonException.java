/*
 * Checked exception carrying a message; deserializeIntegerArray throws it for a wrong puzzle
 * length.
 */
package com.zenletro.hexsudoku.exceptions;

public class InvalidJsonException extends Exception {
    public InvalidJsonException(String message) {
        super(message);
    }
}
