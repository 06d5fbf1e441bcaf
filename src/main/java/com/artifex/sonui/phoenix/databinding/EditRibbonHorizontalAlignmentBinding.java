/*
 * Binds the four alignment buttons (left, center, right, full) of the horizontal alignment ribbon
 * layout to typed fields. The layout is inflated straight into a required parent, which then acts
 * as the root view. bind resolves the buttons in a fixed order and stops at the first absent id.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class EditRibbonHorizontalAlignmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonAlignCenter;

  @NonNull
  public final ImageButton buttonAlignFull;

  @NonNull
  public final ImageButton buttonAlignLeft;

  @NonNull
  public final ImageButton buttonAlignRight;

  private EditRibbonHorizontalAlignmentBinding(@NonNull View rootView,
      @NonNull ImageButton buttonAlignCenter, @NonNull ImageButton buttonAlignFull,
      @NonNull ImageButton buttonAlignLeft, @NonNull ImageButton buttonAlignRight) {
    this.rootView = rootView;
    this.buttonAlignCenter = buttonAlignCenter;
    this.buttonAlignFull = buttonAlignFull;
    this.buttonAlignLeft = buttonAlignLeft;
    this.buttonAlignRight = buttonAlignRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRibbonHorizontalAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated views and becomes the root, so it cannot be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.edit_ribbon_horizontal_alignment, parent);
    return bind(parent);
  }

  @NonNull
  public static EditRibbonHorizontalAlignmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block doubles as the error path: a null lookup breaks out with id still set to
    // the missing view's id.
    missingId: {
      id = R.id.buttonAlignCenter;
      ImageButton buttonAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlignCenter == null) {
        break missingId;
      }

      id = R.id.buttonAlignFull;
      ImageButton buttonAlignFull = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlignFull == null) {
        break missingId;
      }

      id = R.id.buttonAlignLeft;
      ImageButton buttonAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlignLeft == null) {
        break missingId;
      }

      id = R.id.buttonAlignRight;
      ImageButton buttonAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlignRight == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new EditRibbonHorizontalAlignmentBinding(rootView, buttonAlignCenter, buttonAlignFull,
          buttonAlignLeft, buttonAlignRight);
    }
    // getResourceName gives the package-qualified name of that id, so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
