/*
 * Holds typed references to the views of the fragment_word_edit_ribbon layout, so callers reach
 * the ribbon's buttons and containers without repeated id lookups. Both inflate methods build the
 * view tree and pass its root to bind. bind resolves fifteen required ids under that root in a
 * fixed order and builds an instance only when every one is found. After construction the object
 * does not change: every reference is final and is set once by the private constructor.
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

/**
 * Implementing ViewBinding lets code that knows only the interface get the root through getRoot.
 * Every other view is reached through the public final fields.
 */
public final class FragmentWordEditRibbonBinding implements ViewBinding {
  /**
   * Exposed only by getRoot. It is always a ConstraintLayout, because bind casts the root before
   * calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once bind returns, because bind throws instead of
   * constructing when any lookup fails.
   */
  @NonNull
  public final ImageButton buttonBulletList;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonIndentLeft;

  @NonNull
  public final ImageButton buttonIndentRight;

  @NonNull
  public final ImageButton buttonNumberedList;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final LinearLayout fontStylingContainer;

  @NonNull
  public final LinearLayout horizontalAlignmentContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout textStylingContainer;

  /**
   * Private, so the only way to get an instance is through bind, which checks every reference
   * first. The constructor itself only stores its arguments.
   */
  private FragmentWordEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBulletList, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonIndentLeft, @NonNull ImageButton buttonIndentRight,
      @NonNull ImageButton buttonNumberedList, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull LinearLayout fontStylingContainer, @NonNull LinearLayout horizontalAlignmentContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View ribbonHorizontalSplitter,
      @NonNull LinearLayout textStylingContainer) {
    this.rootView = rootView;
    this.buttonBulletList = buttonBulletList;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonIndentLeft = buttonIndentLeft;
    this.buttonIndentRight = buttonIndentRight;
    this.buttonNumberedList = buttonNumberedList;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.fontStylingContainer = fontStylingContainer;
    this.horizontalAlignmentContainer = horizontalAlignmentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.textStylingContainer = textStylingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is left detached
   * from any hierarchy.
   */
  @NonNull
  public static FragmentWordEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand, so bind always receives the
   * layout's own root rather than the parent. A given parent still supplies layout params during
   * inflation. When attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static FragmentWordEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_edit_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids under rootView in alphabetical order of field name and stops at the first one
   * missing. For example, if buttonCopy is absent, id still holds R.id.buttonCopy when the block
   * is left, so the exception names that resource, and the thirteen later ids are never looked up.
   */
  @NonNull
  public static FragmentWordEditRibbonBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a missing view can be named in the exception.
    int id;
    // Any break skips the constructor call and falls through to the throw below. The return is the
    // block's only normal exit.
    missingId: {
      id = R.id.buttonBulletList;
      ImageButton buttonBulletList = ViewBindings.findChildViewById(rootView, id);
      if (buttonBulletList == null) {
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

      id = R.id.buttonIndentLeft;
      ImageButton buttonIndentLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonIndentLeft == null) {
        break missingId;
      }

      id = R.id.buttonIndentRight;
      ImageButton buttonIndentRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonIndentRight == null) {
        break missingId;
      }

      id = R.id.buttonNumberedList;
      ImageButton buttonNumberedList = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumberedList == null) {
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

      id = R.id.font_styling_container;
      LinearLayout fontStylingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontStylingContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_alignment_container;
      LinearLayout horizontalAlignmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalAlignmentContainer == null) {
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

      id = R.id.text_styling_container;
      LinearLayout textStylingContainer = ViewBindings.findChildViewById(rootView, id);
      if (textStylingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // fifteen child lookups succeeded.
      return new FragmentWordEditRibbonBinding((ConstraintLayout) rootView, buttonBulletList,
          buttonCopy, buttonCut, buttonDelete, buttonIndentLeft, buttonIndentRight,
          buttonNumberedList, buttonPaste, buttonRedo, buttonUndo, fontStylingContainer,
          horizontalAlignmentContainer, horizontalScrollView, ribbonHorizontalSplitter,
          textStylingContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message can name
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
