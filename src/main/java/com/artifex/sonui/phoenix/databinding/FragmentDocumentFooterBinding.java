/*
 * Binds the document footer layout: inflate builds the view tree and passes its root to bind,
 * which finds the three image buttons, two text views and splitter view beneath it before
 * constructing the holder. Every public field is therefore non-null, and callers reach the root
 * FrameLayout through getRoot. If any child is absent, bind throws instead of returning a partial
 * object.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentDocumentFooterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonThumbnailer;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final View footerHorizontalSplitter;

  @NonNull
  public final TextView pageIndication;

  private FragmentDocumentFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonThumbnailer,
      @NonNull ImageButton buttonUndo, @NonNull TextView fileName,
      @NonNull View footerHorizontalSplitter, @NonNull TextView pageIndication) {
    this.rootView = rootView;
    this.buttonRedo = buttonRedo;
    this.buttonThumbnailer = buttonThumbnailer;
    this.buttonUndo = buttonUndo;
    this.fileName = fileName;
    this.footerHorizontalSplitter = footerHorizontalSplitter;
    this.pageIndication = pageIndication;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the view is created without a parent and left
   * detached.
   */
  @NonNull
  public static FragmentDocumentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When attachToParent is true, the next step adds the
    // root, and parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_document_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried. For example, if
    // buttonRedo is found but buttonThumbnailer is not, the message names buttonThumbnailer and
    // the later views are never looked up.
    missingId: {
      id = R.id.buttonRedo;
      ImageButton buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonThumbnailer;
      ImageButton buttonThumbnailer = ViewBindings.findChildViewById(rootView, id);
      if (buttonThumbnailer == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.footerHorizontalSplitter;
      View footerHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (footerHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.pageIndication;
      TextView pageIndication = ViewBindings.findChildViewById(rootView, id);
      if (pageIndication == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a FrameLayout
      // therefore fails here with a ClassCastException rather than the missing-view message.
      return new FragmentDocumentFooterBinding((FrameLayout) rootView, buttonRedo,
          buttonThumbnailer, buttonUndo, fileName, footerHorizontalSplitter, pageIndication);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
