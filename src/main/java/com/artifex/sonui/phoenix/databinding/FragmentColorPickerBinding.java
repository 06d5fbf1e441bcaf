/*
 * Binds the colour picker fragment layout, rooted in a FrameLayout: four seek bars (colorA,
 * colorB, colorG, colorR), a preview button, OK and Cancel buttons, a RelativeLayout colorSelector
 * and an EditText strColor. The one-argument inflate creates a detached view, and the
 * three-argument form adds it to the parent only on request. bind looks up all nine ids in order
 * and throws a NullPointerException naming the first missing one.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentColorPickerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it receives, and getRoot returns that
   * narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnColorPreview;

  @NonNull
  public final SeekBar colorA;

  @NonNull
  public final SeekBar colorB;

  @NonNull
  public final Button colorCancelBtn;

  @NonNull
  public final SeekBar colorG;

  @NonNull
  public final Button colorOkBtn;

  @NonNull
  public final SeekBar colorR;

  @NonNull
  public final RelativeLayout colorSelector;

  @NonNull
  public final EditText strColor;

  private FragmentColorPickerBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnColorPreview, @NonNull SeekBar colorA, @NonNull SeekBar colorB,
      @NonNull Button colorCancelBtn, @NonNull SeekBar colorG, @NonNull Button colorOkBtn,
      @NonNull SeekBar colorR, @NonNull RelativeLayout colorSelector, @NonNull EditText strColor) {
    this.rootView = rootView;
    this.btnColorPreview = btnColorPreview;
    this.colorA = colorA;
    this.colorB = colorB;
    this.colorCancelBtn = colorCancelBtn;
    this.colorG = colorG;
    this.colorOkBtn = colorOkBtn;
    this.colorR = colorR;
    this.colorSelector = colorSelector;
    this.strColor = strColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, so the root
    // returned is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so the labeled break leaves id on the first view that is
    // absent and skips the rest.
    missingId: {
      id = R.id.btnColorPreview;
      Button btnColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPreview == null) {
        break missingId;
      }

      id = R.id.colorA;
      SeekBar colorA = ViewBindings.findChildViewById(rootView, id);
      if (colorA == null) {
        break missingId;
      }

      id = R.id.colorB;
      SeekBar colorB = ViewBindings.findChildViewById(rootView, id);
      if (colorB == null) {
        break missingId;
      }

      id = R.id.colorCancelBtn;
      Button colorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorCancelBtn == null) {
        break missingId;
      }

      id = R.id.colorG;
      SeekBar colorG = ViewBindings.findChildViewById(rootView, id);
      if (colorG == null) {
        break missingId;
      }

      id = R.id.colorOkBtn;
      Button colorOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorOkBtn == null) {
        break missingId;
      }

      id = R.id.colorR;
      SeekBar colorR = ViewBindings.findChildViewById(rootView, id);
      if (colorR == null) {
        break missingId;
      }

      id = R.id.colorSelector;
      RelativeLayout colorSelector = ViewBindings.findChildViewById(rootView, id);
      if (colorSelector == null) {
        break missingId;
      }

      id = R.id.strColor;
      EditText strColor = ViewBindings.findChildViewById(rootView, id);
      if (strColor == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a FrameLayout; any other root type fails here
      // with a ClassCastException even when all ids are found.
      return new FragmentColorPickerBinding((FrameLayout) rootView, btnColorPreview, colorA, colorB,
          colorCancelBtn, colorG, colorOkBtn, colorR, colorSelector, strColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
