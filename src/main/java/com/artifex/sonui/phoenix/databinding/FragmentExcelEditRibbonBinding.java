/*
 * Binds the views of the fragment_excel_edit_ribbon layout. inflate builds that hierarchy and
 * passes its root to bind, which looks up six buttons, two styling containers and a horizontal
 * scroll view in a fixed sequence. bind then either returns an immutable binding or throws, naming
 * the first ID it could not find; getRoot returns the same root that was bound.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelEditRibbonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * Bound from the font_styling_container ID; the snake_case layout ID and the camelCase field
   * name must be kept in step by hand.
   */
  @NonNull
  public final LinearLayout fontStylingContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Bound from the text_styling_container ID, following the same mapping as fontStylingContainer.
   */
  @NonNull
  public final LinearLayout textStylingContainer;

  /**
   * Private, so the only route to an instance is bind, which guarantees that none of the arguments
   * is null.
   */
  private FragmentExcelEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonCut,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull LinearLayout fontStylingContainer, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout textStylingContainer) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.fontStylingContainer = fontStylingContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.textStylingContainer = textStylingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for building layout params; attaching is left to addView below,
    // so bind always receives the ribbon root and never the parent.
    View root = inflater.inflate(R.layout.fragment_excel_edit_ribbon, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelEditRibbonBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves this block with id still set to the missing view's ID, and
    // the code after the block reports it.
    missingId: {
      id = R.id.buttonCopy;
      ImageButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonCut;
      ImageButton buttonCut = ViewBindings.findChildViewById(rootView, id);
      if (buttonCut == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonPaste;
      ImageButton buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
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

      id = R.id.font_styling_container;
      LinearLayout fontStylingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontStylingContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.text_styling_container;
      LinearLayout textStylingContainer = ViewBindings.findChildViewById(rootView, id);
      if (textStylingContainer == null) {
        break missingId;
      }

      // The six ImageButton arguments are interchangeable as far as the compiler knows, so their
      // order here must match the constructor's parameters, or buttons would be bound to the wrong
      // fields.
      return new FragmentExcelEditRibbonBinding((ConstraintLayout) rootView, buttonCopy, buttonCut,
          buttonDelete, buttonPaste, buttonRedo, buttonUndo, fontStylingContainer,
          horizontalScrollView, textStylingContainer);
    }
    // Only the first missing ID in lookup order is named; with buttonCut and buttonUndo both
    // absent, the message names buttonCut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
