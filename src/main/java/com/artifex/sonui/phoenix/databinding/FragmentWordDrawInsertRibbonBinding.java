/*
 * Binds the draw-and-insert ribbon layout to typed view references: undo and redo, clipboard,
 * delete, drawing and image-insert buttons, color views, and their scrolling containers. The
 * inflate overloads inflate fragment_word_draw_insert_ribbon and pass its root to bind. bind
 * resolves each child in a fixed order and throws as soon as one id is absent; otherwise the
 * private constructor stores every reference in a final field, read afterwards through the public
 * fields and getRoot.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentWordDrawInsertRibbonBinding implements ViewBinding {
  /**
   * The inflated ribbon root, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout uses for this id;
   * the same holds for foregroundColor and ribbonHorizontalSplitter.
   */
  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDrawTool;

  @NonNull
  public final ImageButton buttonInsertImage;

  @NonNull
  public final ImageButton buttonInsertPhoto;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final View foregroundColor;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout styleFormatter;

  /**
   * Private and reached only from bind once every lookup has succeeded, so each field it assigns
   * is non-null.
   */
  private FragmentWordDrawInsertRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonDrawTool, @NonNull ImageButton buttonInsertImage,
      @NonNull ImageButton buttonInsertPhoto, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull View foregroundColor, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull View ribbonHorizontalSplitter, @NonNull LinearLayout styleFormatter) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonDrawTool = buttonDrawTool;
    this.buttonInsertImage = buttonInsertImage;
    this.buttonInsertPhoto = buttonInsertPhoto;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.foregroundColor = foregroundColor;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.styleFormatter = styleFormatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only shapes the root's layout parameters; addView
   * attaches it when attachToParent is true, which then needs a non-null parent. The root is
   * validated by bind before return.
   */
  @NonNull
  public static FragmentWordDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_draw_insert_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each id in the order written, keeping the id being tried in the
   * local id. The first null result breaks out of the labeled block, so later ids are not checked.
   */
  @NonNull
  public static FragmentWordDrawInsertRibbonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reaching the code after this block means some lookup returned null; the only other exit is
    // the return at its end.
    missingId: {
      id = R.id.backgroundColor;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.buttonCopy;
      ImageButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonCut;
      ImageButton buttonCut = ViewBindings.findChildViewById(rootView, id);
      if (buttonCut == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDrawTool;
      ImageButton buttonDrawTool = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawTool == null) {
        break missingId;
      }

      id = R.id.buttonInsertImage;
      ImageButton buttonInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonInsertImage == null) {
        break missingId;
      }

      id = R.id.buttonInsertPhoto;
      ImageButton buttonInsertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonInsertPhoto == null) {
        break missingId;
      }

      id = R.id.buttonPaste;
      ImageButton buttonPaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.foregroundColor;
      View foregroundColor = ViewBindings.findChildViewById(rootView, id);
      if (foregroundColor == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.styleFormatter;
      LinearLayout styleFormatter = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatter == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentWordDrawInsertRibbonBinding((ConstraintLayout) rootView, backgroundColor,
          buttonCopy, buttonCut, buttonDelete, buttonDrawTool, buttonInsertImage, buttonInsertPhoto,
          buttonPaste, buttonRedo, buttonUndo, foregroundColor, horizontalScrollView,
          ribbonHorizontalSplitter, styleFormatter);
    }
    // Worked case: if every view up to buttonInsertPhoto is present but buttonPaste is absent, id
    // holds R.id.buttonPaste. The message then carries its full package:type/entry name, and a
    // NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
