/*
 * Holds typed references to the draw-and-insert ribbon's views, so callers reach them as fields
 * instead of repeated id lookups. A caller gets an instance from inflate, which builds the layout
 * and passes its root to bind, or calls bind directly on a view tree it already has. bind resolves
 * each required id below the root in a fixed order. It either returns a fully populated binding or
 * throws, naming the first id it could not find. All references are final and set once in the
 * private constructor, so a binding never changes after it is created.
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

public final class FragmentPowerPointDrawInsertRibbonBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like foregroundColor and ribbonHorizontalSplitter. bind assigns its
   * lookup to a View local, so no narrower type is checked for these three.
   */
  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageButton buttonArrangeBackward;

  @NonNull
  public final ImageButton buttonArrangeForward;

  @NonNull
  public final ImageButton buttonArrangeToBack;

  @NonNull
  public final ImageButton buttonArrangeToFront;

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
  public final ImageButton buttonShapeTool;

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
   * Private so that instances come only from bind, which has already checked that no argument is
   * null. The constructor stores the references without further checks.
   */
  private FragmentPowerPointDrawInsertRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ImageButton buttonArrangeBackward,
      @NonNull ImageButton buttonArrangeForward, @NonNull ImageButton buttonArrangeToBack,
      @NonNull ImageButton buttonArrangeToFront, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonDrawTool, @NonNull ImageButton buttonInsertImage,
      @NonNull ImageButton buttonInsertPhoto, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonShapeTool,
      @NonNull ImageButton buttonUndo, @NonNull View foregroundColor,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View ribbonHorizontalSplitter,
      @NonNull LinearLayout styleFormatter) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.buttonArrangeBackward = buttonArrangeBackward;
    this.buttonArrangeForward = buttonArrangeForward;
    this.buttonArrangeToBack = buttonArrangeToBack;
    this.buttonArrangeToFront = buttonArrangeToFront;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonDrawTool = buttonDrawTool;
    this.buttonInsertImage = buttonInsertImage;
    this.buttonInsertPhoto = buttonInsertPhoto;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonShapeTool = buttonShapeTool;
    this.buttonUndo = buttonUndo;
    this.foregroundColor = foregroundColor;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.styleFormatter = styleFormatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the instance passed to the constructor, the same one on each call.
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointDrawInsertRibbonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. Layout parameters on the root that need
    // a parent to be resolved are not applied, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given. The parent is still used to build
    // the root's layout parameters, but inflate returns the layout's own root rather than the
    // parent, which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.fragment_power_point_draw_insert_ribbon, parent, false);
    // parent is only dereferenced here, so it may be null while attachToParent is false. If
    // attachToParent is true and parent is null, this line throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside parent before bind checks its
    // children.
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointDrawInsertRibbonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search, so after a break it names exactly the view that failed.
    // Lookups run in the order the fields are declared: if both buttonCut and buttonUndo are
    // absent, the message names buttonCut.
    missingId: {
      id = R.id.backgroundColor;
      // findChildViewById searches below rootView and returns null, rather than throwing, when the
      // id is absent.
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.buttonArrangeBackward;
      ImageButton buttonArrangeBackward = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrangeBackward == null) {
        break missingId;
      }

      id = R.id.buttonArrangeForward;
      ImageButton buttonArrangeForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrangeForward == null) {
        break missingId;
      }

      id = R.id.buttonArrangeToBack;
      ImageButton buttonArrangeToBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrangeToBack == null) {
        break missingId;
      }

      id = R.id.buttonArrangeToFront;
      ImageButton buttonArrangeToFront = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrangeToFront == null) {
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

      id = R.id.buttonShapeTool;
      ImageButton buttonShapeTool = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeTool == null) {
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
      // The generic lookup takes its type, HorizontalScrollView, from the assignment. A view with
      // this id of another class fails with ClassCastException here, not with the missing-view
      // message.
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

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null. The cast of rootView happens here, after the child checks.
      return new FragmentPowerPointDrawInsertRibbonBinding((ConstraintLayout) rootView,
          backgroundColor, buttonArrangeBackward, buttonArrangeForward, buttonArrangeToBack,
          buttonArrangeToFront, buttonCopy, buttonCut, buttonDelete, buttonDrawTool,
          buttonInsertImage, buttonInsertPhoto, buttonPaste, buttonRedo, buttonShapeTool,
          buttonUndo, foregroundColor, horizontalScrollView, ribbonHorizontalSplitter,
          styleFormatter);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // of the form package:id/backgroundColor, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout child surfaces as NullPointerException, and no partial binding is returned
    // to fall back on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
