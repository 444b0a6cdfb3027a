/*
 * Declares a registry with a getter and a setter for each of seven presenter kinds: game play,
 * board state, progress, game collection, stats, hints count and board. Callers fetch presenters
 * from one place and can swap any of them.
 */
package com.zenletro.hexsudoku.presenter.interfaces;

public interface PresenterFactory {

    GamePlayPresenter getGamePlayPresenter();

    void setGamePlayPresenter(GamePlayPresenter presenter);

    BoardStatePresenter getBoardStatePresenter();

    void setBoardStatePresenter(BoardStatePresenter presenter);

    ProgressPresenter getProgressPresenter();

    void setProgressPresenter(ProgressPresenter presenter);

    GameCollectionPresenter getGameCollectionPresenter();

    void setGameCollectionPresenter(GameCollectionPresenter presenter);

    StatsPresenter getStatsPresenter();

    void setStatsPresenter(StatsPresenter presenter);

    HintsCountPresenter getHintsCountPresenter();

    void setHintsCountPresenter(HintsCountPresenter presenter);

    BoardPresenter getBoardPresenter();

    void setBoardPresenter(BoardPresenter presenter);
}
