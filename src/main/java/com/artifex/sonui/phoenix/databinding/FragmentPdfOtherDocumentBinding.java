/*
 * Gathers the views of the fragment_pdf_other_document layout into one object with typed fields
 * for the header buttons, the document view, the menu containers and the fragment containers.
 * Either inflate overload builds the tree and passes its root to bind. bind checks fourteen child
 * ids in turn and fills a fifteenth field from the root itself, then calls the private
 * constructor. getRoot and pdfOtherFragmentView both give the same top-level ConstraintLayout.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.R;

public final class FragmentPdfOtherDocumentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; pdfOtherFragmentView exposes the same object
   * publicly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundBlockerView;

  @NonNull
  public final ImageButton buttonCloseDoc;

  @NonNull
  public final ImageButton buttonFind;

  @NonNull
  public final ImageButton buttonFullScreenReader;

  @NonNull
  public final ImageButton buttonMore;

  /**
   * Typed as the editor library's DocumentView; its layout id is doc_view, so the field name is
   * not the id.
   */
  @NonNull
  public final DocumentView docView;

  /**
   * A ConstraintLayout separate from docView despite the similar name, found under the id
   * documentView.
   */
  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  /**
   * A container for a fragment; the binding supplies only the container view and places no
   * fragment in it.
   */
  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout pdfOtherFragmentView;

  @NonNull
  public final FragmentContainerView searchFragment;

  /**
   * Only bind calls this, after checking every looked-up argument for null; the last two
   * ConstraintLayout arguments other than documentView are both the root.
   */
  private FragmentPdfOtherDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull DocumentView docView,
      @NonNull ConstraintLayout documentView, @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView footer, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer,
      @NonNull ConstraintLayout pdfOtherFragmentView, @NonNull FragmentContainerView searchFragment) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.docView = docView;
    this.documentView = documentView;
    this.fileOperationsContainer = fileOperationsContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.pdfOtherFragmentView = pdfOtherFragmentView;
    this.searchFragment = searchFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfOtherDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfOtherDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the returned root is the
    // layout's own root; a non-null parent still gives the inflater a source for matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pdf_other_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in a fixed order and fails on the first one absent, so the error names only that
   * id even if others are missing too. rootView must be this layout's ConstraintLayout root.
   */
  @NonNull
  public static FragmentPdfOtherDocumentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.backgroundBlockerView;
      FrameLayout backgroundBlockerView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlockerView == null) {
        break missingId;
      }

      id = R.id.buttonCloseDoc;
      ImageButton buttonCloseDoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseDoc == null) {
        break missingId;
      }

      id = R.id.buttonFind;
      ImageButton buttonFind = ViewBindings.findChildViewById(rootView, id);
      if (buttonFind == null) {
        break missingId;
      }

      id = R.id.buttonFullScreenReader;
      ImageButton buttonFullScreenReader = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullScreenReader == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      // Ids such as doc_view, file_operations_container and pages_view_info_options_container are
      // looked up under their layout names, even though the fields use camelCase.
      id = R.id.doc_view;
      DocumentView docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.file_operations_container;
      LinearLayout fileOperationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileOperationsContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      FragmentContainerView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerHorizontalSplitter;
      View headerHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (headerHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.menuOptionsScrollView;
      ScrollView menuOptionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.pages_view_info_options_container;
      LinearLayout pagesViewInfoOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagesViewInfoOptionsContainer == null) {
        break missingId;
      }

      // The root is this view, so it needs no lookup or null check; if rootView is not a
      // ConstraintLayout, the cast throws ClassCastException here, before searchFragment is
      // checked.
      ConstraintLayout pdfOtherFragmentView = (ConstraintLayout) rootView;

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; rootView is cast again and passed as
      // the private root alongside pdfOtherFragmentView.
      return new FragmentPdfOtherDocumentBinding((ConstraintLayout) rootView,
          backgroundBlockerView, buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore,
          docView, documentView, fileOperationsContainer, footer, header, headerHorizontalSplitter,
          menuOptionsScrollView, pagesViewInfoOptionsContainer, pdfOtherFragmentView, searchFragment);
    }
    // getResourceName turns the numeric id held at the break into its full resource name, so the
    // message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
