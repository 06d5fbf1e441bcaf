/*
 * Binds a layout whose views are inflated directly into a caller's parent, and exposes the
 * info_button found there. inflate adds the layout to parent and then binds parent itself, so
 * getRoot returns the caller's own view group rather than a new root.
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

public final class PagesViewInfoButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton infoButton;

  private PagesViewInfoButtonBinding(@NonNull View rootView, @NonNull ImageButton infoButton) {
    this.rootView = rootView;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesViewInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime check, because the annotation alone does not stop a null argument at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the inflated views to
    // parent. That is why bind is called with parent and not with the inflated result.
    inflater.inflate(R.layout.pages_view_info_button, parent);
    return bind(parent);
  }

  @NonNull
  public static PagesViewInfoButtonBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      return new PagesViewInfoButtonBinding(rootView, infoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
