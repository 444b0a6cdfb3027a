/*
 * Lays out the nine hexagonal sections of the board and gives each its section number. The
 * constructor inflates the grid layout into this view. onFinishInflate binds the nine sections and
 * sets each one's size and margins from ViewDimens. integrateWithPresenter needs those bindings;
 * it numbers the sections 0 to 8 in list order, and each section then numbers its own cells.
 */
package com.zenletro.hexsudoku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.ui.ViewDimens;

import java.util.List;

public class HexGrid extends RelativeLayout {

    @BindViews({ R.id.section1, R.id.section2, R.id.section3,
                 R.id.section4, R.id.section5, R.id.section6,
                 R.id.section7, R.id.section8, R.id.section9})
    List<HexSection> sections;

    public HexGrid(Context context) {
		this(context, null);
	}

    public HexGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }
	
	private void initialize(Context context) {
	    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.hex_grid, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);

        ViewDimens viewDimens = ViewDimens.getInstance(getContext());
		for(int i = 0; i < sections.size(); i++) {
			HexSection hexSection = sections.get(i);
            // Children inflated into this RelativeLayout carry RelativeLayout.LayoutParams, so the
            // cast holds.
            LayoutParams layoutParams = (LayoutParams) hexSection.getLayoutParams();
            layoutParams.width = viewDimens.getSectionWidth();
            layoutParams.height = viewDimens.getSectionHeight();
            // Margins by index: 6 gets none, and 0 and 3 get a left and a bottom gap. Every other
            // index gets only the horizontal inter-section left gap.
            if(i == 6) {
                layoutParams.setMargins(0,0,0,0);
            } else if(i != 0 && i != 3) {
                layoutParams.setMargins(viewDimens.getInterSectionHorizontalWidthMargin(),0,0,0);
            } else {
                layoutParams.setMargins(viewDimens.getInterSectionWidthMargin(),0,0,viewDimens.getInterSectionHeightMargin());
            }
            // Setting the params again makes the view apply the changed size and margins.
            hexSection.setLayoutParams(layoutParams);
		}
	}

	public void integrateWithPresenter() {
		for(int i = 0; i < sections.size(); i++) {
			HexSection section = sections.get(i);
			section.setSectionNumber(i);
		}
	}
}
