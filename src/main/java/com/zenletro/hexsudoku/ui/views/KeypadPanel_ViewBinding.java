/*
 * Wires the nine keypad views of a KeypadPanel to its handleKeypad method, and later detaches
 * them. The constructor looks up each view by id under the source view and keeps a reference to
 * it. It then installs a debouncing click listener that casts the clicked view to TextView and
 * passes it to the panel. unbind may run only once after construction; it clears the target,
 * removes every listener and drops the view references.
 */
package com.zenletro.hexsudoku.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class KeypadPanel_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; unbind uses a null value to detect a second
     * call.
     */
    private KeypadPanel target;
    /**
     * Each keypad field holds the view found for its id so unbind can remove the listener it was
     * given; the field stays non-null until unbind.
     */
    private View keypadTxt1;
    private View keypadTxt2;
    private View keypadTxt3;
    private View keypadTxt4;
    private View keypadTxt5;
    private View keypadTxt6;
    private View keypadTxt7;
    private View keypadTxt8;
    private View keypadTxt9;

    /**
     * Uses the panel itself as the root for the id lookups, so the keypad views must be
     * descendants of the panel.
     */
    public KeypadPanel_ViewBinding(KeypadPanel target) {
        this(target, target);
    }

    public KeypadPanel_ViewBinding(final KeypadPanel target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if no view with this id exists under source; the quoted
        // text names the method in that error message.
        view = Utils.findRequiredView(source, R.id.keypad_txt1, "method 'handleKeypad'");
        keypadTxt1 = view;
        // The library's debouncing listener ignores a click that arrives before an earlier one has
        // been handled, so a fast double tap calls handleKeypad once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam throws if the clicked view is not a TextView; the argument names and
                // indexes only feed that error message.
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt2, "method 'handleKeypad'");
        keypadTxt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt3, "method 'handleKeypad'");
        keypadTxt3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt4, "method 'handleKeypad'");
        keypadTxt4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt5, "method 'handleKeypad'");
        keypadTxt5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt6, "method 'handleKeypad'");
        keypadTxt6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt7, "method 'handleKeypad'");
        keypadTxt7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt8, "method 'handleKeypad'");
        keypadTxt8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.keypad_txt9, "method 'handleKeypad'");
        keypadTxt9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleKeypad(Utils.castParam(p0, "doClick", 0, "handleKeypad", 0, TextView.class));
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here before any field is touched, because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener ends the link from the view back to the panel through the
        // listener, then the field is dropped; all nine views follow the same two steps.
        keypadTxt1.setOnClickListener(null);
        keypadTxt1 = null;
        keypadTxt2.setOnClickListener(null);
        keypadTxt2 = null;
        keypadTxt3.setOnClickListener(null);
        keypadTxt3 = null;
        keypadTxt4.setOnClickListener(null);
        keypadTxt4 = null;
        keypadTxt5.setOnClickListener(null);
        keypadTxt5 = null;
        keypadTxt6.setOnClickListener(null);
        keypadTxt6 = null;
        keypadTxt7.setOnClickListener(null);
        keypadTxt7 = null;
        keypadTxt8.setOnClickListener(null);
        keypadTxt8 = null;
        keypadTxt9.setOnClickListener(null);
        keypadTxt9 = null;
    }
}
