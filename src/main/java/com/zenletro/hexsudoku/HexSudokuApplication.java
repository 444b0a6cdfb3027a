package com.zenletro.hexsudoku;

import android.app.Application;

import com.zenletro.hexsudoku.backend.impl.DefaultBackendFactory;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.ui.util.Telemetry;

import java.io.IOException;

/**
 * Creates the backend, then the presenters that load from it, then telemetry, before any screen
 * starts.
 */
public class HexSudokuApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DefaultBackendFactory.createInstance(this);
        // Presenters cannot work without their game data, so a load failure stops the app at start
        // instead of opening screens with nothing to show.
        try {
            DefaultPresenterFactory.createInstance();
        } catch (IOException e) {
            throw new IllegalStateException("Game data cannot be loaded", e);
        }
        Telemetry.createInstance(this);
    }
}
