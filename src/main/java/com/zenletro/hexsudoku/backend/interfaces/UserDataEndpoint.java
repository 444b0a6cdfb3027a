/*
 * Minimal string key-value store for persisting user data.
 */
package com.zenletro.hexsudoku.backend.interfaces;

public interface UserDataEndpoint {
    String getString(String key);
    void putString(String key, String value);
}
