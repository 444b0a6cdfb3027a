/*
 * A single process-wide factory hands out the game endpoint and the user-data endpoint.
 * createInstance must run before getInstance, which otherwise returns null. The private
 * constructor wires in JsonGameEndpoint for games and SPUserDataEndpoint for user data, both built
 * from the given Context. Either endpoint can then be swapped through the setters, and every later
 * getter call returns the replacement.
 */
package com.zenletro.hexsudoku.backend.impl;

import android.content.Context;

import com.zenletro.hexsudoku.backend.interfaces.BackendFactory;
import com.zenletro.hexsudoku.backend.interfaces.GameEndpoint;
import com.zenletro.hexsudoku.backend.interfaces.UserDataEndpoint;

/**
 * A singleton factory implementation.
 * Uses JSON backend for loading data
 */
public class DefaultBackendFactory implements BackendFactory {
    private GameEndpoint gameEndpoint;
    private UserDataEndpoint userDataEndpoint;
    /**
     * Stays null until createInstance is called.
     */
    private static DefaultBackendFactory instance;

    /**
     * By default, loads both endpoints which are packaged with app
     */
    private DefaultBackendFactory(Context context) {
        setGameEndpoint(new JsonGameEndpoint(context));
        setUserDataEndpoint(new SPUserDataEndpoint(context));
    }

    /**
     * Each call builds a new factory with fresh endpoints and drops the previous one, including
     * any endpoints set on it.
     */
    public static void createInstance(Context context) {
        instance = new DefaultBackendFactory(context);
    }

    public static DefaultBackendFactory getInstance() {
        return instance;
    }

    @Override
    public GameEndpoint getGameEndpoint() {
        return gameEndpoint;
    }

    @Override
    public UserDataEndpoint getUserDataEndpoint() {
        return userDataEndpoint;
    }

    @Override
    public void setGameEndpoint(GameEndpoint gameEndpoint) {
        this.gameEndpoint = gameEndpoint;
    }

    @Override
    public void setUserDataEndpoint(UserDataEndpoint userDataEndpoint) {
        this.userDataEndpoint = userDataEndpoint;
    }
}
