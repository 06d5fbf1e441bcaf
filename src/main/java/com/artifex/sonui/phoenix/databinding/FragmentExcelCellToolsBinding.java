/*
 * Ties the cell tools layout's views to typed public fields: a FrameLayout cancel control and six
 * LinearLayouts named cellToolA through cellToolF. Either inflate overload builds the tree from
 * R.layout.fragment_excel_cell_tools and hands its root to bind. bind finds each child by ID and
 * builds the binding only when all seven exist; otherwise it throws an exception naming the first
 * missing ID.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelCellToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  /**
   * Fields A to F come from the IDs cellTool_A to cellTool_F, with the underscore dropped.
   */
  @NonNull
  public final LinearLayout cellToolA;

  @NonNull
  public final LinearLayout cellToolB;

  @NonNull
  public final LinearLayout cellToolC;

  @NonNull
  public final LinearLayout cellToolD;

  @NonNull
  public final LinearLayout cellToolE;

  @NonNull
  public final LinearLayout cellToolF;

  private FragmentExcelCellToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout cellToolA,
      @NonNull LinearLayout cellToolB, @NonNull LinearLayout cellToolC,
      @NonNull LinearLayout cellToolD, @NonNull LinearLayout cellToolE,
      @NonNull LinearLayout cellToolF) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cellToolA = cellToolA;
    this.cellToolB = cellToolB;
    this.cellToolC = cellToolC;
    this.cellToolD = cellToolD;
    this.cellToolE = cellToolE;
    this.cellToolF = cellToolF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelCellToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelCellToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the one-argument overload: parent supplies layout params only, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_excel_cell_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelCellToolsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in the exception below.
    int id;
    // Lookups run in the order cancelButton, then A to F. If cellTool_C is the first absent ID, id
    // still holds it at the break, and the message names cellTool_C.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cellTool_A;
      LinearLayout cellToolA = ViewBindings.findChildViewById(rootView, id);
      if (cellToolA == null) {
        break missingId;
      }

      id = R.id.cellTool_B;
      LinearLayout cellToolB = ViewBindings.findChildViewById(rootView, id);
      if (cellToolB == null) {
        break missingId;
      }

      id = R.id.cellTool_C;
      LinearLayout cellToolC = ViewBindings.findChildViewById(rootView, id);
      if (cellToolC == null) {
        break missingId;
      }

      id = R.id.cellTool_D;
      LinearLayout cellToolD = ViewBindings.findChildViewById(rootView, id);
      if (cellToolD == null) {
        break missingId;
      }

      id = R.id.cellTool_E;
      LinearLayout cellToolE = ViewBindings.findChildViewById(rootView, id);
      if (cellToolE == null) {
        break missingId;
      }

      id = R.id.cellTool_F;
      LinearLayout cellToolF = ViewBindings.findChildViewById(rootView, id);
      if (cellToolF == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout. The
      // six LinearLayout arguments must stay in A to F order, since a swap would still compile.
      return new FragmentExcelCellToolsBinding((ConstraintLayout) rootView, cancelButton, cellToolA,
          cellToolB, cellToolC, cellToolD, cellToolE, cellToolF);
    }
    // getResourceName renders the failed ID as package:id/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
