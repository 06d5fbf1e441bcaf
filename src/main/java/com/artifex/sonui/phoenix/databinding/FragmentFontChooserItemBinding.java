/*
 * Binds one font chooser row: a RelativeLayout root containing a single TextView with id name.
 * inflate creates the row, and bind checks that the TextView is there, throwing otherwise. Unlike
 * the ConstraintLayout-rooted bindings, the root here is a RelativeLayout, so bind casts to that
 * type.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentFontChooserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The row's label, found by R.id.name among the root's descendants.
   */
  @NonNull
  public final TextView name;

  private FragmentFontChooserItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent container is passed in and attachToParent is false, the row gets that
    // container's layout params but stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.fragment_font_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontChooserItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // With one child the block has a single check; a missing name TextView is reported as a
    // NullPointerException naming R.id.name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new FragmentFontChooserItemBinding((RelativeLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
