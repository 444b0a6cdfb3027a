/*
 * Single notification telling a view that presenter state has changed.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

public interface ViewCallback {

    void onStateDirty();
}
