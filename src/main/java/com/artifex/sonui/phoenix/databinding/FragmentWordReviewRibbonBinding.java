/*
 * Holds typed references to the views of the fragment_word_review_ribbon layout: six image
 * buttons, seven icon views, seven containers, a scroll view and a splitter. inflate builds the
 * tree and passes its root to bind. bind resolves all twenty-two ids in a fixed order and creates
 * the instance only if each lookup succeeds; otherwise it throws, naming the first missing id.
 * Once built, the binding holds only final references and never performs another lookup.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

/**
 * Exposes the review ribbon through ViewBinding.getRoot and through public fields. Every field is
 * assigned exactly once, by the private constructor.
 */
public final class FragmentWordReviewRibbonBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a ConstraintLayout only because bind casts the inflated root before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the seven containers has a matching icon field by name, such as acceptContainer and
   * iconAccept. Both halves of a pair are looked up and required separately; neither is reached
   * through the other.
   */
  @NonNull
  public final LinearLayout acceptContainer;

  /**
   * buttonCopy through buttonUndo use the same R.id names as the edit ribbon binding. Each binding
   * still resolves them only under its own root, so the two sets of references are distinct views.
   */
  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The icon fields are ImageView, not ImageButton. A view under one of these ids only has to be
   * an ImageView for the lookup to succeed.
   */
  @NonNull
  public final ImageView iconAccept;

  @NonNull
  public final ImageView iconComment;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final ImageView iconPrevious;

  @NonNull
  public final ImageView iconReject;

  @NonNull
  public final ImageView iconShowChanges;

  @NonNull
  public final ImageView iconTrackChanges;

  @NonNull
  public final LinearLayout nextContainer;

  @NonNull
  public final LinearLayout previousContainer;

  @NonNull
  public final LinearLayout rejectContainer;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout showChangesContainer;

  @NonNull
  public final LinearLayout trackChangesContainer;

  /**
   * Private, so instances come only from bind after every reference has been checked. The
   * constructor only assigns its twenty-three arguments to fields.
   */
  private FragmentWordReviewRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceptContainer, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonPaste, @NonNull ImageButton buttonRedo,
      @NonNull ImageButton buttonUndo, @NonNull LinearLayout commentContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView iconAccept,
      @NonNull ImageView iconComment, @NonNull ImageView iconNext, @NonNull ImageView iconPrevious,
      @NonNull ImageView iconReject, @NonNull ImageView iconShowChanges,
      @NonNull ImageView iconTrackChanges, @NonNull LinearLayout nextContainer,
      @NonNull LinearLayout previousContainer, @NonNull LinearLayout rejectContainer,
      @NonNull View ribbonHorizontalSplitter, @NonNull LinearLayout showChangesContainer,
      @NonNull LinearLayout trackChangesContainer) {
    this.rootView = rootView;
    this.acceptContainer = acceptContainer;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.commentContainer = commentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.iconAccept = iconAccept;
    this.iconComment = iconComment;
    this.iconNext = iconNext;
    this.iconPrevious = iconPrevious;
    this.iconReject = iconReject;
    this.iconShowChanges = iconShowChanges;
    this.iconTrackChanges = iconTrackChanges;
    this.nextContainer = nextContainer;
    this.previousContainer = previousContainer;
    this.rejectContainer = rejectContainer;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.showChangesContainer = showChangesContainer;
    this.trackChangesContainer = trackChangesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentWordReviewRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here; attaching is done by addView afterwards, so bind sees the
   * layout's root and never the parent. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentWordReviewRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_review_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, from acceptContainer to
   * trackChangesContainer, and the first null wins. For example, if both iconNext and
   * rejectContainer are missing, only iconNext is reported, because the break happens before
   * rejectContainer is searched.
   */
  @NonNull
  public static FragmentWordReviewRibbonBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a missing view can be named in the exception.
    int id;
    // Leaving the block by break is the only path to the throw; reaching the end means all
    // twenty-two views were found.
    missingId: {
      id = R.id.acceptContainer;
      LinearLayout acceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptContainer == null) {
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

      id = R.id.commentContainer;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iconAccept;
      // findChildViewById returns a generic type, so a view of the wrong class under this id fails
      // with ClassCastException at the assignment rather than reaching the null check.
      ImageView iconAccept = ViewBindings.findChildViewById(rootView, id);
      if (iconAccept == null) {
        break missingId;
      }

      id = R.id.iconComment;
      ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.iconNext;
      ImageView iconNext = ViewBindings.findChildViewById(rootView, id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.iconPrevious;
      ImageView iconPrevious = ViewBindings.findChildViewById(rootView, id);
      if (iconPrevious == null) {
        break missingId;
      }

      id = R.id.iconReject;
      ImageView iconReject = ViewBindings.findChildViewById(rootView, id);
      if (iconReject == null) {
        break missingId;
      }

      id = R.id.iconShowChanges;
      ImageView iconShowChanges = ViewBindings.findChildViewById(rootView, id);
      if (iconShowChanges == null) {
        break missingId;
      }

      id = R.id.iconTrackChanges;
      ImageView iconTrackChanges = ViewBindings.findChildViewById(rootView, id);
      if (iconTrackChanges == null) {
        break missingId;
      }

      id = R.id.nextContainer;
      LinearLayout nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.previousContainer;
      LinearLayout previousContainer = ViewBindings.findChildViewById(rootView, id);
      if (previousContainer == null) {
        break missingId;
      }

      id = R.id.rejectContainer;
      LinearLayout rejectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rejectContainer == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.showChangesContainer;
      LinearLayout showChangesContainer = ViewBindings.findChildViewById(rootView, id);
      if (showChangesContainer == null) {
        break missingId;
      }

      id = R.id.trackChangesContainer;
      LinearLayout trackChangesContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackChangesContainer == null) {
        break missingId;
      }

      // The cast of rootView can still fail after all lookups succeed, if the layout's root is not
      // a ConstraintLayout.
      return new FragmentWordReviewRibbonBinding((ConstraintLayout) rootView, acceptContainer,
          buttonCopy, buttonCut, buttonDelete, buttonPaste, buttonRedo, buttonUndo,
          commentContainer, horizontalScrollView, iconAccept, iconComment, iconNext, iconPrevious,
          iconReject, iconShowChanges, iconTrackChanges, nextContainer, previousContainer,
          rejectContainer, ribbonHorizontalSplitter, showChangesContainer, trackChangesContainer);
    }
    // The id left over from the interrupted lookup is converted to its resource name so the
    // message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
