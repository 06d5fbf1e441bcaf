/*
 * Binds the fragment_pdf_drawing_tools layout's cancelButton and its six drawingTool views to
 * final typed fields. The inflate overloads build the view tree and pass its root to bind. bind
 * looks each view up by id in order and either returns a complete binding through the private
 * constructor or throws, naming the first missing id. The root must be a ConstraintLayout, and it
 * is exposed only through getRoot.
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

public final class FragmentPdfDrawingToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so the cancelButton element must be a FrameLayout or a subclass; bind's
   * assignment casts it to that type.
   */
  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final LinearLayout drawingToolA;

  @NonNull
  public final LinearLayout drawingToolB;

  @NonNull
  public final LinearLayout drawingToolC;

  @NonNull
  public final LinearLayout drawingToolD;

  @NonNull
  public final LinearLayout drawingToolE;

  @NonNull
  public final LinearLayout drawingToolF;

  private FragmentPdfDrawingToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout drawingToolA,
      @NonNull LinearLayout drawingToolB, @NonNull LinearLayout drawingToolC,
      @NonNull LinearLayout drawingToolD, @NonNull LinearLayout drawingToolE,
      @NonNull LinearLayout drawingToolF) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.drawingToolA = drawingToolA;
    this.drawingToolB = drawingToolB;
    this.drawingToolC = drawingToolC;
    this.drawingToolD = drawingToolD;
    this.drawingToolE = drawingToolE;
    this.drawingToolF = drawingToolF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfDrawingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfDrawingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, then added only if attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_drawing_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfDrawingToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The layout ids carry an underscore (drawingTool_A) that the field names drop, so each pair
      // must be renamed separately. If drawingTool_C were absent, id would hold R.id.drawingTool_C
      // at the break, and the error would name it.
      id = R.id.drawingTool_A;
      LinearLayout drawingToolA = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolA == null) {
        break missingId;
      }

      id = R.id.drawingTool_B;
      LinearLayout drawingToolB = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolB == null) {
        break missingId;
      }

      id = R.id.drawingTool_C;
      LinearLayout drawingToolC = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolC == null) {
        break missingId;
      }

      id = R.id.drawingTool_D;
      LinearLayout drawingToolD = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolD == null) {
        break missingId;
      }

      id = R.id.drawingTool_E;
      LinearLayout drawingToolE = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolE == null) {
        break missingId;
      }

      id = R.id.drawingTool_F;
      LinearLayout drawingToolF = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolF == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all seven lookups, so a wrong root
      // class shows up as a ClassCastException only when every child was found.
      return new FragmentPdfDrawingToolsBinding((ConstraintLayout) rootView, cancelButton,
          drawingToolA, drawingToolB, drawingToolC, drawingToolD, drawingToolE, drawingToolF);
    }
    // Reports the first missing id as package:id/entry; for example, the name ends in
    // id/cancelButton when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
