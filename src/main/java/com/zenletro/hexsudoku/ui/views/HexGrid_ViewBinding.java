/*
 * Fills HexGrid's sections list with the nine HexSection views found by id, and clears it again on
 * unbind. Each lookup is required and typed, so a missing or wrongly typed view fails here. The
 * list order, section1 to section9, is the order HexGrid uses for margins and for section numbers
 * 0 to 8.
 */
package com.zenletro.hexsudoku.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class HexGrid_ViewBinding implements Unbinder {
  private HexGrid target;

  public HexGrid_ViewBinding(HexGrid target) {
    this(target, target);
  }

  public HexGrid_ViewBinding(HexGrid target, View source) {
    this.target = target;

    target.sections = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.section1, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section2, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section3, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section4, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section5, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section6, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section7, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section8, "field 'sections'", HexSection.class),
        Utils.findRequiredViewAsType(source, R.id.section9, "field 'sections'", HexSection.class));
  }

  @Override
  public void unbind() {
    HexGrid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field lets the check above reject any repeat call.
    this.target = null;

    target.sections = null;
  }
}
