/*
 * Binds the edit ribbon layout's copy, cut, delete, paste, undo and redo buttons, its styling and
 * alignment containers, its scroll view and its splitter to typed final fields. inflate builds the
 * layout and passes its root to bind. bind checks eleven ids in turn and either constructs the
 * binding or throws, naming the first id that is absent. The root must be a ConstraintLayout,
 * because bind casts it to that type when constructing the binding.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentPowerPointEditRibbonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * Looked up by the underscore id font_styling_container, as are the other two containers. The
   * field name drops the underscores, so search resources by the id, not the field name.
   */
  @NonNull
  public final LinearLayout fontStylingContainer;

  @NonNull
  public final LinearLayout horizontalAlignmentContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout textStylingContainer;

  /**
   * Only bind calls this, after checking each argument, so the fields are never null once set.
   */
  private FragmentPowerPointEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonCut,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull LinearLayout fontStylingContainer, @NonNull LinearLayout horizontalAlignmentContainer,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull View ribbonHorizontalSplitter, @NonNull LinearLayout textStylingContainer) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.fontStylingContainer = fontStylingContainer;
    this.horizontalAlignmentContainer = horizontalAlignmentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.textStylingContainer = textStylingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: root layout parameters that need a parent are not applied,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the layout root itself; attaching, when
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_power_point_edit_ribbon, parent, false);
    // A null parent is accepted only while attachToParent is false. Otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointEditRibbonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field-declaration order. When several views are missing, for example
    // buttonRedo and font_styling_container, the exception names buttonRedo, the earlier one.
    missingId: {
      id = R.id.buttonCopy;
      ImageButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonCut;
      ImageButton buttonCut = ViewBindings.findChildViewById(rootView, id);
      if (buttonCut == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonPaste;
      ImageButton buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.font_styling_container;
      // The assignment casts the lookup result to LinearLayout. A view with this id of another
      // class throws ClassCastException here instead of reaching the missing-view message.
      LinearLayout fontStylingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontStylingContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_alignment_container;
      LinearLayout horizontalAlignmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalAlignmentContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.text_styling_container;
      LinearLayout textStylingContainer = ViewBindings.findChildViewById(rootView, id);
      if (textStylingContainer == null) {
        break missingId;
      }

      // All eleven lookups succeeded to reach this point. The ConstraintLayout cast of rootView is
      // the last check.
      return new FragmentPowerPointEditRibbonBinding((ConstraintLayout) rootView, buttonCopy,
          buttonCut, buttonDelete, buttonPaste, buttonRedo, buttonUndo, fontStylingContainer,
          horizontalAlignmentContainer, horizontalScrollView, ribbonHorizontalSplitter,
          textStylingContainer);
    }
    // Converts the failing numeric id to a full name, such as package:id/text_styling_container,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
