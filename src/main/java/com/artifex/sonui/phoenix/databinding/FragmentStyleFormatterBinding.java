/*
 * Binds the style formatter layout to typed references for its buttons, seek bar, preview, three
 * fragment containers, eight list cells and title labels, so the code that drives the formatter
 * can reach each one directly. Both inflate overloads end in bind, which searches for thirty-five
 * required views in a fixed order and constructs the binding only if all of them are present. The
 * first absent view stops the search and raises a NullPointerException carrying that view's
 * resource name. After construction the fields never change, so they describe the view tree as it
 * stood when bind ran.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;
import com.artifex.sonui.phoenix.StylePreview;

public final class FragmentStyleFormatterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which returns the
   * same ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageButton buttonDecreaseLineThickness;

  @NonNull
  public final ImageButton buttonFillColor;

  @NonNull
  public final ImageButton buttonIncreaseLineThickness;

  @NonNull
  public final ImageButton buttonLineColor;

  @NonNull
  public final ImageButton buttonLineStyleEnd;

  @NonNull
  public final ImageButton buttonLineStyleStart;

  @NonNull
  public final ImageButton buttonLineType;

  @NonNull
  public final Button buttonOkay;

  /**
   * Typed as plain View, so its lookup accepts a view of any class under that id, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View calloutBG;

  /**
   * Holds the container view only; no fragment hosted inside it is reachable through this binding,
   * and the same holds for the other two container fields.
   */
  @NonNull
  public final FragmentContainerView colorChooserFragment;

  @NonNull
  public final FragmentContainerView lineEndingChooserFragment;

  @NonNull
  public final TextView lineThickness;

  @NonNull
  public final FragmentContainerView lineTypeChooserFragment;

  @NonNull
  public final TextView opacityTitle;

  @NonNull
  public final TextView opacityValue;

  /**
   * Typed as the app's StylePreview class, so the view with this id must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StylePreview previewGrid;

  /**
   * The field name drops the underscore of its resource id; the lookup in bind uses
   * R.id.seekBar_A.
   */
  @NonNull
  public final SeekBar seekBarA;

  /**
   * Eight list cells are separate fields numbered 0 to 7, matching ids styleFormatterListCell_0
   * through styleFormatterListCell_7; nothing indexes them, so code that loops over the cells has
   * to list each field.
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
  public final TextView titleFillColor;

  @NonNull
  public final TextView titleLineColor;

  @NonNull
  public final TextView titleLineStyleEnd;

  @NonNull
  public final TextView titleLineStyleStart;

  @NonNull
  public final TextView titleLineThickness;

  @NonNull
  public final TextView titleLineType;

  @NonNull
  public final TextView titleStyle;

  @NonNull
  public final TextView toolTitle;

  /**
   * Takes the views in the same order that bind passes them; because many arguments share a type
   * (eight ConstraintLayouts, many TextViews and ImageButtons), swapping two of them in the call
   * would still compile but would bind the wrong view to a field.
   */
  private FragmentStyleFormatterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull Button buttonCancel,
      @NonNull ImageButton buttonDecreaseLineThickness, @NonNull ImageButton buttonFillColor,
      @NonNull ImageButton buttonIncreaseLineThickness, @NonNull ImageButton buttonLineColor,
      @NonNull ImageButton buttonLineStyleEnd, @NonNull ImageButton buttonLineStyleStart,
      @NonNull ImageButton buttonLineType, @NonNull Button buttonOkay, @NonNull View calloutBG,
      @NonNull FragmentContainerView colorChooserFragment,
      @NonNull FragmentContainerView lineEndingChooserFragment,
      @NonNull TextView lineThickness, @NonNull FragmentContainerView lineTypeChooserFragment,
      @NonNull TextView opacityTitle, @NonNull TextView opacityValue,
      @NonNull StylePreview previewGrid, @NonNull SeekBar seekBarA,
      @NonNull ConstraintLayout styleFormatterListCell0,
      @NonNull ConstraintLayout styleFormatterListCell1,
      @NonNull ConstraintLayout styleFormatterListCell2,
      @NonNull ConstraintLayout styleFormatterListCell3,
      @NonNull ConstraintLayout styleFormatterListCell4,
      @NonNull ConstraintLayout styleFormatterListCell5,
      @NonNull ConstraintLayout styleFormatterListCell6,
      @NonNull ConstraintLayout styleFormatterListCell7, @NonNull TextView titleFillColor,
      @NonNull TextView titleLineColor, @NonNull TextView titleLineStyleEnd,
      @NonNull TextView titleLineStyleStart, @NonNull TextView titleLineThickness,
      @NonNull TextView titleLineType, @NonNull TextView titleStyle, @NonNull TextView toolTitle) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.buttonCancel = buttonCancel;
    this.buttonDecreaseLineThickness = buttonDecreaseLineThickness;
    this.buttonFillColor = buttonFillColor;
    this.buttonIncreaseLineThickness = buttonIncreaseLineThickness;
    this.buttonLineColor = buttonLineColor;
    this.buttonLineStyleEnd = buttonLineStyleEnd;
    this.buttonLineStyleStart = buttonLineStyleStart;
    this.buttonLineType = buttonLineType;
    this.buttonOkay = buttonOkay;
    this.calloutBG = calloutBG;
    this.colorChooserFragment = colorChooserFragment;
    this.lineEndingChooserFragment = lineEndingChooserFragment;
    this.lineThickness = lineThickness;
    this.lineTypeChooserFragment = lineTypeChooserFragment;
    this.opacityTitle = opacityTitle;
    this.opacityValue = opacityValue;
    this.previewGrid = previewGrid;
    this.seekBarA = seekBarA;
    this.styleFormatterListCell0 = styleFormatterListCell0;
    this.styleFormatterListCell1 = styleFormatterListCell1;
    this.styleFormatterListCell2 = styleFormatterListCell2;
    this.styleFormatterListCell3 = styleFormatterListCell3;
    this.styleFormatterListCell4 = styleFormatterListCell4;
    this.styleFormatterListCell5 = styleFormatterListCell5;
    this.styleFormatterListCell6 = styleFormatterListCell6;
    this.styleFormatterListCell7 = styleFormatterListCell7;
    this.titleFillColor = titleFillColor;
    this.titleLineColor = titleLineColor;
    this.titleLineStyleEnd = titleLineStyleEnd;
    this.titleLineStyleStart = titleLineStyleStart;
    this.titleLineThickness = titleLineThickness;
    this.titleLineType = titleLineType;
    this.titleStyle = titleStyle;
    this.toolTitle = toolTitle;
  }

  /**
   * Returns the same root on every call, because the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the root is not attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentStyleFormatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleFormatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet it still receives parent so it can build
    // layout parameters suited to that parent; attaching is done separately below, only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_style_formatter, parent, false);
    // The view is added to parent before bind runs; bind searches only beneath root, so attaching
    // does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the final step casts it and throws
   * ClassCastException otherwise; a missing view throws NullPointerException instead.
   */
  @NonNull
  public static FragmentStyleFormatterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and any miss breaks out of this labeled block, so
    // afterwards id holds exactly the id that failed; for example, if opacityTitle is missing, the
    // fifteen earlier views are found, id is left at R.id.opacityTitle, and the nineteen later
    // lookups never run.
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      // findChildViewById returns a generic type, so the assignment to a declared class casts the
      // result; a view of an unexpected class under this id throws ClassCastException here instead
      // of reaching the missing-view path.
      FrameLayout buttonBackgroundBlocker = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDecreaseLineThickness;
      ImageButton buttonDecreaseLineThickness = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecreaseLineThickness == null) {
        break missingId;
      }

      id = R.id.buttonFillColor;
      ImageButton buttonFillColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonFillColor == null) {
        break missingId;
      }

      id = R.id.buttonIncreaseLineThickness;
      ImageButton buttonIncreaseLineThickness = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncreaseLineThickness == null) {
        break missingId;
      }

      id = R.id.buttonLineColor;
      ImageButton buttonLineColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineColor == null) {
        break missingId;
      }

      id = R.id.buttonLineStyleEnd;
      ImageButton buttonLineStyleEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineStyleEnd == null) {
        break missingId;
      }

      id = R.id.buttonLineStyleStart;
      ImageButton buttonLineStyleStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineStyleStart == null) {
        break missingId;
      }

      id = R.id.buttonLineType;
      ImageButton buttonLineType = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineType == null) {
        break missingId;
      }

      id = R.id.buttonOkay;
      Button buttonOkay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOkay == null) {
        break missingId;
      }

      id = R.id.calloutBG;
      View calloutBG = ViewBindings.findChildViewById(rootView, id);
      if (calloutBG == null) {
        break missingId;
      }

      id = R.id.colorChooserFragment;
      FragmentContainerView colorChooserFragment = ViewBindings.findChildViewById(rootView, id);
      if (colorChooserFragment == null) {
        break missingId;
      }

      id = R.id.lineEndingChooserFragment;
      FragmentContainerView lineEndingChooserFragment = ViewBindings.findChildViewById(rootView, id);
      if (lineEndingChooserFragment == null) {
        break missingId;
      }

      id = R.id.lineThickness;
      TextView lineThickness = ViewBindings.findChildViewById(rootView, id);
      if (lineThickness == null) {
        break missingId;
      }

      id = R.id.lineTypeChooserFragment;
      FragmentContainerView lineTypeChooserFragment = ViewBindings.findChildViewById(rootView, id);
      if (lineTypeChooserFragment == null) {
        break missingId;
      }

      id = R.id.opacityTitle;
      TextView opacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (opacityTitle == null) {
        break missingId;
      }

      id = R.id.opacityValue;
      TextView opacityValue = ViewBindings.findChildViewById(rootView, id);
      if (opacityValue == null) {
        break missingId;
      }

      id = R.id.previewGrid;
      StylePreview previewGrid = ViewBindings.findChildViewById(rootView, id);
      if (previewGrid == null) {
        break missingId;
      }

      // The resource id keeps its underscore, while the local variable and field use seekBarA.
      id = R.id.seekBar_A;
      SeekBar seekBarA = ViewBindings.findChildViewById(rootView, id);
      if (seekBarA == null) {
        break missingId;
      }

      // The cells are looked up one by one in number order; if, say, cell 3 is absent, the search
      // stops there and cells 4 to 7 are never checked.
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

      id = R.id.titleFillColor;
      TextView titleFillColor = ViewBindings.findChildViewById(rootView, id);
      if (titleFillColor == null) {
        break missingId;
      }

      id = R.id.titleLineColor;
      TextView titleLineColor = ViewBindings.findChildViewById(rootView, id);
      if (titleLineColor == null) {
        break missingId;
      }

      id = R.id.titleLineStyleEnd;
      TextView titleLineStyleEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleLineStyleEnd == null) {
        break missingId;
      }

      id = R.id.titleLineStyleStart;
      TextView titleLineStyleStart = ViewBindings.findChildViewById(rootView, id);
      if (titleLineStyleStart == null) {
        break missingId;
      }

      id = R.id.titleLineThickness;
      TextView titleLineThickness = ViewBindings.findChildViewById(rootView, id);
      if (titleLineThickness == null) {
        break missingId;
      }

      id = R.id.titleLineType;
      TextView titleLineType = ViewBindings.findChildViewById(rootView, id);
      if (titleLineType == null) {
        break missingId;
      }

      id = R.id.titleStyle;
      TextView titleStyle = ViewBindings.findChildViewById(rootView, id);
      if (titleStyle == null) {
        break missingId;
      }

      id = R.id.toolTitle;
      TextView toolTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded; the arguments follow the
      // constructor's parameter order exactly.
      return new FragmentStyleFormatterBinding((ConstraintLayout) rootView, buttonBackgroundBlocker,
          buttonCancel, buttonDecreaseLineThickness, buttonFillColor, buttonIncreaseLineThickness,
          buttonLineColor, buttonLineStyleEnd, buttonLineStyleStart, buttonLineType, buttonOkay,
          calloutBG, colorChooserFragment, lineEndingChooserFragment, lineThickness,
          lineTypeChooserFragment, opacityTitle, opacityValue, previewGrid, seekBarA,
          styleFormatterListCell0, styleFormatterListCell1, styleFormatterListCell2,
          styleFormatterListCell3, styleFormatterListCell4, styleFormatterListCell5,
          styleFormatterListCell6, styleFormatterListCell7, titleFillColor, titleLineColor,
          titleLineStyleEnd, titleLineStyleStart, titleLineThickness, titleLineType, titleStyle,
          toolTitle);
    }
    // Turns the failed integer id into its full resource name, such as package:id/opacityTitle in
    // the example above, so the exception message names the view the layout lacks rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
