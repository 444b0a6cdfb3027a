/*
 * Fills the help page's text and image fields from the inflated view and clears them again on
 * unbind.
 */
package com.zenletro.hexsudoku.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class HelpViewFragment_ViewBinding implements Unbinder {
  private HelpViewFragment target;

  public HelpViewFragment_ViewBinding(HelpViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.helpText = Utils.findRequiredViewAsType(source, R.id.help_txt, "field 'helpText'", TextView.class);
    target.helpImage = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'helpImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpViewFragment target = this.target;
    // Unbinding is allowed only once; a second call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpText = null;
    target.helpImage = null;
  }
}
