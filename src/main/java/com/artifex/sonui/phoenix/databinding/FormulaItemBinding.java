/*
 * Binds a formula list item layout whose root is a LinearLayout holding description and formula
 * text views. Inflation always passes false to the inflater and adds the view to the parent itself
 * only when attachToParent is true, then binds against the new root. bind checks both ids and
 * throws, naming the first one missing.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FormulaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView formula;

  private FormulaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView formula) {
    this.rootView = rootView;
    this.description = description;
    this.formula = formula;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormulaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormulaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the layout params come from the parent before
    // the optional addView below.
    View root = inflater.inflate(R.layout.formula_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormulaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.formula;
      TextView formula = ViewBindings.findChildViewById(rootView, id);
      if (formula == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; the description and formula ids are
      // searched beneath it.
      return new FormulaItemBinding((LinearLayout) rootView, description, formula);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
