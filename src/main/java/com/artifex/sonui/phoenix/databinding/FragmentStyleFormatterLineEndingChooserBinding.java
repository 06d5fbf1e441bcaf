/*
 * Binds the views of the line-ending chooser layout to typed, final fields, so callers reach each
 * child without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up every required child under the root in a fixed order. It then either builds the
 * binding through the private constructor or throws, naming the first absent id. Once built, the
 * object only holds references: it never re-checks or re-finds views, so its fields stay tied to
 * the root that was bound.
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
 * Instances come only from bind, so every field is set from a lookup that already succeeded, and
 * final fields mean a binding never points at a different view after construction.
 */
public final class FragmentStyleFormatterLineEndingChooserBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and reached through getRoot; bind casts the view it
   * received to ConstraintLayout before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id buttonCancel; the line-type chooser binding uses the same id name, and each
   * binding resolves it only within its own root.
   */
  @NonNull
  public final Button buttonCancel;

  /**
   * The ten ImageView fields from here to buttonLineEndingSquare are each looked up by the id of
   * the same name; nothing in this class links an image to a particular cell.
   */
  @NonNull
  public final ImageView buttonLineEndingButt;

  @NonNull
  public final ImageView buttonLineEndingCircle;

  @NonNull
  public final ImageView buttonLineEndingClosedArrowLeft;

  @NonNull
  public final ImageView buttonLineEndingClosedArrowRight;

  @NonNull
  public final ImageView buttonLineEndingDiamond;

  @NonNull
  public final ImageView buttonLineEndingNone;

  @NonNull
  public final ImageView buttonLineEndingOpenArrowLeft;

  @NonNull
  public final ImageView buttonLineEndingOpenArrowRight;

  @NonNull
  public final ImageView buttonLineEndingSlash;

  @NonNull
  public final ImageView buttonLineEndingSquare;

  /**
   * Declared as a plain View, so bind accepts any view type under the calloutBG id.
   */
  @NonNull
  public final View calloutBG;

  /**
   * The ten cell fields drop the underscore of their ids, so styleFormatterListCell_0 lands in
   * styleFormatterListCell0; renaming an id in the layout changes the field name that callers use.
   */
  @NonNull
  public final ConstraintLayout styleFormatterListCell0;

  @NonNull
  public final ConstraintLayout styleFormatterListCell1;

  @NonNull
  public final ConstraintLayout styleFormatterListCell2;

  @NonNull
  public final ConstraintLayout styleFormatterListCell3;

  @NonNull
  public final ConstraintLayout styleFormatterListCell4;

  @NonNull
  public final ConstraintLayout styleFormatterListCell5;

  @NonNull
  public final ConstraintLayout styleFormatterListCell6;

  @NonNull
  public final ConstraintLayout styleFormatterListCell7;

  @NonNull
  public final ConstraintLayout styleFormatterListCell8;

  @NonNull
  public final ConstraintLayout styleFormatterListCell9;

  /**
   * Private, so bind is the only way in. The argument order must match the call at the end of
   * bind, and because most parameters share a type, swapping two of them still compiles but binds
   * the wrong views.
   */
  private FragmentStyleFormatterLineEndingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull ImageView buttonLineEndingButt,
      @NonNull ImageView buttonLineEndingCircle, @NonNull ImageView buttonLineEndingClosedArrowLeft,
      @NonNull ImageView buttonLineEndingClosedArrowRight, @NonNull ImageView buttonLineEndingDiamond,
      @NonNull ImageView buttonLineEndingNone, @NonNull ImageView buttonLineEndingOpenArrowLeft,
      @NonNull ImageView buttonLineEndingOpenArrowRight, @NonNull ImageView buttonLineEndingSlash,
      @NonNull ImageView buttonLineEndingSquare, @NonNull View calloutBG,
      @NonNull ConstraintLayout styleFormatterListCell0,
      @NonNull ConstraintLayout styleFormatterListCell1,
      @NonNull ConstraintLayout styleFormatterListCell2,
      @NonNull ConstraintLayout styleFormatterListCell3,
      @NonNull ConstraintLayout styleFormatterListCell4,
      @NonNull ConstraintLayout styleFormatterListCell5,
      @NonNull ConstraintLayout styleFormatterListCell6,
      @NonNull ConstraintLayout styleFormatterListCell7,
      @NonNull ConstraintLayout styleFormatterListCell8,
      @NonNull ConstraintLayout styleFormatterListCell9) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLineEndingButt = buttonLineEndingButt;
    this.buttonLineEndingCircle = buttonLineEndingCircle;
    this.buttonLineEndingClosedArrowLeft = buttonLineEndingClosedArrowLeft;
    this.buttonLineEndingClosedArrowRight = buttonLineEndingClosedArrowRight;
    this.buttonLineEndingDiamond = buttonLineEndingDiamond;
    this.buttonLineEndingNone = buttonLineEndingNone;
    this.buttonLineEndingOpenArrowLeft = buttonLineEndingOpenArrowLeft;
    this.buttonLineEndingOpenArrowRight = buttonLineEndingOpenArrowRight;
    this.buttonLineEndingSlash = buttonLineEndingSlash;
    this.buttonLineEndingSquare = buttonLineEndingSquare;
    this.calloutBG = calloutBG;
    this.styleFormatterListCell0 = styleFormatterListCell0;
    this.styleFormatterListCell1 = styleFormatterListCell1;
    this.styleFormatterListCell2 = styleFormatterListCell2;
    this.styleFormatterListCell3 = styleFormatterListCell3;
    this.styleFormatterListCell4 = styleFormatterListCell4;
    this.styleFormatterListCell5 = styleFormatterListCell5;
    this.styleFormatterListCell6 = styleFormatterListCell6;
    this.styleFormatterListCell7 = styleFormatterListCell7;
    this.styleFormatterListCell8 = styleFormatterListCell8;
    this.styleFormatterListCell9 = styleFormatterListCell9;
  }

  /**
   * Returns the same root that was bound, typed as ConstraintLayout rather than the plain View
   * that ViewBinding allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentStyleFormatterLineEndingChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws.
   */
  @NonNull
  public static FragmentStyleFormatterLineEndingChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand because LayoutInflater returns the parent instead of
    // the inflated view when it attaches, and bind needs the inflated root; passing parent still
    // lets its layout parameters apply.
    View root = inflater.inflate(R.layout.fragment_style_formatter_line_ending_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks one of the required ids, this throws after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * If every lookup succeeds but the root is not a ConstraintLayout, the cast in the final
   * constructor call throws ClassCastException instead of the NullPointerException at the end.
   */
  @NonNull
  public static FragmentStyleFormatterLineEndingChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the id that failed. For example, if
    // both calloutBG and styleFormatterListCell_3 are absent, calloutBG is checked first and is
    // the one reported.
    missingId: {
      id = R.id.buttonCancel;
      // The lookup searches the children of rootView, and its generic result is assigned without a
      // type check, so a view of another class under this id fails at this assignment.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingButt;
      ImageView buttonLineEndingButt = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingButt == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingCircle;
      ImageView buttonLineEndingCircle = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingCircle == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingClosedArrowLeft;
      ImageView buttonLineEndingClosedArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingClosedArrowLeft == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingClosedArrowRight;
      ImageView buttonLineEndingClosedArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingClosedArrowRight == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingDiamond;
      ImageView buttonLineEndingDiamond = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingDiamond == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingNone;
      ImageView buttonLineEndingNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingNone == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingOpenArrowLeft;
      ImageView buttonLineEndingOpenArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingOpenArrowLeft == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingOpenArrowRight;
      ImageView buttonLineEndingOpenArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingOpenArrowRight == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingSlash;
      ImageView buttonLineEndingSlash = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingSlash == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingSquare;
      ImageView buttonLineEndingSquare = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineEndingSquare == null) {
        break missingId;
      }

      id = R.id.calloutBG;
      View calloutBG = ViewBindings.findChildViewById(rootView, id);
      if (calloutBG == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_0;
      ConstraintLayout styleFormatterListCell0 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell0 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_1;
      ConstraintLayout styleFormatterListCell1 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell1 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_2;
      ConstraintLayout styleFormatterListCell2 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell2 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_3;
      ConstraintLayout styleFormatterListCell3 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell3 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_4;
      ConstraintLayout styleFormatterListCell4 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell4 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_5;
      ConstraintLayout styleFormatterListCell5 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell5 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_6;
      ConstraintLayout styleFormatterListCell6 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell6 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_7;
      ConstraintLayout styleFormatterListCell7 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell7 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_8;
      ConstraintLayout styleFormatterListCell8 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell8 == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 22 lookups found their view.
      id = R.id.styleFormatterListCell_9;
      ConstraintLayout styleFormatterListCell9 = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterListCell9 == null) {
        break missingId;
      }

      // The only call to the constructor, made after every lookup has passed.
      return new FragmentStyleFormatterLineEndingChooserBinding((ConstraintLayout) rootView,
          buttonCancel, buttonLineEndingButt, buttonLineEndingCircle, buttonLineEndingClosedArrowLeft,
          buttonLineEndingClosedArrowRight, buttonLineEndingDiamond, buttonLineEndingNone,
          buttonLineEndingOpenArrowLeft, buttonLineEndingOpenArrowRight, buttonLineEndingSlash,
          buttonLineEndingSquare, calloutBG, styleFormatterListCell0, styleFormatterListCell1,
          styleFormatterListCell2, styleFormatterListCell3, styleFormatterListCell4,
          styleFormatterListCell5, styleFormatterListCell6, styleFormatterListCell7,
          styleFormatterListCell8, styleFormatterListCell9);
    }
    // Reached only through a break, so id names a missing view; getResourceName gives the full
    // package:type/entry form, ending for example in id/calloutBG.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
