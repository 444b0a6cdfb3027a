package com.zenletro.hexsudoku.billing;

/**
 * The outcome of an in-app billing request: the store's response code and a message that explains
 * it.
 */
public class IabResult {
    private int response;
    private String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /**
     * The message, followed by the response code it explains.
     */
    public String getMessage() {
        // For example, response 7 with message "Owned" gives "Owned (response 7)".
        return message + " (response " + response + ")";
    }
}
