/*
 * Keeps a stack of board snapshots for undo and decides whether the newest snapshot is a finished
 * game. Each snapshot is read from the board presenter obtained through the presenter factory, so
 * the board must be built before reset or pushCurrentState runs. After reset, the current board
 * sits at the bottom of the stack, and popState never removes that last entry.
 */
package com.zenletro.hexsudoku.presenter.impl;

import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.model.BoardValueState;
import com.zenletro.hexsudoku.model.GameData;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.hexsudoku.presenter.util.BoardVerification;
import com.zenletro.hexsudoku.presenter.util.Dimens;
import com.zenletro.hexsudoku.presenter.util.ValidationUtil;

import java.util.Stack;

class DefaultBoardStatePresenter implements BoardStatePresenter {
    /**
     * The top is the most recent snapshot. The stack is empty until the first reset or push, and
     * getTop then throws EmptyStackException.
     */
    private Stack<BoardValueState> stateList;

    DefaultBoardStatePresenter() {
        stateList = new Stack<>();
    }

    @Override
    public BoardValueState getTop() {
        return stateList.peek();
    }

    @Override
    public void pushCurrentState() {
        BoardPresenter boardPresenter =
                DefaultPresenterFactory.getInstance().getBoardPresenter();
        stateList.push(boardPresenter.getCurrentBoardState());
    }

    @Override
    public void popState() throws NoChangeOnInputException {
        // Keeping the starting snapshot means getTop always has a state to restore after an undo.
        if(stateList.size() == 1) {
            throw new NoChangeOnInputException("Trying to undo from first state");
        }
        stateList.pop();
    }

    @Override
    public void reset() {
        stateList.clear();
        pushCurrentState();
    }

    @Override
    public boolean checkGameCompletion() {
        BoardPresenter boardPresenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        GameData game = boardPresenter.getOriginalGame();
        BoardValueState top = getTop();
        boolean fullBoard = true;
        // Any cell without a valid digit means the board is not full, so the solution comparison
        // and verification are skipped.
        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            int boardValue = top.getCellState(i).getDigit();
            if(!ValidationUtil.isValidDigit(boardValue)) {
                fullBoard = false;
                break;
            }
        }
        if(!fullBoard) {
            return false;
        }

        boolean fullMatch = true;
        int[] solution = game.getSolution();
        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            if(top.getCellState(i).getDigit() != solution[i]) {
                fullMatch = false;
                break;
            }
        }
        // An exact match with the stored solution is accepted at once. Otherwise the full board is
        // passed to BoardVerification.validate, whose result decides completion.
        if(fullMatch) {
            return true;
        }

        return BoardVerification.validate(top);
    }
}
