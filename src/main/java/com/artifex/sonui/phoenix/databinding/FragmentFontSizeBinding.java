/*
 * Binds the font size layout, whose ConstraintLayout root holds a blocker FrameLayout, an
 * ImageView and a SeekBar. inflate hands the new view to bind, which finds all three by id or
 * throws a NullPointerException naming the first absent one. This class only holds the SeekBar and
 * sets no range or listener on it.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up last, so a layout missing both imageView and seekBar reports imageView.
   */
  @NonNull
  public final SeekBar seekBar;

  private FragmentFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull ImageView imageView,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.imageView = imageView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns the new view rather than the parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.fragment_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSizeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Lookup order is buttonBackgroundBlocker, imageView, then seekBar.
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      FrameLayout buttonBackgroundBlocker = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new FragmentFontSizeBinding((ConstraintLayout) rootView, buttonBackgroundBlocker,
          imageView, seekBar);
    }
    // getResourceName maps the failed id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
