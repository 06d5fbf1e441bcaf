/*
 * Gathers the views of the fragment_pdf_placement_tools layout into one object: a cancel
 * FrameLayout and seven LinearLayouts, placementToolA through placementToolG. Either inflate
 * overload builds the tree and passes its root to bind. bind checks eight ids in turn and calls
 * the private constructor only when every view is found. getRoot returns the top-level
 * ConstraintLayout.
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

public final class FragmentPdfPlacementToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  /**
   * Found under the layout id placementTool_A; fields B through G match placementTool_B through
   * placementTool_G in the same way.
   */
  @NonNull
  public final LinearLayout placementToolA;

  @NonNull
  public final LinearLayout placementToolB;

  @NonNull
  public final LinearLayout placementToolC;

  @NonNull
  public final LinearLayout placementToolD;

  @NonNull
  public final LinearLayout placementToolE;

  @NonNull
  public final LinearLayout placementToolF;

  @NonNull
  public final LinearLayout placementToolG;

  private FragmentPdfPlacementToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout placementToolA,
      @NonNull LinearLayout placementToolB, @NonNull LinearLayout placementToolC,
      @NonNull LinearLayout placementToolD, @NonNull LinearLayout placementToolE,
      @NonNull LinearLayout placementToolF, @NonNull LinearLayout placementToolG) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.placementToolA = placementToolA;
    this.placementToolB = placementToolB;
    this.placementToolC = placementToolC;
    this.placementToolD = placementToolD;
    this.placementToolE = placementToolE;
    this.placementToolF = placementToolF;
    this.placementToolG = placementToolG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfPlacementToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to be resolved
    // against; the caller sizes and adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfPlacementToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterward, so the returned root is the
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_placement_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cancelButton first, then tools A to G, and stops at the first id not found, so only
   * that one id appears in the error. rootView must be this layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentPdfPlacementToolsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.placementTool_A;
      LinearLayout placementToolA = ViewBindings.findChildViewById(rootView, id);
      if (placementToolA == null) {
        break missingId;
      }

      id = R.id.placementTool_B;
      LinearLayout placementToolB = ViewBindings.findChildViewById(rootView, id);
      if (placementToolB == null) {
        break missingId;
      }

      id = R.id.placementTool_C;
      LinearLayout placementToolC = ViewBindings.findChildViewById(rootView, id);
      if (placementToolC == null) {
        break missingId;
      }

      id = R.id.placementTool_D;
      LinearLayout placementToolD = ViewBindings.findChildViewById(rootView, id);
      if (placementToolD == null) {
        break missingId;
      }

      id = R.id.placementTool_E;
      LinearLayout placementToolE = ViewBindings.findChildViewById(rootView, id);
      if (placementToolE == null) {
        break missingId;
      }

      id = R.id.placementTool_F;
      LinearLayout placementToolF = ViewBindings.findChildViewById(rootView, id);
      if (placementToolF == null) {
        break missingId;
      }

      id = R.id.placementTool_G;
      LinearLayout placementToolG = ViewBindings.findChildViewById(rootView, id);
      if (placementToolG == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView belongs to a layout whose top view is not a ConstraintLayout.
      return new FragmentPdfPlacementToolsBinding((ConstraintLayout) rootView, cancelButton,
          placementToolA, placementToolB, placementToolC, placementToolD, placementToolE,
          placementToolF, placementToolG);
    }
    // getResourceName turns the id held at the break into its full name, for example one ending in
    // id/placementTool_C when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
