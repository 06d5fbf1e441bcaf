/*
 * Binds the signatures ribbon layout to typed references for its seven image buttons and one
 * splitter view. A caller gets an instance through either inflate overload or through bind on a
 * view that is already inflated. Both inflate overloads end in bind, and bind is the only caller
 * of the private constructor. bind looks up each child by id in a fixed order. It either returns a
 * binding with all eight references set or throws for the first one it cannot find.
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

/**
 * Every public view field is final and filled once by the constructor, so each inflated layout
 * needs its own binding instance.
 */
public final class FragmentPdfSignaturesRibbonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDigitalSignatures;

  @NonNull
  public final ImageButton buttonESignatures;

  @NonNull
  public final ImageButton buttonNextSignature;

  @NonNull
  public final ImageButton buttonPreviousSignature;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final View ribbonHorizontalSplitter;

  /**
   * Takes views that are already found and stores them as given, because bind has done the lookups
   * and null checks.
   */
  private FragmentPdfSignaturesRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonDigitalSignatures,
      @NonNull ImageButton buttonESignatures, @NonNull ImageButton buttonNextSignature,
      @NonNull ImageButton buttonPreviousSignature, @NonNull ImageButton buttonRedo,
      @NonNull ImageButton buttonUndo, @NonNull View ribbonHorizontalSplitter) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDigitalSignatures = buttonDigitalSignatures;
    this.buttonESignatures = buttonESignatures;
    this.buttonNextSignature = buttonNextSignature;
    this.buttonPreviousSignature = buttonPreviousSignature;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, while the interface only promises a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfSignaturesRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfSignaturesRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. With false, the
    // inflater returns the layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_pdf_signatures_ribbon, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPdfSignaturesRibbonBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDigitalSignatures;
      ImageButton buttonDigitalSignatures = ViewBindings.findChildViewById(rootView, id);
      if (buttonDigitalSignatures == null) {
        break missingId;
      }

      id = R.id.buttonESignatures;
      ImageButton buttonESignatures = ViewBindings.findChildViewById(rootView, id);
      if (buttonESignatures == null) {
        break missingId;
      }

      id = R.id.buttonNextSignature;
      ImageButton buttonNextSignature = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextSignature == null) {
        break missingId;
      }

      id = R.id.buttonPreviousSignature;
      ImageButton buttonPreviousSignature = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviousSignature == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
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

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentPdfSignaturesRibbonBinding((ConstraintLayout) rootView, buttonDelete,
          buttonDigitalSignatures, buttonESignatures, buttonNextSignature, buttonPreviousSignature,
          buttonRedo, buttonUndo, ribbonHorizontalSplitter);
    }
    // Reached only through a break. Here id holds the missing view, and its resource name, in the
    // form package:id/entry, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
