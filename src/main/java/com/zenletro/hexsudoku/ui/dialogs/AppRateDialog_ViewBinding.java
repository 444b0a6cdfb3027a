package com.zenletro.hexsudoku.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

/**
 * Wires the three dialog buttons to their handlers and clears those listeners again on unbind.
 */
public class AppRateDialog_ViewBinding implements Unbinder {
  private AppRateDialog target;

  private View view7f0800c3;

  private View view7f0800c1;

  private View view7f0800c2;

  public AppRateDialog_ViewBinding(final AppRateDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method and only appears in the error raised when the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rate_app_rate_btn, "method 'handleRateAppButton'");
    view7f0800c3 = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap cannot open the store
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRateAppButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_dismiss_btn, "method 'handleDoNotShowAgainButton'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDoNotShowAgainButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_later_btn, "method 'handleRemindLaterButton'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRemindLaterButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
  }
}
