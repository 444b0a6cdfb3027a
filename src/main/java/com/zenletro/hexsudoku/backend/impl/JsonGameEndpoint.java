/*
 * Loads every game pack from the JSON asset files. getAllGames lists the files through
 * GameAssetsManager and parses each file into a GamePack with a Gson instance. Gson fills the
 * pack's plain fields by reflection, but each GameData inside it goes through the custom
 * GameDataDeserializer. That deserializer reads the id and difficulty and turns the puzzle and
 * solution strings into digit arrays with deserializeIntegerArray. A parse failure in any file
 * surfaces as an unchecked JsonParseException, which stops the whole load.
 */
package com.zenletro.hexsudoku.backend.impl;

import android.content.Context;

import com.zenletro.hexsudoku.backend.interfaces.GameEndpoint;
import com.zenletro.hexsudoku.exceptions.InvalidJsonException;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GameDifficulty;
import com.zenletro.hexsudoku.model.GamePack;
import com.zenletro.hexsudoku.presenter.util.Dimens;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of GameEndpoint interface which loads all games from JSON assets
 */
public class JsonGameEndpoint implements GameEndpoint{
    private Gson gson;
    private GameAssetsManager gameAssetsManager;

    JsonGameEndpoint(Context context) {
        gameAssetsManager = new GameAssetsManager(context);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering the adapter means every GameData nested anywhere in a GamePack is built by
        // GameDataDeserializer instead of by field reflection.
        gsonBuilder.registerTypeAdapter(GameData.class, new GameDataDeserializer());
        gson = gsonBuilder.create();
    }

    /**
     * Each asset file must hold one pack, and each reader is closed after parsing; a file parsing
     * to null, such as an empty one, is skipped.
     */
    @Override
    public List<GamePack> getAllGames() throws IOException {
        String[] gameFiles = gameAssetsManager.getGameFilesList();
        List<GamePack> retList = new ArrayList<>();
        for (String gameFile : gameFiles) {
            try (Reader r = gameAssetsManager.getAssetFileContents(gameFile)) {
                // A JsonParseException thrown here is unchecked and escapes the loop, so the packs
                // already parsed are not returned.
                GamePack next = gson.fromJson(r, GamePack.class);
                if (next != null) {
                    retList.add(next);
                }
            }
        }
        return retList;
    }

    /**
     * Maps each character to its code minus '0', so "0307" gives 0, 3, 0, 7. The length check runs
     * only after conversion, and any length other than Dimens.BOARD_SIZE is rejected.
     */
    private int[] deserializeIntegerArray(String serialized) throws InvalidJsonException {
       int[] array = new int[serialized.length()];
        for (int i = 0; i < serialized.length(); ++i) {
            array[i] = serialized.charAt(i) - '0';
        }
        if (array.length != Dimens.BOARD_SIZE) {
            throw new InvalidJsonException("Invalid puzzle size in JSON");
        }
        return array;
    }

    /**
     * Replaces the asset source used by later getAllGames calls.
     */
    public void setGameAssetsManager(GameAssetsManager gameAssetsManager) {
        this.gameAssetsManager = gameAssetsManager;
    }

    /**
     * A type adapter for deserializing game data strings as integer arrays.
     */
    private class GameDataDeserializer implements JsonDeserializer<GameData> {
        @Override
        public GameData deserialize(JsonElement je, Type t, JsonDeserializationContext jdc) throws JsonParseException {
            // Reads the keys id, difficulty, puzzle and solution. A missing key makes root.get
            // return null, and the resulting NullPointerException is wrapped as a
            // JsonParseException.
            GameData retData = new GameData();
            try {
                JsonObject root = je.getAsJsonObject();
                retData.setGameId(root.get("id").getAsInt());
                // An unrecognised difficulty string yields null from fromString, and that null is
                // stored as is.
                retData.setDifficulty(GameDifficulty.fromString(root.get("difficulty").getAsString()));
                retData.setPuzzle(deserializeIntegerArray(root.get("puzzle").getAsString()));
                retData.setSolution(deserializeIntegerArray(root.get("solution").getAsString()));
            } catch (InvalidJsonException | NullPointerException e) {
                throw new JsonParseException(e);
            }
            return retData;
        }
    }
}
