/*
 * Fills HexSection's cells list with the nine HexCell children looked up by id, and empties it on
 * unbind. Each lookup is required and checked against HexCell, so a missing or mistyped child
 * fails at bind time. The list order, cell1 to cell9, is the index that setSectionNumber passes to
 * Dimens.
 */
package com.zenletro.hexsudoku.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class HexSection_ViewBinding implements Unbinder {
  private HexSection target;

  public HexSection_ViewBinding(HexSection target) {
    this(target, target);
  }

  public HexSection_ViewBinding(HexSection target, View source) {
    this.target = target;

    target.cells = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cell1, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell2, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell3, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell4, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell5, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell6, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell7, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell8, "field 'cells'", HexCell.class),
        Utils.findRequiredViewAsType(source, R.id.cell9, "field 'cells'", HexCell.class));
  }

  @Override
  public void unbind() {
    HexSection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding as cleared first makes a repeat unbind throw IllegalStateException at
    // the check above.
    this.target = null;

    target.cells = null;
  }
}
