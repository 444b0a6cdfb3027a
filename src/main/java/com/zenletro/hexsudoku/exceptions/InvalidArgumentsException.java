/*
 * Checked exception that carries only a message describing invalid arguments.
 */
package com.zenletro.hexsudoku.exceptions;

public class InvalidArgumentsException extends Exception{
    public InvalidArgumentsException(String message) {
        super(message);
    }
}
