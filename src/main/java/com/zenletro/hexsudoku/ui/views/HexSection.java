/*
 * Holds one section of nine hex cells. The constructor inflates the section layout, and
 * onFinishInflate binds the cells and sizes them from ViewDimens. After inflation the grid calls
 * setSectionNumber. It asks Dimens for each cell's board number from the section number and the
 * cell's list position, then passes that number to the cell, which registers with the presenter
 * and draws.
 */
package com.zenletro.hexsudoku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.presenter.util.Dimens;
import com.zenletro.hexsudoku.ui.ViewDimens;

import java.util.List;

public class HexSection extends RelativeLayout {

    @BindViews({ R.id.cell1, R.id.cell2, R.id.cell3,
                 R.id.cell4, R.id.cell5, R.id.cell6,
                 R.id.cell7, R.id.cell8, R.id.cell9})
    List<HexCell> cells;


    public HexSection(Context context) {
		this(context, null);
	}

    public HexSection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }
	
	private void initialize(Context context) {
	    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.hex_section, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
        ViewDimens viewDimens = ViewDimens.getInstance(getContext());
		for(int i = 0; i < cells.size(); i++) {
			HexCell hexCell = cells.get(i);
            LayoutParams layoutParams = (LayoutParams) hexCell.getLayoutParams();
            layoutParams.width = viewDimens.getCellWidth();
            layoutParams.height = viewDimens.getCellHeight();
            // Only cells 0 and 3 get a left and a bottom gap; the others keep the margins from the
            // layout file.
            if(i == 0 || i == 3) {
                layoutParams.setMargins(viewDimens.getInterCellWidthMargin(), 0, 0, viewDimens.getInterCellHeightMargin());
            }
            hexCell.setLayoutParams(layoutParams);
		}
	}

	public void setSectionNumber(int sectionNo) {
		for(int i = 0; i < cells.size(); i++) {
			// Position i follows the list order, cell1 to cell9.
			int cellNo = Dimens.sectionToCell(sectionNo, i);
            cells.get(i).setCellNumber(cellNo);
		}
	}
}
