/*
 * Declares lookups of game packs and games by integer id, a mapping from a game id to its pack id,
 * and pack purchase, which can reject an id.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.model.GamePack;

import java.util.Collection;

public interface GameCollectionPresenter {

    Collection<GamePack> getGamePacks();

    GamePack getGamePack(int packId);

    void purchasePack(int packId) throws InvalidArgumentsException;

    GameData getGame(int gameId);

    int getPackIdForGame(int gameId);
}
