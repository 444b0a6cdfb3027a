/*
 * Holds one instance of each presenter the app uses and hands them out through getters, acting as
 * a process-wide registry. createInstance builds a new factory, whose constructor creates every
 * default presenter, and stores it in a static field that getInstance returns; getInstance yields
 * null until createInstance has run. Presenters reach each other through getInstance at call time.
 * The hints and progress constructors read saved data from DefaultBackendFactory, so that backend
 * must be set up before createInstance. The setters let other implementations replace the defaults
 * after construction.
 */
package com.zenletro.hexsudoku.presenter.impl;

import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.hexsudoku.presenter.interfaces.GameCollectionPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.HintsCountPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.PresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.ProgressPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.StatsPresenter;

import java.io.IOException;

public class DefaultPresenterFactory implements PresenterFactory {

    private GameCollectionPresenter gameCollectionPresenter;
    private BoardPresenter boardPresenter;
    private BoardStatePresenter boardStatePresenter;
    private GamePlayPresenter gamePlayPresenter;
    private ProgressPresenter progressPresenter;
    private HintsCountPresenter hintsCountPresenter;
    private StatsPresenter statsPresenter;

    /**
     * Private so that instances come only from createInstance; an IOException thrown while
     * building the presenters propagates to that caller.
     */
    private DefaultPresenterFactory() throws IOException {
        createPresenters();
    }

    /**
     * Each call replaces the static instance with a freshly built factory, so presenters obtained
     * earlier from the old factory keep their own separate state.
     */
    public static void createInstance() throws IOException {
        instance = new DefaultPresenterFactory();
    }

    public static DefaultPresenterFactory getInstance() {
        return instance;
    }

    /**
     * Assigned only after the constructor finishes, so presenter constructors run while this field
     * still holds the previous factory or null; the progress and stats presenters call getInstance
     * only inside their methods.
     */
    private static DefaultPresenterFactory instance;

    @Override
    public GameCollectionPresenter getGameCollectionPresenter() {
        return gameCollectionPresenter;
    }

    @Override
    public BoardPresenter getBoardPresenter() {
        return boardPresenter;
    }

    @Override
    public BoardStatePresenter getBoardStatePresenter() {
        return boardStatePresenter;
    }

    @Override
    public GamePlayPresenter getGamePlayPresenter() {
        return gamePlayPresenter;
    }

    @Override
    public ProgressPresenter getProgressPresenter() {
        return progressPresenter;
    }

    @Override
    public HintsCountPresenter getHintsCountPresenter() {
        return hintsCountPresenter;
    }

    @Override
    public StatsPresenter getStatsPresenter() {
        return statsPresenter;
    }

    @Override
    public void setGameCollectionPresenter(GameCollectionPresenter gameCollectionPresenter) {
        // The game collection, board, board state and game play setters reject null with
        // IllegalArgumentException; the progress, hints and stats setters accept null, after which
        // their getter returns null.
        if(gameCollectionPresenter == null) {
            throw  new IllegalArgumentException();
        }
        this.gameCollectionPresenter = gameCollectionPresenter;
    }

    @Override
    public void setBoardPresenter(BoardPresenter boardPresenter) {
        if(boardPresenter == null) {
            throw  new IllegalArgumentException();
        }
        this.boardPresenter = boardPresenter;
    }

    @Override
    public void setBoardStatePresenter(BoardStatePresenter boardStatePresenter) {
        if(boardStatePresenter == null) {
            throw  new IllegalArgumentException();
        }
        this.boardStatePresenter = boardStatePresenter;
    }

    @Override
    public void setGamePlayPresenter(GamePlayPresenter gamePlayPresenter) {
        if(gamePlayPresenter == null) {
            throw  new IllegalArgumentException();
        }
        this.gamePlayPresenter = gamePlayPresenter;
    }

    @Override
    public void setProgressPresenter(ProgressPresenter progressPresenter) {
        this.progressPresenter = progressPresenter;
    }

    @Override
    public void setHintsCountPresenter(HintsCountPresenter hintsCountPresenter) {
        this.hintsCountPresenter = hintsCountPresenter;
    }

    @Override
    public void setStatsPresenter(StatsPresenter statsPresenter) {
        this.statsPresenter = statsPresenter;
    }

    /**
     * The hints, progress and stats presenters do not look up the factory in their constructors,
     * so their place in this sequence does not depend on which presenters are already registered.
     */
    private void createPresenters() throws IOException {
        this.setGameCollectionPresenter(new DefaultGameCollectionPresenter());
        this.setBoardPresenter(new DefaultBoardPresenter());
        this.setBoardStatePresenter(new DefaultBoardStatePresenter());
        this.setGamePlayPresenter(new DefaultGamePlayPresenter());
        this.setProgressPresenter(new DefaultProgressPresenter());
        this.setHintsCountPresenter(new DefaultHintsCountPresenter());
        this.setStatsPresenter(new DefaultStatsPresenter());
    }
}
