/*
 * Pack-level data built by Gson from a JSON asset: id, difficulty, lock and purchase flags, and
 * its games. Gson sets the fields by reflection using these field names.
 */
package com.zenletro.hexsudoku.model;

import java.util.List;

/**
 * Holds meta-data about a given GamePack - difficulty, locks, etc.
 * Serves as the basis for working with packs in e.g. GSON
 */
public class GamePack {
    private int packId;
    /**
     * Gson reads this with its default enum handling, not through GameDifficulty.fromString.
     */
    private GameDifficulty difficulty;
    private boolean locked;
    private boolean purchased;
    /**
     * Each element is built by JsonGameEndpoint's GameDataDeserializer.
     */
    private List<GameData> games;

    public void setDifficulty(GameDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public void setGames(List<GameData> games) {
        this.games = games;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public int getPackId() {
        return packId;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public GameDifficulty getDifficulty() {
        return difficulty;
    }

    public List<GameData> getGames() {
        return games;
    }
}
