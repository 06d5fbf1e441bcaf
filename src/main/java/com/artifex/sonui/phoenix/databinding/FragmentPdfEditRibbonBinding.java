/*
 * Gathers the views of the fragment_pdf_edit_ribbon layout into one object, so callers use typed
 * fields instead of looking controls up by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each of the fourteen required children and calls the
 * private constructor only when all are present. getRoot then returns the ConstraintLayout at the
 * top of that tree, and every field is final, so a binding stays tied to the views it was built
 * from.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentPdfEditRibbonBinding implements ViewBinding {
  /**
   * Kept private so outside code reaches the top of the tree only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDrawTool;

  @NonNull
  public final ImageButton buttonPlacementTool;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonTextTool;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final ImageView chevronA;

  @NonNull
  public final ImageView chevronB;

  @NonNull
  public final ImageView chevronC;

  @NonNull
  public final View foregroundColor;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout styleFormatter;

  private FragmentPdfEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonDrawTool, @NonNull ImageButton buttonPlacementTool,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonTextTool,
      @NonNull ImageButton buttonUndo, @NonNull ImageView chevronA, @NonNull ImageView chevronB,
      @NonNull ImageView chevronC, @NonNull View foregroundColor, @NonNull FrameLayout frameLayout,
      @NonNull View ribbonHorizontalSplitter, @NonNull LinearLayout styleFormatter) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.buttonDelete = buttonDelete;
    this.buttonDrawTool = buttonDrawTool;
    this.buttonPlacementTool = buttonPlacementTool;
    this.buttonRedo = buttonRedo;
    this.buttonTextTool = buttonTextTool;
    this.buttonUndo = buttonUndo;
    this.chevronA = chevronA;
    this.chevronB = chevronB;
    this.chevronC = chevronC;
    this.foregroundColor = foregroundColor;
    this.frameLayout = frameLayout;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.styleFormatter = styleFormatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root element's layout_ attributes have no container to be resolved
   * against, so this suits callers that size and add the view themselves.
   */
  @NonNull
  public static FragmentPdfEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterward, so the value returned is the
    // layout's own root rather than the parent; a non-null parent still lets the inflater build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pdf_edit_ribbon, parent, false);
    // With attachToParent true, parent must be non-null; the view is added before bind runs, so
    // the binding refers to views already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id in a fixed order and stops at the first one
   * absent, so the error names only that id even if later ones are missing too. rootView must be
   * this layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentPdfEditRibbonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.backgroundColor;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDrawTool;
      ImageButton buttonDrawTool = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawTool == null) {
        break missingId;
      }

      id = R.id.buttonPlacementTool;
      ImageButton buttonPlacementTool = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlacementTool == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonTextTool;
      ImageButton buttonTextTool = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextTool == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.chevronA;
      ImageView chevronA = ViewBindings.findChildViewById(rootView, id);
      if (chevronA == null) {
        break missingId;
      }

      id = R.id.chevronB;
      ImageView chevronB = ViewBindings.findChildViewById(rootView, id);
      if (chevronB == null) {
        break missingId;
      }

      id = R.id.chevronC;
      ImageView chevronC = ViewBindings.findChildViewById(rootView, id);
      if (chevronC == null) {
        break missingId;
      }

      id = R.id.foregroundColor;
      View foregroundColor = ViewBindings.findChildViewById(rootView, id);
      if (foregroundColor == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.styleFormatter;
      LinearLayout styleFormatter = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatter == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the unchecked cast throws ClassCastException if
      // bind was handed the root of a layout whose top view is not a ConstraintLayout.
      return new FragmentPdfEditRibbonBinding((ConstraintLayout) rootView, backgroundColor,
          buttonDelete, buttonDrawTool, buttonPlacementTool, buttonRedo, buttonTextTool, buttonUndo,
          chevronA, chevronB, chevronC, foregroundColor, frameLayout, ribbonHorizontalSplitter,
          styleFormatter);
    }
    // getResourceName turns the numeric id into its full name, so a missing chevronB is reported
    // by a name ending in id/chevronB rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view breaks as soon as it is bound, not
    // later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
