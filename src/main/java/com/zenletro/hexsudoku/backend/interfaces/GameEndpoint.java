/*
 * Supplies the full list of game packs; loading may fail with IOException.
 */
package com.zenletro.hexsudoku.backend.interfaces;

import com.zenletro.hexsudoku.model.GamePack;

import java.io.IOException;
import java.util.List;

public interface GameEndpoint {
    List<GamePack> getAllGames() throws IOException;
}
