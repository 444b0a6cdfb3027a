/*
 * Attaches a HexCell's view fields to the children found by id under a source view, and detaches
 * them again. The one-argument constructor searches the cell itself. Each lookup is a required
 * one, so a missing id fails at bind time rather than later as a null field. unbind clears all
 * three fields and may be called only once.
 */
package com.zenletro.hexsudoku.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletro.hexsudoku.R;

public class HexCell_ViewBinding implements Unbinder {
  private HexCell target;

  public HexCell_ViewBinding(HexCell target) {
    this(target, target);
  }

  public HexCell_ViewBinding(HexCell target, View source) {
    this.target = target;

    // HexCell's fields are package-private, so this class in the same package can assign them
    // directly.
    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.cell_main_txt, "field 'mainTextView'", TextView.class);
    target.notesContainer = Utils.findRequiredView(source, R.id.notes_container, "field 'notesContainer'");
    // This order fixes the list index: cell_txt1 is index 0, which HexCell's notes code uses for
    // digit 1.
    target.noteTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cell_txt1, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt2, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt3, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt4, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt5, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt6, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt7, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt8, "field 'noteTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.cell_txt9, "field 'noteTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    HexCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTextView = null;
    target.notesContainer = null;
    target.noteTextViews = null;
  }
}
