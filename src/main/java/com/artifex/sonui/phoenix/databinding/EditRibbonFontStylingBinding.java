/*
 * Gives typed access to the font styling ribbon layout: two font-size step buttons and the font
 * name and size labels. inflate adds the layout's views directly into the given parent and then
 * binds against that parent, so the parent itself becomes the root. bind looks up each child by id
 * and throws as soon as one is missing.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class EditRibbonFontStylingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonDecreaseFontSize;

  @NonNull
  public final ImageButton buttonIncreaseFontSize;

  @NonNull
  public final TextView fontName;

  @NonNull
  public final TextView fontSize;

  private EditRibbonFontStylingBinding(@NonNull View rootView,
      @NonNull ImageButton buttonDecreaseFontSize, @NonNull ImageButton buttonIncreaseFontSize,
      @NonNull TextView fontName, @NonNull TextView fontSize) {
    this.rootView = rootView;
    this.buttonDecreaseFontSize = buttonDecreaseFontSize;
    this.buttonIncreaseFontSize = buttonIncreaseFontSize;
    this.fontName = fontName;
    this.fontSize = fontSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRibbonFontStylingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and it serves as the
    // binding root; null fails at once with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.edit_ribbon_font_styling, parent);
    return bind(parent);
  }

  @NonNull
  public static EditRibbonFontStylingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on the first null the labeled break leaves id
    // naming exactly the missing view, and the code after the block turns that id into a resource
    // name for the error.
    missingId: {
      id = R.id.buttonDecreaseFontSize;
      ImageButton buttonDecreaseFontSize = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecreaseFontSize == null) {
        break missingId;
      }

      id = R.id.buttonIncreaseFontSize;
      ImageButton buttonIncreaseFontSize = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncreaseFontSize == null) {
        break missingId;
      }

      id = R.id.fontName;
      TextView fontName = ViewBindings.findChildViewById(rootView, id);
      if (fontName == null) {
        break missingId;
      }

      id = R.id.fontSize;
      TextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      return new EditRibbonFontStylingBinding(rootView, buttonDecreaseFontSize,
          buttonIncreaseFontSize, fontName, fontSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
