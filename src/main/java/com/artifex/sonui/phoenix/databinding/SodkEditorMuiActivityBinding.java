/*
 * Wraps the sodk_editor_mui_activity layout, whose root view doubles as modernUiContainer. bind
 * performs no child lookups: it checks for null and casts the root. As a result, getRoot and
 * modernUiContainer refer to the same ConstraintLayout instance.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

public final class SodkEditorMuiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout modernUiContainer;

  private SodkEditorMuiActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout modernUiContainer) {
    this.rootView = rootView;
    this.modernUiContainer = modernUiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SodkEditorMuiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SodkEditorMuiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sodk_editor_mui_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SodkEditorMuiActivityBinding bind(@NonNull View rootView) {
    // The only explicit check in bind: a null root is rejected with an exception naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call is made, because this field is the root itself. A root that is not
    // a ConstraintLayout fails here with ClassCastException.
    ConstraintLayout modernUiContainer = (ConstraintLayout) rootView;

    return new SodkEditorMuiActivityBinding((ConstraintLayout) rootView, modernUiContainer);
  }
}
