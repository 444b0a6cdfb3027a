/*
 * Static helpers shared by the UI. They set a colour resource or an HTML string resource on a
 * TextView, using the call that suits the device's API level. They also show a short toast or a
 * dialog that cannot be cancelled, and map a game difficulty to its hexagon drawable.
 */
package com.zenletro.hexsudoku.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.zenletro.hexsudoku.R;
import com.zenletro.hexsudoku.model.GameDifficulty;

public class ViewsUtil {

    public static void setViewTextColor(Context context, TextView textView, int colorId) {
        // API 23 added the getColor overload that takes a theme; null means no theme, and older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextColor(context.getResources().getColor(colorId, null));
        } else {
            textView.setTextColor(context.getResources().getColor(colorId));
        }
    }

    public static void setTextViewHtmlText(Context context, TextView textView, int stringId) {
        // From API 24 these flags give compact spacing, with line breaks after div, heading and
        // list elements; older versions use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(context.getString(stringId),
                    Html.FROM_HTML_MODE_COMPACT |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST));
        } else {
            textView.setText(Html.fromHtml(context.getString(stringId)));
        }
    }

    public static void displayError(Context context, String errorMsg) {
        Toast.makeText(context, errorMsg,Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * Not cancellable, so the back key and taps outside the dialog do not close it; only OK does,
	 * and a null listener just dismisses it.
	 */
	public static void displayAlert(Context context, String msg, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, positiveListener).create().show();
	}

    /**
     * The same non-cancellable dialog, with OK calling yesListener and Cancel calling noListener.
     */
    public static void displayYesNoAlert(Context context, String msg, DialogInterface.OnClickListener yesListener,
                                         DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, yesListener)
                .setNegativeButton(android.R.string.cancel, noListener).create().show();
    }

    public static int getHexDrawable(GameDifficulty difficulty) {
        switch (difficulty) {
            case EASY:
                return R.drawable.hex_rounded1;
            case MEDIUM:
                return R.drawable.hex_rounded2;
            case HARD:
                return R.drawable.hex_rounded3;
            case EXTREME:
                return R.drawable.hex_rounded4;
        }

        // Fallback for any difficulty that none of the cases above matches.
        return -1;
    }

}
