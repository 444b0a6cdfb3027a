/*
 * Draws one board cell for a row and column from the board presenter's state. setCellNumber turns
 * a cell number into a row and column, registers this view as that position's ViewCallback and
 * draws it once. After that the presenter calls onStateDirty. It shows either the placed digit or
 * the notes, colours the digit by its fixed, error or user-entered state, and picks the background
 * from the selection and highlight flags. A tap sends the position to the game-play presenter as
 * the selected cell.
 */
package com.zenletro.hexsudoku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.model.CellState;
import com.zenletro.hexsudoku.model.CellValueState;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.BoardPresenter;
import com.zenletro.hexsudoku.presenter.interfaces.ViewCallback;
import com.zenletro.hexsudoku.presenter.util.Dimens;
import com.zenletro.hexsudoku.ui.util.ViewsUtil;

import java.util.List;
import java.util.Locale;

public class HexCell extends RelativeLayout implements ViewCallback {
	private static final String TAG = "HexCell";

    @BindView(R.id.cell_main_txt)
	TextView mainTextView;
	@BindViews({ R.id.cell_txt1, R.id.cell_txt2, R.id.cell_txt3, R.id.cell_txt4, R.id.cell_txt5,
                 R.id.cell_txt6, R.id.cell_txt7, R.id.cell_txt8, R.id.cell_txt9 })
    List<TextView> noteTextViews;

    @BindView(R.id.notes_container)
	View notesContainer;

	private BoardPresenter presenter;
	private int cellColumn, cellRow;

	public HexCell(Context context) {
        this(context, null);
	}

	public HexCell(Context context, AttributeSet attrs) {
		// The fourth argument is the default style, applied where attrs set nothing.
		super(context, attrs, 0, R.style.hex_cell_bg);
		LayoutInflater layoutInflater = 
	     (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.hex_cell, this);

		// Fetched at construction because setCellNumber needs it to register the callback.
		presenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Fills mainTextView, notesContainer and noteTextViews; without it the visibility calls
		// below would hit null fields.
		ButterKnife.bind(this);
		
		setOnClickListener(v -> handleCellClick());

		mainTextView.setVisibility(View.VISIBLE);
		notesContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Must run after inflation, because onStateDirty draws into the bound views.
	 */
	public void setCellNumber(int cellNo) {
		this.cellRow = Dimens.cellToRow(cellNo);
		this.cellColumn = Dimens.cellToColumn(cellNo);

        presenter.setViewCallback(cellRow, cellColumn, this);

		onStateDirty();
	}
	
	@Override
    public void onStateDirty() {
		CellState cellState = presenter.getCellState(cellRow, cellColumn);
        CellValueState valueState = cellState.getValueState();

        // A digit of 0 means empty. A placed digit wins over any notes, and a cell with neither
        // hides both views.
        if(valueState.getDigit() != 0) {
        	setDigit(valueState.getDigit());
        } else if(valueState.getNotes() != 0) {
            setNotes(valueState.getNotes());
        } else {
        	mainTextView.setVisibility(View.GONE);
        	notesContainer.setVisibility(View.GONE);
        }

        // Fixed digits stay black even when isError is also set.
        if(valueState.isFixed()) {
            ViewsUtil.setViewTextColor(getContext(), mainTextView, android.R.color.black);
		} else if(valueState.isError()) {
            ViewsUtil.setViewTextColor(getContext(), mainTextView, android.R.color.holo_red_light);
        } else {
            ViewsUtil.setViewTextColor(getContext(), mainTextView, R.color.user_filled_digit_color);
		}

        // The first match wins: selected, then digit-highlighted, then highlighted, else the plain
        // background.
        if(cellState.isSelected()) {
            setBackgroundResource(R.drawable.hex_sel_bg);
        } else if(cellState.isDigitHighlighted()) {
            setBackgroundResource(R.drawable.hex_dig_bg);
        } else if(cellState.isHighlighted()) {
            setBackgroundResource(R.drawable.hex_highlighted_bg);
        } else {
            setBackgroundResource(R.drawable.hex_bg);
        }
	}

	public void handleCellClick() {
	    try {
			DefaultPresenterFactory.getInstance().getGamePlayPresenter().setSelectedCell(cellRow, cellColumn);
		} catch (InvalidArgumentsException e) {
			Log.e(TAG, "Error in selecting cell.", e);
			ViewsUtil.displayError(getContext(), "Error in selecting cell.");
		}
	}
	
	private void setDigit(int digit) {
        mainTextView.setVisibility(View.VISIBLE);
        notesContainer.setVisibility(View.GONE);
		mainTextView.setText(String.format(Locale.US, "%1$d", digit));
	}

	/**
	 * notes is a bitmask in which bit i stands for digit i+1. For 5 (binary 101), views 0 and 2
	 * show "1" and "3" and the rest are cleared. noteTextViews holds nine views, so
	 * Dimens.ROW_COL_SIZE must not exceed nine.
	 */
	private void setNotes(int notes) {
        mainTextView.setVisibility(View.GONE);
        notesContainer.setVisibility(View.VISIBLE);
        for(int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
            if(((1 << i) & notes) == 0) {
                noteTextViews.get(i).setText("");
            } else {
                noteTextViews.get(i).setText(String.format(Locale.US,"%1$d", (i + 1)));
            }
        }
    }
}
