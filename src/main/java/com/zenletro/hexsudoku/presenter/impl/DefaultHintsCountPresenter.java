/*
 * Keeps the player's hint balance in an AtomicInteger. The balance is loaded once from the
 * user-data endpoint as JSON under a fixed key, and starts at five when nothing usable is stored.
 * Each change through useHint or awardHint first writes the new count back, then notifies the
 * registered view callback, so the stored value and the view both follow every change.
 */
package com.zenletro.hexsudoku.presenter.impl;

import com.zenletro.hexsudoku.backend.impl.DefaultBackendFactory;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.presenter.interfaces.HintsCountPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.ViewCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.atomic.AtomicInteger;

class DefaultHintsCountPresenter implements HintsCountPresenter {
    private ViewCallback viewCallback;
    private AtomicInteger hintsRemaining;

    private static final String DATA_KEY = "HINT_COUNT_DATA";
    private static final int INITIAL_HINT_COUNT = 5;
    private static final Gson gson = new GsonBuilder().create();

    DefaultHintsCountPresenter() {
        String hintData = DefaultBackendFactory.getInstance().getUserDataEndpoint().getString(DATA_KEY);
        Integer hintCount = gson.fromJson(hintData, Integer.class);
        // Gson returns null when the stored text is null or empty, so a first run starts with
        // INITIAL_HINT_COUNT hints.
        if (hintCount == null) {
            // Provide a fallback when no record is found.
            hintsRemaining = new AtomicInteger(INITIAL_HINT_COUNT);
        } else {
            hintsRemaining = new AtomicInteger(hintCount);
        }
    }

    @Override
    public void setViewCallback(ViewCallback callback) {
        this.viewCallback = callback;
    }

    @Override
    public int getHintsRemaining() {
        return hintsRemaining.get();
    }

    @Override
    public int useHint() throws InvalidArgumentsException {
        // A balance of zero or less is rejected before decrementing, so a count of 1 goes to 0 and
        // a further call throws instead of storing -1.
        if (hintsRemaining.get() <= 0) {
            throw new InvalidArgumentsException("No hints remaining");
        }
        int newCount = hintsRemaining.decrementAndGet();
        writeToDisk();
        updateView();
        return newCount;
    }

    @Override
    public int awardHint(int hintCount) {
        // The amount is added as given; awarding 3 to a balance of 2 stores and returns 5.
        int newCount = hintsRemaining.addAndGet(hintCount);
        writeToDisk();
        updateView();
        return newCount;
    }

    /**
     * The callback is optional; until setViewCallback is called, changes are only persisted.
     */
    private void updateView() {
        if (null != this.viewCallback) {
            this.viewCallback.onStateDirty();
        }
    }

    /**
     * Writes the current hint count to disk.
     */
    private void writeToDisk() {
        // The count is written as a bare JSON number, the same form the constructor reads back
        // with Integer.class.
        String hintData = gson.toJson(hintsRemaining.get());
        DefaultBackendFactory.getInstance().getUserDataEndpoint().putString(DATA_KEY, hintData);
    }
}
