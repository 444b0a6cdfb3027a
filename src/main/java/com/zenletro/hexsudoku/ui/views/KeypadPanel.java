/*
 * Shows the nine number keys and forwards each press to the game-play presenter. The constructor
 * inflates the keypad layout and fetches the presenter. onFinishInflate attaches the click handler
 * to the nine key views, so the keys do nothing before that. A press reads the digit from the
 * key's own label and ignores the presenter's no-change signal. Invalid input is logged and shown
 * as a toast.
 */
package com.zenletro.hexsudoku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.exceptions.InvalidArgumentsException;
import com.zenletro.hexsudoku.exceptions.NoChangeOnInputException;
import com.zenletro.hexsudoku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.hexsudoku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.hexsudoku.ui.util.ViewsUtil;

public class KeypadPanel extends RelativeLayout {
	private static final String TAG = "KeypadPanel";

    private GamePlayPresenter presenter;

	public KeypadPanel(Context context) {
        this(context, null);
	}

    public KeypadPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	public KeypadPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initialize(context);
    }
	
	private void initialize(Context context) {
	     LayoutInflater layoutInflater = 
	     (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 layoutInflater.inflate(R.layout.keypad_panel, this);

         // Fetched once here and reused for every key press.
         presenter = DefaultPresenterFactory.getInstance().getGamePlayPresenter();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
	}

    @OnClick({ R.id.keypad_txt1, R.id.keypad_txt2, R.id.keypad_txt3, 
    		   R.id.keypad_txt4, R.id.keypad_txt5, R.id.keypad_txt6,
    		   R.id.keypad_txt7, R.id.keypad_txt8, R.id.keypad_txt9})
  	public void handleKeypad(TextView textView) {
    	// The key's label must start with its digit: "7" gives '7' - '0' = 7.
    	int num = textView.getText().charAt(0)-'0';
		
		try {
            presenter.handleKeypadClick(num);
		} catch (NoChangeOnInputException e) {
            // do nothing
		} catch (InvalidArgumentsException e) {
			Log.e(TAG, "Error in pressing the key", e);
			ViewsUtil.displayError(getContext(), "Error in pressing the key");
		}
	}
}
