/*
 * Binds the freeze-tools layout to typed fields: a ConstraintLayout root holding a cancel
 * FrameLayout, four LinearLayout tool entries and a label TextView. inflate creates the view and
 * hands it to bind. bind looks up all six children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelFreezeToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout, so only ViewGroup and View methods are available on it.
   */
  @NonNull
  public final FrameLayout cancelButton;

  /**
   * The four freezeTool fields map to ids written with an underscore, freezeTool_A to
   * freezeTool_D, while the field names drop it.
   */
  @NonNull
  public final LinearLayout freezeToolA;

  @NonNull
  public final LinearLayout freezeToolB;

  @NonNull
  public final LinearLayout freezeToolC;

  @NonNull
  public final LinearLayout freezeToolD;

  /**
   * Bound from the snake_case id label_freeze_panes, so renaming that id in the layout means
   * changing the lookup in bind as well.
   */
  @NonNull
  public final TextView labelFreezePanes;

  private FragmentExcelFreezeToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout freezeToolA,
      @NonNull LinearLayout freezeToolB, @NonNull LinearLayout freezeToolC,
      @NonNull LinearLayout freezeToolD, @NonNull TextView labelFreezePanes) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.freezeToolA = freezeToolA;
    this.freezeToolB = freezeToolB;
    this.freezeToolC = freezeToolC;
    this.freezeToolD = freezeToolD;
    this.labelFreezePanes = labelFreezePanes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelFreezeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelFreezeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment to parent happens next, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_excel_freeze_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelFreezeToolsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Order here is cancelButton, the four tools A to D, then the label, and the first absent id
    // in that order is the one reported.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.freezeTool_A;
      LinearLayout freezeToolA = ViewBindings.findChildViewById(rootView, id);
      if (freezeToolA == null) {
        break missingId;
      }

      id = R.id.freezeTool_B;
      LinearLayout freezeToolB = ViewBindings.findChildViewById(rootView, id);
      if (freezeToolB == null) {
        break missingId;
      }

      id = R.id.freezeTool_C;
      LinearLayout freezeToolC = ViewBindings.findChildViewById(rootView, id);
      if (freezeToolC == null) {
        break missingId;
      }

      id = R.id.freezeTool_D;
      LinearLayout freezeToolD = ViewBindings.findChildViewById(rootView, id);
      if (freezeToolD == null) {
        break missingId;
      }

      id = R.id.label_freeze_panes;
      TextView labelFreezePanes = ViewBindings.findChildViewById(rootView, id);
      if (labelFreezePanes == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children exist.
      return new FragmentExcelFreezeToolsBinding((ConstraintLayout) rootView, cancelButton,
          freezeToolA, freezeToolB, freezeToolC, freezeToolD, labelFreezePanes);
    }
    // For example, a layout without freezeTool_C leaves id at R.id.freezeTool_C, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
