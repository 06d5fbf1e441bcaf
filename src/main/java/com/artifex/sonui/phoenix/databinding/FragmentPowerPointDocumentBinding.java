/*
 * Binds the PowerPoint document screen layout to typed references for its buttons, callout widget,
 * document views, ribbons, header, footer and a set of fragment containers. Both inflate overloads
 * end in bind, which is the only caller of the private constructor. bind fetches twenty-six
 * children by id in a fixed order and stops at the first missing one, throwing an exception with
 * its resource name. The twenty-seventh reference, excelFragmentView, is taken from the root
 * itself. A successful call therefore returns a binding whose public fields are all non-null, with
 * excelFragmentView and the private root being one object.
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

import com.artifex.sonui.editor.DocumentViewPpt;
import com.artifex.sonui.phoenix.R;

/**
 * Every field is final and assigned once in the constructor. The class has no code that changes,
 * detaches or releases the views it refers to.
 */
public final class FragmentPowerPointDocumentBinding implements ViewBinding {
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
  public final ImageButton buttonPlaySlideShow;

  @NonNull
  public final ImageButton buttonToggleDrawInsertRibbon;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  @NonNull
  public final FragmentContainerView chooseFontFragmentContainer;

  /**
   * Typed as DocumentViewPpt, so the layout element with id doc_view must be of that class. A
   * different class makes bind throw ClassCastException at this assignment.
   */
  @NonNull
  public final DocumentViewPpt docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView drawInsertRibbon;

  @NonNull
  public final FragmentContainerView editRibbon;

  /**
   * Holds the root itself, the same object getRoot returns, rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout excelFragmentView;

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
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView shapeToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  /**
   * Parameter order must match the argument order of the single call in bind. Many parameters
   * share a type, so two swapped arguments would still compile and silently bind the wrong views.
   */
  private FragmentPowerPointDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonPlaySlideShow,
      @NonNull ImageButton buttonToggleDrawInsertRibbon,
      @NonNull ImageButton buttonToggleEditRibbon, @NonNull ConstraintLayout calloutWidget,
      @NonNull ImageButton calloutWidgetButtonA, @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView chooseFontFragmentContainer,
      @NonNull DocumentViewPpt docView, @NonNull ConstraintLayout documentView,
      @NonNull FragmentContainerView drawInsertRibbon,
      @NonNull FragmentContainerView editRibbon, @NonNull ConstraintLayout excelFragmentView,
      @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView fontSizeFragmentContainer,
      @NonNull FragmentContainerView footer, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer,
      @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView shapeToolsFragmentContainer,
      @NonNull FragmentContainerView styleFormatterFragmentContainer) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonPlaySlideShow = buttonPlaySlideShow;
    this.buttonToggleDrawInsertRibbon = buttonToggleDrawInsertRibbon;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.chooseFontFragmentContainer = chooseFontFragmentContainer;
    this.docView = docView;
    this.documentView = documentView;
    this.drawInsertRibbon = drawInsertRibbon;
    this.editRibbon = editRibbon;
    this.excelFragmentView = excelFragmentView;
    this.fileOperationsContainer = fileOperationsContainer;
    this.fontSizeFragmentContainer = fontSizeFragmentContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.searchFragment = searchFragment;
    this.shapeToolsFragmentContainer = shapeToolsFragmentContainer;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
  }

  /**
   * Returns the same ConstraintLayout as excelFragmentView, typed narrower than the View the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets the inflater build layout parameters for that parent while
    // still returning the layout root, not the parent. bind then searches the correct tree.
    View root = inflater.inflate(R.layout.fragment_power_point_document, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a child is missing the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointDocumentBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that could not be found.
    int id;
    // Lookups run in the order written here, so a layout missing several views reports only the
    // earliest one. For example, a layout without backgroundBlockerView and footer names
    // backgroundBlockerView.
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

      id = R.id.buttonPlaySlideShow;
      ImageButton buttonPlaySlideShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaySlideShow == null) {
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

      // The callout widget and both of its buttons are each searched from the root, not from
      // within calloutWidget. The buttons only need to lie somewhere in the root's tree.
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

      // Any element with this id that is a FragmentContainerView passes. The binding neither
      // checks nor creates whatever fragment the container hosts.
      id = R.id.chooseFontFragmentContainer;
      FragmentContainerView chooseFontFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseFontFragmentContainer == null) {
        break missingId;
      }

      // The layout id is doc_view while the field is docView. This element is separate from the
      // documentView looked up next.
      id = R.id.doc_view;
      DocumentViewPpt docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      // documentView is a ConstraintLayout found by its own id, distinct from both docView and the
      // root.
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

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = ViewBindings.findChildViewById(rootView, id);
      if (editRibbon == null) {
        break missingId;
      }

      // The lookups search below the root and never match the root itself, so this reference is
      // taken by a direct cast instead. id is not updated here because this view cannot be
      // missing. A root of another type throws ClassCastException at this point, before the
      // remaining lookups run.
      ConstraintLayout excelFragmentView = (ConstraintLayout) rootView;

      // From here the ids mix underscores and camel case, as in file_operations_container and
      // footer, while the fields always use camel case.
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

      // header must be a FrameLayout, unlike the header splitter below, which is accepted as any
      // View.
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

      // This id maps to pagesViewInfoOptionsContainer. Like fileOperationsContainer it is typed
      // LinearLayout, so a layout using another container class fails with ClassCastException
      // instead of the missing-view exception.
      id = R.id.pages_view_info_options_container;
      LinearLayout pagesViewInfoOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagesViewInfoOptionsContainer == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.shapeToolsFragmentContainer;
      FragmentContainerView shapeToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolsFragmentContainer == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all twenty-six searched views were found.
      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      // This root cast repeats the one made for excelFragmentView, so the first argument and the
      // excelFragmentView argument are the same object.
      return new FragmentPowerPointDocumentBinding((ConstraintLayout) rootView,
          backgroundBlockerView, buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore,
          buttonPlaySlideShow, buttonToggleDrawInsertRibbon, buttonToggleEditRibbon, calloutWidget,
          calloutWidgetButtonA, calloutWidgetButtonB, chooseFontFragmentContainer, docView,
          documentView, drawInsertRibbon, editRibbon, excelFragmentView, fileOperationsContainer,
          fontSizeFragmentContainer, footer, header, headerHorizontalSplitter, menuOptionsScrollView,
          pagesViewInfoOptionsContainer, searchFragment, shapeToolsFragmentContainer,
          styleFormatterFragmentContainer);
    }
    // Reached only by a break, with id naming the first missing view. getResourceName gives the
    // package:id/entry form, so a layout without the search container reports an entry of
    // searchFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
