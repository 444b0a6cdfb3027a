/*
 * Attaches the rate dialog's three buttons to its handlers: rate, don't show again, and remind
 * later. It keeps each view so unbind can detach the listeners and drop the references. Each
 * listener is a debouncing one, so rapid repeated taps reach the handler once.
 */
package com.zenletro.hexsudoku.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class AppRateDialog_ViewBinding implements Unbinder {
  private AppRateDialog target;

  private View rateAppRateBtn;

  private View rateAppDismissBtn;

  private View rateAppLaterBtn;

  public AppRateDialog_ViewBinding(final AppRateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.rate_app_rate_btn, "method 'handleRateAppButton'");
    rateAppRateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRateAppButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_dismiss_btn, "method 'handleDoNotShowAgainButton'");
    rateAppDismissBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDoNotShowAgainButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_later_btn, "method 'handleRemindLaterButton'");
    rateAppLaterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleRemindLaterButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed only once; a second call throws. Clearing the listeners stops the
    // buttons from holding the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rateAppRateBtn.setOnClickListener(null);
    rateAppRateBtn = null;
    rateAppDismissBtn.setOnClickListener(null);
    rateAppDismissBtn = null;
    rateAppLaterBtn.setOnClickListener(null);
    rateAppLaterBtn = null;
  }
}
