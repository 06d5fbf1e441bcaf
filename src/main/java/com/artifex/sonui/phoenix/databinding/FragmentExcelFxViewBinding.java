/*
 * Binds the formula-entry strip layout: a ConstraintLayout root holding an ImageView, an EditText
 * and a plain View divider, each exposed as a non-null field. inflate produces the view and passes
 * it to bind. bind fails with a NullPointerException naming the first of the three ids it cannot
 * find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelFxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonFX;

  /**
   * The EditText that callers read or set; this class adds no listeners to it.
   */
  @NonNull
  public final EditText fxFormula;

  /**
   * Held as a plain View, so its type in the layout can be any View subclass without changing this
   * field.
   */
  @NonNull
  public final View ribbonHorizontalSplitter;

  private FragmentExcelFxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonFX, @NonNull EditText fxFormula,
      @NonNull View ribbonHorizontalSplitter) {
    this.rootView = rootView;
    this.buttonFX = buttonFX;
    this.fxFormula = fxFormula;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelFxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelFxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_excel_fx_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelFxViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Checks buttonFX, then fxFormula, then ribbonHorizontalSplitter, and reports the first one
    // missing.
    missingId: {
      id = R.id.buttonFX;
      ImageView buttonFX = ViewBindings.findChildViewById(rootView, id);
      if (buttonFX == null) {
        break missingId;
      }

      id = R.id.fxFormula;
      EditText fxFormula = ViewBindings.findChildViewById(rootView, id);
      if (fxFormula == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root.
      return new FragmentExcelFxViewBinding((ConstraintLayout) rootView, buttonFX, fxFormula,
          ribbonHorizontalSplitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
