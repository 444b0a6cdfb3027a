/*
 * Fills the stats fragment's list field from the inflated root and clears it on unbind.
 */
package com.zenletro.hexsudoku.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.statsList = Utils.findRequiredViewAsType(source, R.id.stats_list, "field 'statsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatsFragment target = this.target;
    // Unbinding is allowed only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statsList = null;
  }
}
