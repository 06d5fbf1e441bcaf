/*
 * Binds the Excel cell alignment layout. Its root is a ConstraintLayout holding nine alignment
 * image buttons, three LinearLayout rows, an inner ConstraintLayout named alignDialog and a
 * FrameLayout held as the cancel button. inflate creates the tree from
 * fragment_excel_cell_alignment and hands its root to bind, which resolves all fourteen children
 * before building the holder. Construction happens only after every lookup succeeds, so each
 * public field is non-null, and a layout lacking any of these IDs makes bind throw instead.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelCellAlignmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton alignBottom;

  @NonNull
  public final ImageButton alignBottomLeft;

  @NonNull
  public final ImageButton alignBottomRight;

  @NonNull
  public final ImageButton alignCenter;

  /**
   * A ConstraintLayout nested below the root and distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout alignDialog;

  @NonNull
  public final ImageButton alignLeft;

  @NonNull
  public final ImageButton alignRight;

  @NonNull
  public final LinearLayout alignRowA;

  @NonNull
  public final LinearLayout alignRowB;

  @NonNull
  public final LinearLayout alignRowC;

  @NonNull
  public final ImageButton alignTop;

  @NonNull
  public final ImageButton alignTopLeft;

  @NonNull
  public final ImageButton alignTopRight;

  /**
   * Typed as FrameLayout, so callers get View and FrameLayout methods on it, not ImageButton ones.
   */
  @NonNull
  public final FrameLayout cancelButton;

  /**
   * Private; bind is the only caller and passes the views in the same order it looked them up.
   */
  private FragmentExcelCellAlignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton alignBottom, @NonNull ImageButton alignBottomLeft,
      @NonNull ImageButton alignBottomRight, @NonNull ImageButton alignCenter,
      @NonNull ConstraintLayout alignDialog, @NonNull ImageButton alignLeft,
      @NonNull ImageButton alignRight, @NonNull LinearLayout alignRowA,
      @NonNull LinearLayout alignRowB, @NonNull LinearLayout alignRowC,
      @NonNull ImageButton alignTop, @NonNull ImageButton alignTopLeft,
      @NonNull ImageButton alignTopRight, @NonNull FrameLayout cancelButton) {
    this.rootView = rootView;
    this.alignBottom = alignBottom;
    this.alignBottomLeft = alignBottomLeft;
    this.alignBottomRight = alignBottomRight;
    this.alignCenter = alignCenter;
    this.alignDialog = alignDialog;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
    this.alignRowA = alignRowA;
    this.alignRowB = alignRowB;
    this.alignRowC = alignRowC;
    this.alignTop = alignTop;
    this.alignTopLeft = alignTopLeft;
    this.alignTopRight = alignTopRight;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload that inflates with no parent and leaves the tree detached.
   */
  @NonNull
  public static FragmentExcelCellAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelCellAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a non-null parent still supplies layout
    // parameters. Attaching happens separately below and throws a NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_excel_cell_alignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws after the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExcelCellAlignmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups follow constructor parameter order, not resource-name order: alignDialog is checked
    // between align_center and align_left. So if both align_left and alignDialog were missing, the
    // message would name alignDialog.
    missingId: {
      id = R.id.align_bottom;
      ImageButton alignBottom = ViewBindings.findChildViewById(rootView, id);
      if (alignBottom == null) {
        break missingId;
      }

      id = R.id.align_bottom_left;
      ImageButton alignBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignBottomLeft == null) {
        break missingId;
      }

      id = R.id.align_bottom_right;
      ImageButton alignBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (alignBottomRight == null) {
        break missingId;
      }

      id = R.id.align_center;
      ImageButton alignCenter = ViewBindings.findChildViewById(rootView, id);
      if (alignCenter == null) {
        break missingId;
      }

      id = R.id.alignDialog;
      ConstraintLayout alignDialog = ViewBindings.findChildViewById(rootView, id);
      if (alignDialog == null) {
        break missingId;
      }

      id = R.id.align_left;
      ImageButton alignLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignLeft == null) {
        break missingId;
      }

      id = R.id.align_right;
      ImageButton alignRight = ViewBindings.findChildViewById(rootView, id);
      if (alignRight == null) {
        break missingId;
      }

      id = R.id.alignRow_A;
      LinearLayout alignRowA = ViewBindings.findChildViewById(rootView, id);
      if (alignRowA == null) {
        break missingId;
      }

      id = R.id.alignRow_B;
      LinearLayout alignRowB = ViewBindings.findChildViewById(rootView, id);
      if (alignRowB == null) {
        break missingId;
      }

      id = R.id.alignRow_C;
      LinearLayout alignRowC = ViewBindings.findChildViewById(rootView, id);
      if (alignRowC == null) {
        break missingId;
      }

      id = R.id.align_top;
      ImageButton alignTop = ViewBindings.findChildViewById(rootView, id);
      if (alignTop == null) {
        break missingId;
      }

      id = R.id.align_top_left;
      ImageButton alignTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignTopLeft == null) {
        break missingId;
      }

      id = R.id.align_top_right;
      ImageButton alignTopRight = ViewBindings.findChildViewById(rootView, id);
      if (alignTopRight == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. A root that is not a
      // ConstraintLayout fails this cast with a ClassCastException instead of the missing-view
      // message.
      return new FragmentExcelCellAlignmentBinding((ConstraintLayout) rootView, alignBottom,
          alignBottomLeft, alignBottomRight, alignCenter, alignDialog, alignLeft, alignRight,
          alignRowA, alignRowB, alignRowC, alignTop, alignTopLeft, alignTopRight, cancelButton);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // resource name for the message. If that ID cannot be resolved, getResourceName throws its own
    // exception first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
