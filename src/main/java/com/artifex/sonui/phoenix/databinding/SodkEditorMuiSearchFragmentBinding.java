/*
 * Binds the views of the search panel layout to typed fields so callers avoid repeated id lookups.
 * A caller gets an instance from inflate, which inflates the layout and hands the root to bind, or
 * calls bind directly on a root that is already inflated. bind looks up six child views by id and
 * throws if any is absent, so a constructed binding never holds a missing view. The root
 * FrameLayout is both getRoot's result and widgetBg.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.phoenix.R;

public final class SodkEditorMuiSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button searchCloseButton;

  @NonNull
  public final SOEditText searchInput;

  @NonNull
  public final ImageButton searchNextBtn;

  @NonNull
  public final ConstraintLayout searchPanelBg;

  @NonNull
  public final ImageButton searchPreviousBtn;

  /**
   * Same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final FrameLayout widgetBg;

  private SodkEditorMuiSearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButton, @NonNull Button searchCloseButton,
      @NonNull SOEditText searchInput, @NonNull ImageButton searchNextBtn,
      @NonNull ConstraintLayout searchPanelBg, @NonNull ImageButton searchPreviousBtn,
      @NonNull FrameLayout widgetBg) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.searchCloseButton = searchCloseButton;
    this.searchInput = searchInput;
    this.searchNextBtn = searchNextBtn;
    this.searchPanelBg = searchPanelBg;
    this.searchPreviousBtn = searchPreviousBtn;
    this.widgetBg = widgetBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SodkEditorMuiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SodkEditorMuiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent create the root's layout
    // params. The explicit addView then attaches only when asked, and bind sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.sodk_editor_mui_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SodkEditorMuiSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds the missing view's id. That
    // skips the return and reaches the throw below.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.search_close_button;
      Button searchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      SOEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_next_btn;
      ImageButton searchNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchNextBtn == null) {
        break missingId;
      }

      id = R.id.search_panel_bg;
      ConstraintLayout searchPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (searchPanelBg == null) {
        break missingId;
      }

      id = R.id.search_previous_btn;
      ImageButton searchPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchPreviousBtn == null) {
        break missingId;
      }

      // The root is not looked up; it is cast directly. If the root is not a FrameLayout, bind
      // fails with ClassCastException instead of the message below.
      FrameLayout widgetBg = (FrameLayout) rootView;

      return new SodkEditorMuiSearchFragmentBinding((FrameLayout) rootView, imageButton,
          searchCloseButton, searchInput, searchNextBtn, searchPanelBg, searchPreviousBtn,
          widgetBg);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message, such
    // as the name of search_next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
