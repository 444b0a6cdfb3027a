/*
 * Loads every game pack once, marks the packs the user has bought, and answers lookups by pack id
 * and game id. Purchases are stored through the user data endpoint as one JSON set of pack ids
 * under DATA_KEY. The constructor reads that set to set the purchased flags, and purchasePack
 * rewrites it after adding a pack. Three sparse indexes back the getters, and they are built only
 * in the constructor.
 */
package com.zenletro.hexsudoku.presenter.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zenletro.hexsudoku.backend.impl.DefaultBackendFactory;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GamePack;
import com.zenletro.hexsudoku.presenter.interfaces.GameCollectionPresenter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The default implementation of GameCollectionPresenter.
 * This class is responsible for fetching all game data and handling user purchases.
 */
class DefaultGameCollectionPresenter implements GameCollectionPresenter {

    private static final String DATA_KEY = "PACK_PURCHASE_DATA";

    /**
     * Shared Gson instance. A Set<Integer> is written as a JSON array, so packs 3 and 7 are stored
     * as [3,7].
     */
    private static final Gson gson = new GsonBuilder().create();

    private List<GamePack> allGamePacks;
    private SparseIntArray packIdByGameId;
    private SparseArray<GameData> gamesById;
    private SparseArray<GamePack> gamePacksById;

    /**
     * Constructor that fetches packs and user's purchase data.
     *
     * @throws IOException If user data cannot be fetched.
     */
    DefaultGameCollectionPresenter() throws IOException {
        allGamePacks = DefaultBackendFactory.getInstance().getGameEndpoint().getAllGames();
        String purchases = DefaultBackendFactory.getInstance().getUserDataEndpoint().getString(DATA_KEY);
        // Gson yields null when no purchase data has been stored yet. The null check below treats
        // that as no purchases.
        Set<Integer> purchasedPackIds = gson.fromJson(purchases, new TypeToken<Set<Integer>>(){}.getType());

        if (purchasedPackIds != null) {
            for (GamePack pack : allGamePacks) {
                if (purchasedPackIds.contains(pack.getPackId())) {
                    pack.setPurchased(true);
                }
            }
        }

        gamePacksById = new SparseArray<>();
        gamesById = new SparseArray<>();
        packIdByGameId = new SparseIntArray();
        // If two packs or two games share an id, the later put replaces the earlier entry. A game
        // listed in two packs maps to the last pack.
        for(GamePack pack : allGamePacks) {
            gamePacksById.put(pack.getPackId(), pack);
            for(GameData data : pack.getGames()) {
                gamesById.put(data.getGameId(), data);
                packIdByGameId.put(data.getGameId(), pack.getPackId());
            }
        }
    }

    @Override
    public Collection<GamePack> getGamePacks() {
        return allGamePacks;
    }

    @Override
    public GamePack getGamePack(int packId) {
        // Returns null for an unknown pack id; purchasePack relies on this to reject bad ids.
        return gamePacksById.get(packId);
    }

    @Override
    public int getPackIdForGame(int gameId) {
        // SparseIntArray.get yields 0 for an unknown game id, so a result of 0 can also mean not
        // found.
        return packIdByGameId.get(gameId);
    }

    @Override
    public GameData getGame(int gameId) {
        return gamesById.get(gameId);
    }

    @Override
    public void purchasePack(int packId) throws InvalidArgumentsException {
        GamePack pack = getGamePack(packId);
        if (pack == null) {
            throw new InvalidArgumentsException("PackId not found.");
        }

        pack.setPurchased(true);

        // Mark as purchased and persist data.
        String data = DefaultBackendFactory.getInstance().getUserDataEndpoint().getString(DATA_KEY);
        // Read-modify-write: the stored set is read again, the new id is added, and the whole set
        // is written back under DATA_KEY.
        Set<Integer> purchasedPackIds = gson.fromJson(data, new TypeToken<Set<Integer>>(){}.getType());

        // An id already in the stored set is rejected, so the same pack id is never added twice.
        if (purchasedPackIds != null && purchasedPackIds.contains(packId)) {
            throw new InvalidArgumentsException("PackId already purchased.");
        } else if (purchasedPackIds == null) {
            purchasedPackIds = new HashSet<>();
        }

        purchasedPackIds.add(packId);
        data = gson.toJson(purchasedPackIds);
        DefaultBackendFactory.getInstance().getUserDataEndpoint().putString(DATA_KEY, data);
    }
}
