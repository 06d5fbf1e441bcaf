/*
 * Gathers the views of the fragment_pdf_redactions_ribbon layout into one object: seven
 * ImageButtons and a splitter View. Either inflate overload builds the tree and passes its root to
 * bind. bind checks the eight ids in turn and calls the private constructor only when all are
 * present. getRoot returns the top-level ConstraintLayout.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentPdfRedactionsRibbonBinding implements ViewBinding {
  /**
   * Kept private so the top of the tree is reached only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonApplyRedactions;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonRedactArea;

  @NonNull
  public final ImageButton buttonRedactText;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonSecureSave;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final View ribbonHorizontalSplitter;

  private FragmentPdfRedactionsRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonApplyRedactions, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonRedactArea, @NonNull ImageButton buttonRedactText,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonSecureSave,
      @NonNull ImageButton buttonUndo, @NonNull View ribbonHorizontalSplitter) {
    this.rootView = rootView;
    this.buttonApplyRedactions = buttonApplyRedactions;
    this.buttonDelete = buttonDelete;
    this.buttonRedactArea = buttonRedactArea;
    this.buttonRedactText = buttonRedactText;
    this.buttonRedo = buttonRedo;
    this.buttonSecureSave = buttonSecureSave;
    this.buttonUndo = buttonUndo;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfRedactionsRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to be resolved
    // against; the caller must size and add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfRedactionsRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the returned root is the
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_redactions_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order starting with buttonApplyRedactions and stops at the first one
   * absent, so only that id is reported. rootView must be this layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentPdfRedactionsRibbonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonApplyRedactions;
      ImageButton buttonApplyRedactions = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyRedactions == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonRedactArea;
      ImageButton buttonRedactArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedactArea == null) {
        break missingId;
      }

      id = R.id.buttonRedactText;
      ImageButton buttonRedactText = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedactText == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonSecureSave;
      ImageButton buttonSecureSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecureSave == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the unchecked cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new FragmentPdfRedactionsRibbonBinding((ConstraintLayout) rootView,
          buttonApplyRedactions, buttonDelete, buttonRedactArea, buttonRedactText, buttonRedo,
          buttonSecureSave, buttonUndo, ribbonHorizontalSplitter);
    }
    // getResourceName turns the id held at the break into its full name, for example one ending in
    // id/buttonSecureSave when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view breaks as soon as it is bound, rather
    // than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
