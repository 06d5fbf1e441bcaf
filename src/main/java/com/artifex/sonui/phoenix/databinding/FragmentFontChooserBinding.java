/*
 * Binds the font chooser layout, whose ConstraintLayout root holds a blocker FrameLayout, a
 * ScrollView, a LinearLayout list and an ImageView. inflate creates the view and delegates to
 * bind, which resolves all four by id and refuses to build the object if any is missing. A single
 * row is covered by FragmentFontChooserItemBinding, and this class adds nothing to fontList
 * itself.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentFontChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id, buttonBackgroundBlocker, as the field in FragmentFontSizeBinding; each class
   * resolves it only within its own root.
   */
  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  /**
   * The field name fontList maps to the id font_list.
   */
  @NonNull
  public final LinearLayout fontList;

  /**
   * The id fontScrollview is used unchanged as the field name.
   */
  @NonNull
  public final ScrollView fontScrollview;

  @NonNull
  public final ImageView imageView;

  private FragmentFontChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull LinearLayout fontList,
      @NonNull ScrollView fontScrollview, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.fontList = fontList;
    this.fontScrollview = fontScrollview;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives this view and not the parent.
    View root = inflater.inflate(R.layout.fragment_font_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontChooserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // The four lookups run blocker, list, scroll view, then image; the first null ends the block
    // with id left at that entry.
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      FrameLayout buttonBackgroundBlocker = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.font_list;
      LinearLayout fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.fontScrollview;
      ScrollView fontScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fontScrollview == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // All four children were found, but the root must still be a ConstraintLayout for the cast
      // to pass.
      return new FragmentFontChooserBinding((ConstraintLayout) rootView, buttonBackgroundBlocker,
          fontList, fontScrollview, imageView);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
