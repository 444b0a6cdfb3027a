/*
 * Returns statistics for one difficulty as a list of stat-kind and string pairs, using Android's
 * Pair.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

import android.util.Pair;

import com.zenletro.hexsudoku.model.GameDifficulty;
import com.zenletro.hexsudoku.model.StatKind;

import java.util.List;

public interface StatsPresenter {

    List<Pair<StatKind, String>> getStats(GameDifficulty difficulty);
}
