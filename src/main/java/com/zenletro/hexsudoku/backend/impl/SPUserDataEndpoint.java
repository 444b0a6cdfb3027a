/*
 * Stores user data as string key-value pairs in one private SharedPreferences file. Both methods
 * look the file up by the same name on each call, so reads see earlier writes.
 */
package com.zenletro.hexsudoku.backend.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenletro.hexsudoku.backend.interfaces.UserDataEndpoint;

/**
 * An implementation of UserDataEndpoint interface which uses SharedPreferences as permanent store for user data
 */
class SPUserDataEndpoint implements UserDataEndpoint {
    private static final String PREFERENCES_NAME = "hexsudoku";

    private Context context;

    SPUserDataEndpoint(Context context) {
        this.context = context;
    }

    @Override
    public String getString(String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A key that was never stored reads back as an empty string, not null.
        return prefs.getString(key, "");
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, and its success flag is ignored.
        editor.commit();
    }
}
