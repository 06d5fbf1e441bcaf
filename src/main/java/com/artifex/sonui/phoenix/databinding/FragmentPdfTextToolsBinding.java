/*
 * Binds the PDF text tools layout to typed references for a cancel frame and four linear layouts
 * named A to D. Both inflate overloads end in bind. bind checks the five children by id in a fixed
 * order and then either builds the binding through the private constructor or throws an exception
 * naming the first id it could not find.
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

/**
 * Fields are final and set once, so a binding always reflects the single view tree it was built
 * from.
 */
public final class FragmentPdfTextToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final LinearLayout textToolA;

  @NonNull
  public final LinearLayout textToolB;

  @NonNull
  public final LinearLayout textToolC;

  @NonNull
  public final LinearLayout textToolD;

  private FragmentPdfTextToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout textToolA,
      @NonNull LinearLayout textToolB, @NonNull LinearLayout textToolC,
      @NonNull LinearLayout textToolD) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.textToolA = textToolA;
    this.textToolB = textToolB;
    this.textToolC = textToolC;
    this.textToolD = textToolD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfTextToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfTextToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters. False keeps the returned view as the
    // layout root and leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.fragment_pdf_text_tools, parent, false);
    // Passing true with a null parent fails on addView, so callers that want attaching must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfTextToolsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The layout ids keep underscores, as in textTool_A, while the fields drop them, so the
      // names differ between layout and code.
      id = R.id.textTool_A;
      LinearLayout textToolA = ViewBindings.findChildViewById(rootView, id);
      if (textToolA == null) {
        break missingId;
      }

      id = R.id.textTool_B;
      LinearLayout textToolB = ViewBindings.findChildViewById(rootView, id);
      if (textToolB == null) {
        break missingId;
      }

      id = R.id.textTool_C;
      LinearLayout textToolC = ViewBindings.findChildViewById(rootView, id);
      if (textToolC == null) {
        break missingId;
      }

      id = R.id.textTool_D;
      LinearLayout textToolD = ViewBindings.findChildViewById(rootView, id);
      if (textToolD == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws ClassCastException after all
      // five lookups have passed.
      return new FragmentPdfTextToolsBinding((ConstraintLayout) rootView, cancelButton, textToolA,
          textToolB, textToolC, textToolD);
    }
    // Only a break gets here, with id still holding the first view that was missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
