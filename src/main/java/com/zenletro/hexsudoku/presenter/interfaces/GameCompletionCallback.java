/*
 * Declares a listener notified on game completion, passing a repeat flag.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

public interface GameCompletionCallback {

    public void onGameCompleted(boolean isRepeat);
}
