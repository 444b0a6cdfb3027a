/*
 * Fills a stats row holder's title and value text fields from its item view. unbind clears those
 * fields and can run only once.
 */
package com.zenletro.hexsudoku.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class StatsFragment$StatsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatsFragment.StatsListAdapter.ViewHolder target;

  public StatsFragment$StatsListAdapter$ViewHolder_ViewBinding(
      StatsFragment.StatsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.stat_title, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.stat_value, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatsFragment.StatsListAdapter.ViewHolder target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
  }
}
