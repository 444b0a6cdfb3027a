package com.zenletro.hexsudoku.presenter.interfaces;

import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;

public interface HintsCountPresenter {

    void setViewCallback(ViewCallback callback);

    int getHintsRemaining();

    /**
     * Returns the hints left after using one; throws when there are none.
     */
    int useHint() throws InvalidArgumentsException;

    /**
     * The reward depends on the winning time; returns the new count.
     */
    int awardHint(int winningTimeInSeconds);
}
