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
     * Adds the number of hints won; returns the new count.
     */
    int awardHint(int hintCount);
}
