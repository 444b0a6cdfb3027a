/*
 * Reads the game files packaged in the app's assets under the games folder. It lists their names,
 * or opens one as a buffered UTF-8 character reader.
 */
package com.zenletro.hexsudoku.backend.impl;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * A manager class for loading of game assets.
 * Extracted for easier testing
 */
class GameAssetsManager {
    private static final String GAMES_DIR = "games";

    private Context context;

    GameAssetsManager(Context context) {
        this.context = context;
    }

    String[] getGameFilesList() throws IOException{
        // Names are relative to the games folder, so they can be passed straight to
        // getAssetFileContents.
        return context.getAssets().list(GAMES_DIR);
    }

    Reader getAssetFileContents(String filename) throws IOException{
        // The caller owns the returned reader; closing it also closes the underlying asset stream.
        InputStream is = context.getAssets().open(GAMES_DIR + "/" + filename);
        return new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
    }
}
