/*
 * Holds typed references to the text styling ribbon's views: bold, italic, underline and
 * strikethrough buttons, plus foreground and background colour buttons, each paired with a plain
 * View. inflate merges the layout into a non-null parent and binds against that parent as root.
 * bind looks up all eight ids in declaration order and throws on the first one absent, so a
 * returned binding has every field set.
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

public final class EditRibbonTextStylingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonBold;

  @NonNull
  public final ImageButton buttonFontBackgroundColor;

  @NonNull
  public final ImageButton buttonFontForegroundColor;

  @NonNull
  public final ImageButton buttonItalic;

  @NonNull
  public final ImageButton buttonStrikethrough;

  @NonNull
  public final ImageButton buttonUnderline;

  /**
   * Declared as a plain View, so the layout may use any view type for this id; only its presence
   * is checked.
   */
  @NonNull
  public final View fontBackgroundColor;

  @NonNull
  public final View fontForegroundColor;

  private EditRibbonTextStylingBinding(@NonNull View rootView, @NonNull ImageButton buttonBold,
      @NonNull ImageButton buttonFontBackgroundColor,
      @NonNull ImageButton buttonFontForegroundColor, @NonNull ImageButton buttonItalic,
      @NonNull ImageButton buttonStrikethrough, @NonNull ImageButton buttonUnderline,
      @NonNull View fontBackgroundColor, @NonNull View fontForegroundColor) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonFontBackgroundColor = buttonFontBackgroundColor;
    this.buttonFontForegroundColor = buttonFontForegroundColor;
    this.buttonItalic = buttonItalic;
    this.buttonStrikethrough = buttonStrikethrough;
    this.buttonUnderline = buttonUnderline;
    this.fontBackgroundColor = fontBackgroundColor;
    this.fontForegroundColor = fontForegroundColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRibbonTextStylingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the parent receives the inflated children and is the view
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.edit_ribbon_text_styling, parent);
    return bind(parent);
  }

  @NonNull
  public static EditRibbonTextStylingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out on a null result leaves it pointing at the
    // view that was not found.
    missingId: {
      id = R.id.buttonBold;
      ImageButton buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.buttonFontBackgroundColor;
      ImageButton buttonFontBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonFontBackgroundColor == null) {
        break missingId;
      }

      id = R.id.buttonFontForegroundColor;
      ImageButton buttonFontForegroundColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonFontForegroundColor == null) {
        break missingId;
      }

      id = R.id.buttonItalic;
      ImageButton buttonItalic = ViewBindings.findChildViewById(rootView, id);
      if (buttonItalic == null) {
        break missingId;
      }

      id = R.id.buttonStrikethrough;
      ImageButton buttonStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrikethrough == null) {
        break missingId;
      }

      id = R.id.buttonUnderline;
      ImageButton buttonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderline == null) {
        break missingId;
      }

      // The two plain View lookups come last; if the layout lacks them, the six buttons found
      // earlier are discarded and the call still throws.
      id = R.id.fontBackgroundColor;
      View fontBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (fontBackgroundColor == null) {
        break missingId;
      }

      id = R.id.fontForegroundColor;
      View fontForegroundColor = ViewBindings.findChildViewById(rootView, id);
      if (fontForegroundColor == null) {
        break missingId;
      }

      // All eight views were found; the constructor is private, so this is the only place a
      // binding is built.
      return new EditRibbonTextStylingBinding(rootView, buttonBold, buttonFontBackgroundColor,
          buttonFontForegroundColor, buttonItalic, buttonStrikethrough, buttonUnderline,
          fontBackgroundColor, fontForegroundColor);
    }
    // Turns the numeric id into its resource name, so the NullPointerException message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
