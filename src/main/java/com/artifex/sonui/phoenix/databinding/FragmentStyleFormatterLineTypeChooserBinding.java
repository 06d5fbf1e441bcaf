/*
 * Binds the views of the line-type chooser layout to typed, final fields, covering a cancel
 * button, a background view and eleven lettered images and cells. Both inflate methods inflate the
 * layout and hand its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind checks each required id in a fixed order and constructs the binding only when
 * all of them are found; otherwise it throws, naming the first missing id. The finished object
 * only hands out the references it captured and never looks views up again.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

/**
 * Built only by bind, so a caller holding an instance knows that every field refers to a view that
 * was present under the root.
 */
public final class FragmentStyleFormatterLineTypeChooserBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it holds whatever bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same id name as in the line-ending chooser binding, resolved only under this binding's own
   * root.
   */
  @NonNull
  public final Button buttonCancel;

  /**
   * The eleven ImageView fields buttonLineTypeA to buttonLineTypeK each come from the id of the
   * same name; this class does not tie any of them to a cell.
   */
  @NonNull
  public final ImageView buttonLineTypeA;

  @NonNull
  public final ImageView buttonLineTypeB;

  @NonNull
  public final ImageView buttonLineTypeC;

  @NonNull
  public final ImageView buttonLineTypeD;

  @NonNull
  public final ImageView buttonLineTypeE;

  @NonNull
  public final ImageView buttonLineTypeF;

  @NonNull
  public final ImageView buttonLineTypeG;

  @NonNull
  public final ImageView buttonLineTypeH;

  @NonNull
  public final ImageView buttonLineTypeI;

  @NonNull
  public final ImageView buttonLineTypeJ;

  @NonNull
  public final ImageView buttonLineTypeK;

  /**
   * Typed as a plain View, so any view class under calloutBG is accepted.
   */
  @NonNull
  public final View calloutBG;

  /**
   * The cell fields cellA to cellK come from the ids cell_a to cell_k, the underscore dropped and
   * the letter capitalised; renaming an id changes the field name callers use.
   */
  @NonNull
  public final ConstraintLayout cellA;

  @NonNull
  public final ConstraintLayout cellB;

  @NonNull
  public final ConstraintLayout cellC;

  @NonNull
  public final ConstraintLayout cellD;

  @NonNull
  public final ConstraintLayout cellE;

  @NonNull
  public final ConstraintLayout cellF;

  @NonNull
  public final ConstraintLayout cellG;

  @NonNull
  public final ConstraintLayout cellH;

  @NonNull
  public final ConstraintLayout cellI;

  @NonNull
  public final ConstraintLayout cellJ;

  @NonNull
  public final ConstraintLayout cellK;

  /**
   * Private, with a parameter order that must match the single call in bind; many parameters share
   * a type, so a swap compiles but binds the wrong views.
   */
  private FragmentStyleFormatterLineTypeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull ImageView buttonLineTypeA,
      @NonNull ImageView buttonLineTypeB, @NonNull ImageView buttonLineTypeC,
      @NonNull ImageView buttonLineTypeD, @NonNull ImageView buttonLineTypeE,
      @NonNull ImageView buttonLineTypeF, @NonNull ImageView buttonLineTypeG,
      @NonNull ImageView buttonLineTypeH, @NonNull ImageView buttonLineTypeI,
      @NonNull ImageView buttonLineTypeJ, @NonNull ImageView buttonLineTypeK,
      @NonNull View calloutBG, @NonNull ConstraintLayout cellA, @NonNull ConstraintLayout cellB,
      @NonNull ConstraintLayout cellC, @NonNull ConstraintLayout cellD,
      @NonNull ConstraintLayout cellE, @NonNull ConstraintLayout cellF,
      @NonNull ConstraintLayout cellG, @NonNull ConstraintLayout cellH,
      @NonNull ConstraintLayout cellI, @NonNull ConstraintLayout cellJ,
      @NonNull ConstraintLayout cellK) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLineTypeA = buttonLineTypeA;
    this.buttonLineTypeB = buttonLineTypeB;
    this.buttonLineTypeC = buttonLineTypeC;
    this.buttonLineTypeD = buttonLineTypeD;
    this.buttonLineTypeE = buttonLineTypeE;
    this.buttonLineTypeF = buttonLineTypeF;
    this.buttonLineTypeG = buttonLineTypeG;
    this.buttonLineTypeH = buttonLineTypeH;
    this.buttonLineTypeI = buttonLineTypeI;
    this.buttonLineTypeJ = buttonLineTypeJ;
    this.buttonLineTypeK = buttonLineTypeK;
    this.calloutBG = calloutBG;
    this.cellA = cellA;
    this.cellB = cellB;
    this.cellC = cellC;
    this.cellD = cellD;
    this.cellE = cellE;
    this.cellF = cellF;
    this.cellG = cellG;
    this.cellH = cellH;
    this.cellI = cellI;
    this.cellJ = cellJ;
    this.cellK = cellK;
  }

  /**
   * Hands back the bound root as a ConstraintLayout, narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and its layout parameters unresolved until
   * the caller adds it.
   */
  @NonNull
  public static FragmentStyleFormatterLineTypeChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; with true, addView on the null
   * parent throws.
   */
  @NonNull
  public static FragmentStyleFormatterLineTypeChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, because LayoutInflater would return the parent
    // rather than the new view, and bind needs the new view.
    View root = inflater.inflate(R.layout.fragment_style_formatter_line_type_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required id makes this throw, possibly after the view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * If all lookups pass but the root is not a ConstraintLayout, the final cast throws
   * ClassCastException, not the NullPointerException at the end.
   */
  @NonNull
  public static FragmentStyleFormatterLineTypeChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Because id is set before each lookup, a break reports the first failure in check order; with
    // cell_c and cell_h both absent, cell_c is named.
    missingId: {
      id = R.id.buttonCancel;
      // Searches the children of rootView; the generic result is assigned unchecked, so a view of
      // another class under this id fails here.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeA;
      ImageView buttonLineTypeA = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeA == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeB;
      ImageView buttonLineTypeB = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeB == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeC;
      ImageView buttonLineTypeC = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeC == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeD;
      ImageView buttonLineTypeD = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeD == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeE;
      ImageView buttonLineTypeE = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeE == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeF;
      ImageView buttonLineTypeF = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeF == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeG;
      ImageView buttonLineTypeG = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeG == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeH;
      ImageView buttonLineTypeH = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeH == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeI;
      ImageView buttonLineTypeI = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeI == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeJ;
      ImageView buttonLineTypeJ = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeJ == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeK;
      ImageView buttonLineTypeK = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineTypeK == null) {
        break missingId;
      }

      id = R.id.calloutBG;
      View calloutBG = ViewBindings.findChildViewById(rootView, id);
      if (calloutBG == null) {
        break missingId;
      }

      id = R.id.cell_a;
      ConstraintLayout cellA = ViewBindings.findChildViewById(rootView, id);
      if (cellA == null) {
        break missingId;
      }

      id = R.id.cell_b;
      ConstraintLayout cellB = ViewBindings.findChildViewById(rootView, id);
      if (cellB == null) {
        break missingId;
      }

      id = R.id.cell_c;
      ConstraintLayout cellC = ViewBindings.findChildViewById(rootView, id);
      if (cellC == null) {
        break missingId;
      }

      id = R.id.cell_d;
      ConstraintLayout cellD = ViewBindings.findChildViewById(rootView, id);
      if (cellD == null) {
        break missingId;
      }

      id = R.id.cell_e;
      ConstraintLayout cellE = ViewBindings.findChildViewById(rootView, id);
      if (cellE == null) {
        break missingId;
      }

      id = R.id.cell_f;
      ConstraintLayout cellF = ViewBindings.findChildViewById(rootView, id);
      if (cellF == null) {
        break missingId;
      }

      id = R.id.cell_g;
      ConstraintLayout cellG = ViewBindings.findChildViewById(rootView, id);
      if (cellG == null) {
        break missingId;
      }

      id = R.id.cell_h;
      ConstraintLayout cellH = ViewBindings.findChildViewById(rootView, id);
      if (cellH == null) {
        break missingId;
      }

      id = R.id.cell_i;
      ConstraintLayout cellI = ViewBindings.findChildViewById(rootView, id);
      if (cellI == null) {
        break missingId;
      }

      id = R.id.cell_j;
      ConstraintLayout cellJ = ViewBindings.findChildViewById(rootView, id);
      if (cellJ == null) {
        break missingId;
      }

      // Final check; passing it means all 25 lookups succeeded.
      id = R.id.cell_k;
      ConstraintLayout cellK = ViewBindings.findChildViewById(rootView, id);
      if (cellK == null) {
        break missingId;
      }

      // Constructs the binding only here, after every lookup has returned a view.
      return new FragmentStyleFormatterLineTypeChooserBinding((ConstraintLayout) rootView,
          buttonCancel, buttonLineTypeA, buttonLineTypeB, buttonLineTypeC, buttonLineTypeD,
          buttonLineTypeE, buttonLineTypeF, buttonLineTypeG, buttonLineTypeH, buttonLineTypeI,
          buttonLineTypeJ, buttonLineTypeK, calloutBG, cellA, cellB, cellC, cellD, cellE, cellF,
          cellG, cellH, cellI, cellJ, cellK);
    }
    // Reached only through a break, so id holds a missing view's id; getResourceName expands it to
    // the package:type/entry form, ending for example in id/cell_c.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so neither bind nor inflate ever yields a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
