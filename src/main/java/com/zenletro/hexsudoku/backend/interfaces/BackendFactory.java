/*
 * Abstracts where the app gets its game and user-data endpoints, with setters to replace them.
 */
package com.zenletro.hexsudoku.backend.interfaces;

public interface BackendFactory {
    GameEndpoint getGameEndpoint();
    UserDataEndpoint getUserDataEndpoint();
    void setGameEndpoint(GameEndpoint endpoint);
    void setUserDataEndpoint(UserDataEndpoint userDataEndpoint);
}
