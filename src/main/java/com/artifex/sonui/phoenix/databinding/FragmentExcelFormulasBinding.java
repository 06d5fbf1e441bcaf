/*
 * Binds the views of the fragment_excel_formulas layout, which are a cancel control, a category
 * label, a list and an inner ConstraintLayout. inflate passes the inflated root to bind, which
 * looks up the four descendants in order and throws, naming the first absent one, before any
 * binding is built.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelFormulasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout rather than a button class, so only FrameLayout and View methods, click
   * listeners among them, are available on it without a cast.
   */
  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final ListView formulas;

  /**
   * A descendant of the root, not the root itself, since findChildViewById skips the starting
   * view; it is a separate object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout formulasDialog;

  private FragmentExcelFormulasBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull TextView category, @NonNull ListView formulas,
      @NonNull ConstraintLayout formulasDialog) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.category = category;
    this.formulas = formulas;
    this.formulasDialog = formulasDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; bind needs the inflated root itself, so attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_excel_formulas, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelFormulasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.formulas;
      ListView formulas = ViewBindings.findChildViewById(rootView, id);
      if (formulas == null) {
        break missingId;
      }

      id = R.id.formulasDialog;
      ConstraintLayout formulasDialog = ViewBindings.findChildViewById(rootView, id);
      if (formulasDialog == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all four lookups have passed.
      return new FragmentExcelFormulasBinding((ConstraintLayout) rootView, cancelButton, category,
          formulas, formulasDialog);
    }
    // With several views missing, only the first in lookup order is named, for example
    // cancelButton before formulas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
