/*
 * Binds the word-document screen's layout to typed view references so callers never look views up
 * by id themselves. Either inflate overload inflates the fragment_word_document layout and passes
 * its root to bind; bind can also be called directly on a root that is already inflated. bind
 * resolves each required child in a fixed order, and stops at the first one absent from the tree,
 * reporting that id by name in the exception it throws. When every lookup succeeds, the private
 * constructor stores all references in final fields. The finished binding is then only read,
 * through those public fields and getRoot.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.editor.DocumentViewDoc;
import com.artifex.sonui.phoenix.R;

public final class FragmentWordDocumentBinding implements ViewBinding {
  /**
   * The root of the inflated layout, reachable only through getRoot; bind also stores this same
   * object in wordFragmentView.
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

  @NonNull
  public final ImageButton buttonToggleDrawInsertRibbon;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ImageButton buttonToggleReviewRibbon;

  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  @NonNull
  public final FragmentContainerView chooseFontFragmentContainer;

  /**
   * Typed as DocumentViewDoc, so the view found under doc_view must be that class; the assignment
   * inside bind fails with a ClassCastException otherwise, even though the lookup itself
   * succeeded.
   */
  @NonNull
  public final DocumentViewDoc docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView drawInsertRibbon;

  @NonNull
  public final EditText editAuthorName;

  @NonNull
  public final FragmentContainerView editRibbon;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView fontSizeFragmentContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final TextView menuOptionsHeader;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  @NonNull
  public final FragmentContainerView reviewRibbon;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  @NonNull
  public final TextView titleAuthor;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so this field and
   * getRoot() always return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout wordFragmentView;

  private FragmentWordDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonToggleDrawInsertRibbon,
      @NonNull ImageButton buttonToggleEditRibbon, @NonNull ImageButton buttonToggleReviewRibbon,
      @NonNull ConstraintLayout calloutWidget, @NonNull ImageButton calloutWidgetButtonA,
      @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView chooseFontFragmentContainer, @NonNull DocumentViewDoc docView,
      @NonNull ConstraintLayout documentView, @NonNull FragmentContainerView drawInsertRibbon,
      @NonNull EditText editAuthorName, @NonNull FragmentContainerView editRibbon,
      @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView fontSizeFragmentContainer,
      @NonNull FragmentContainerView footer, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull TextView menuOptionsHeader,
      @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer,
      @NonNull FragmentContainerView reviewRibbon, @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView styleFormatterFragmentContainer,
      @NonNull TextView titleAuthor, @NonNull ConstraintLayout wordFragmentView) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonToggleDrawInsertRibbon = buttonToggleDrawInsertRibbon;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.buttonToggleReviewRibbon = buttonToggleReviewRibbon;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.chooseFontFragmentContainer = chooseFontFragmentContainer;
    this.docView = docView;
    this.documentView = documentView;
    this.drawInsertRibbon = drawInsertRibbon;
    this.editAuthorName = editAuthorName;
    this.editRibbon = editRibbon;
    this.fileOperationsContainer = fileOperationsContainer;
    this.fontSizeFragmentContainer = fontSizeFragmentContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsHeader = menuOptionsHeader;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.reviewRibbon = reviewRibbon;
    this.searchFragment = searchFragment;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
    this.titleAuthor = titleAuthor;
    this.wordFragmentView = wordFragmentView;
  }

  /**
   * Returns the exact view bind received, cast to ConstraintLayout, with no further lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. Layout parameters declared on the layout root
   * are therefore not resolved against any parent container.
   */
  @NonNull
  public static FragmentWordDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent serves only to build the root's layout
   * parameters; when attachToParent is true the root is added to parent by addView afterwards.
   * attachToParent true requires a non-null parent, or addView throws a NullPointerException.
   * Either way the new root goes through bind, so a layout lacking any required id fails here
   * rather than later.
   */
  @NonNull
  public static FragmentWordDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in the order written below, assigning the current id to the
   * local id before each search. A null result breaks out of the labeled block at once, so only
   * the first absent id is reported and later lookups are skipped. Adding a view to this binding
   * means adding a field, a constructor parameter and a lookup step here.
   */
  @NonNull
  public static FragmentWordDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every path through this block that does not break ends in its return statement, so execution
    // reaches the lines after the block only when some lookup returned null, with id still holding
    // that lookup's id.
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

      id = R.id.buttonToggleDrawInsertRibbon;
      ImageButton buttonToggleDrawInsertRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleDrawInsertRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleReviewRibbon;
      ImageButton buttonToggleReviewRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleReviewRibbon == null) {
        break missingId;
      }

      id = R.id.calloutWidget;
      ConstraintLayout calloutWidget = ViewBindings.findChildViewById(rootView, id);
      if (calloutWidget == null) {
        break missingId;
      }

      id = R.id.calloutWidgetButtonA;
      ImageButton calloutWidgetButtonA = ViewBindings.findChildViewById(rootView, id);
      if (calloutWidgetButtonA == null) {
        break missingId;
      }

      id = R.id.calloutWidgetButtonB;
      ImageButton calloutWidgetButtonB = ViewBindings.findChildViewById(rootView, id);
      if (calloutWidgetButtonB == null) {
        break missingId;
      }

      id = R.id.chooseFontFragmentContainer;
      FragmentContainerView chooseFontFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseFontFragmentContainer == null) {
        break missingId;
      }

      // The resource id spelling can differ from the field name (doc_view is stored in docView),
      // so renaming an id in the layout means changing the R.id reference here, not the field.
      id = R.id.doc_view;
      DocumentViewDoc docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.drawInsertRibbon;
      FragmentContainerView drawInsertRibbon = ViewBindings.findChildViewById(rootView, id);
      if (drawInsertRibbon == null) {
        break missingId;
      }

      id = R.id.editAuthorName;
      EditText editAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (editAuthorName == null) {
        break missingId;
      }

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = ViewBindings.findChildViewById(rootView, id);
      if (editRibbon == null) {
        break missingId;
      }

      id = R.id.file_operations_container;
      LinearLayout fileOperationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileOperationsContainer == null) {
        break missingId;
      }

      id = R.id.fontSizeFragmentContainer;
      FragmentContainerView fontSizeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeFragmentContainer == null) {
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

      id = R.id.menu_optionsHeader;
      TextView menuOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsHeader == null) {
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

      id = R.id.reviewRibbon;
      FragmentContainerView reviewRibbon = ViewBindings.findChildViewById(rootView, id);
      if (reviewRibbon == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView titleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (titleAuthor == null) {
        break missingId;
      }

      // No lookup for this one: the root is cast directly, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-id exception
      // below.
      ConstraintLayout wordFragmentView = (ConstraintLayout) rootView;

      // All checks have passed here, so every argument is non-null; the same root is passed both
      // as rootView and as wordFragmentView.
      return new FragmentWordDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore,
          buttonToggleDrawInsertRibbon, buttonToggleEditRibbon, buttonToggleReviewRibbon,
          calloutWidget, calloutWidgetButtonA, calloutWidgetButtonB, chooseFontFragmentContainer,
          docView, documentView, drawInsertRibbon, editAuthorName, editRibbon,
          fileOperationsContainer, fontSizeFragmentContainer, footer, header,
          headerHorizontalSplitter, menuOptionsHeader, menuOptionsScrollView,
          pagesViewInfoOptionsContainer, reviewRibbon, searchFragment,
          styleFormatterFragmentContainer, titleAuthor, wordFragmentView);
    }
    // Worked case: if backgroundBlockerView and buttonCloseDoc are found but buttonFind is not,
    // the block breaks with id equal to R.id.buttonFind. getResourceName then turns it into the
    // full package:type/entry name ending in id/buttonFind.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is thrown instead of returning a binding with a
    // null field, which would break the non-null promise every field makes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
