/*
 * Binds the views of the fragment_pdf_document layout to typed, final fields, so callers can reach
 * the document view, header buttons, ribbons and tool containers without repeated lookups. Either
 * inflate overload builds the view tree from the layout and hands its root to bind. bind finds
 * every required child by id, casts it to its declared type and passes them all to the private
 * constructor. If any one is absent, bind throws instead of returning a partly filled binding, so
 * a caller holding an instance can use every field without a null check. The root is held twice,
 * as rootView behind getRoot and as the public pdfFragmentView field.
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

import com.artifex.sonui.editor.DocumentViewPdf;
import com.artifex.sonui.phoenix.R;

public final class FragmentPdfDocumentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind also stores this same object
   * in pdfFragmentView.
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
  public final ImageButton buttonTOC;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ImageButton buttonToggleRedactionsRibbon;

  @NonNull
  public final ImageButton buttonToggleSignatureRibbon;

  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  @NonNull
  public final FragmentContainerView colorPickerFragment;

  /**
   * Typed as the editor library's DocumentViewPdf, so the layout's doc_view element must be that
   * class or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DocumentViewPdf docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView drawingToolsFragmentContainer;

  @NonNull
  public final EditText editAuthorName;

  @NonNull
  public final FragmentContainerView editRibbon;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FrameLayout header;

  /**
   * Declared as a plain View, so bind accepts any view class for headerHorizontalSplitter, and no
   * cast can fail for it.
   */
  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final ConstraintLayout infoWidget;

  @NonNull
  public final ImageButton infoWidgetButton;

  @NonNull
  public final TextView menuOptionsHeader;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  /**
   * Not a child lookup: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout pdfFragmentView;

  @NonNull
  public final FragmentContainerView placementToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView redactionsRibbon;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView signaturesRibbon;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  @NonNull
  public final FragmentContainerView textToolsFragmentContainer;

  @NonNull
  public final TextView titleAuthor;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores them.
   */
  private FragmentPdfDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonTOC,
      @NonNull ImageButton buttonToggleEditRibbon,
      @NonNull ImageButton buttonToggleRedactionsRibbon,
      @NonNull ImageButton buttonToggleSignatureRibbon, @NonNull ConstraintLayout calloutWidget,
      @NonNull ImageButton calloutWidgetButtonA, @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView colorPickerFragment, @NonNull DocumentViewPdf docView,
      @NonNull ConstraintLayout documentView,
      @NonNull FragmentContainerView drawingToolsFragmentContainer,
      @NonNull EditText editAuthorName, @NonNull FragmentContainerView editRibbon,
      @NonNull LinearLayout fileOperationsContainer, @NonNull FragmentContainerView footer,
      @NonNull FrameLayout header, @NonNull View headerHorizontalSplitter,
      @NonNull ConstraintLayout infoWidget, @NonNull ImageButton infoWidgetButton,
      @NonNull TextView menuOptionsHeader, @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer,
      @NonNull ConstraintLayout pdfFragmentView,
      @NonNull FragmentContainerView placementToolsFragmentContainer,
      @NonNull FragmentContainerView redactionsRibbon,
      @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView signaturesRibbon,
      @NonNull FragmentContainerView styleFormatterFragmentContainer,
      @NonNull FragmentContainerView textToolsFragmentContainer, @NonNull TextView titleAuthor) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonTOC = buttonTOC;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.buttonToggleRedactionsRibbon = buttonToggleRedactionsRibbon;
    this.buttonToggleSignatureRibbon = buttonToggleSignatureRibbon;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.colorPickerFragment = colorPickerFragment;
    this.docView = docView;
    this.documentView = documentView;
    this.drawingToolsFragmentContainer = drawingToolsFragmentContainer;
    this.editAuthorName = editAuthorName;
    this.editRibbon = editRibbon;
    this.fileOperationsContainer = fileOperationsContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.infoWidget = infoWidget;
    this.infoWidgetButton = infoWidgetButton;
    this.menuOptionsHeader = menuOptionsHeader;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.pdfFragmentView = pdfFragmentView;
    this.placementToolsFragmentContainer = placementToolsFragmentContainer;
    this.redactionsRibbon = redactionsRibbon;
    this.searchFragment = searchFragment;
    this.signaturesRibbon = signaturesRibbon;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
    this.textToolsFragmentContainer = textToolsFragmentContainer;
    this.titleAuthor = titleAuthor;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; use the three-argument form when the result will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentPdfDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentPdfDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are read against it, but always with
    // attachToRoot false, so inflate returns the layout root rather than parent; attaching is then
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_pdf_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order and either returns a complete
   * binding or throws. Because it is public, it can also bind a view inflated elsewhere from the
   * same layout. rootView must be a ConstraintLayout, or the casts for pdfFragmentView and the
   * constructor argument throw a ClassCastException.
   */
  @NonNull
  public static FragmentPdfDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label has the same name as the string declared after the block, which Java allows
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.backgroundBlockerView;
      // findChildViewById has a generic return type, so assigning its result to FrameLayout casts
      // the found view. A view with this id but a different class therefore fails here with a
      // ClassCastException rather than taking the null break.
      FrameLayout backgroundBlockerView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlockerView == null) {
        break missingId;
      }

      id = R.id.buttonCloseDoc;
      ImageButton buttonCloseDoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseDoc == null) {
        break missingId;
      }

      // Every step sets id before its lookup, so the value left after a break names the view that
      // was missing. For example, if backgroundBlockerView and buttonCloseDoc exist but buttonFind
      // does not, the break here leaves id equal to R.id.buttonFind, and no later view is looked
      // up.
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

      id = R.id.buttonTOC;
      ImageButton buttonTOC = ViewBindings.findChildViewById(rootView, id);
      if (buttonTOC == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleRedactionsRibbon;
      ImageButton buttonToggleRedactionsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleRedactionsRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleSignatureRibbon;
      ImageButton buttonToggleSignatureRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleSignatureRibbon == null) {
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

      id = R.id.colorPickerFragment;
      FragmentContainerView colorPickerFragment = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerFragment == null) {
        break missingId;
      }

      // The layout id is snake case (doc_view) while the field is camel case. The two must be kept
      // in step by hand, as must file_operations_container, menu_optionsHeader,
      // pages_view_info_options_container and title_author below.
      id = R.id.doc_view;
      DocumentViewPdf docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.drawingToolsFragmentContainer;
      FragmentContainerView drawingToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolsFragmentContainer == null) {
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
      // The target type is plain View, so this lookup can fail only because the id is absent.
      View headerHorizontalSplitter = ViewBindings.findChildViewById(rootView, id);
      if (headerHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.infoWidget;
      ConstraintLayout infoWidget = ViewBindings.findChildViewById(rootView, id);
      if (infoWidget == null) {
        break missingId;
      }

      id = R.id.infoWidgetButton;
      ImageButton infoWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (infoWidgetButton == null) {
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

      // Taken from the root itself rather than looked up, so it has no null check and cannot be
      // missing. It is the same object later passed as the constructor's first argument.
      ConstraintLayout pdfFragmentView = (ConstraintLayout) rootView;

      id = R.id.placementToolsFragmentContainer;
      FragmentContainerView placementToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (placementToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.redactionsRibbon;
      FragmentContainerView redactionsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (redactionsRibbon == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.signaturesRibbon;
      FragmentContainerView signaturesRibbon = ViewBindings.findChildViewById(rootView, id);
      if (signaturesRibbon == null) {
        break missingId;
      }

      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.textToolsFragmentContainer;
      FragmentContainerView textToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (textToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView titleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (titleAuthor == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order, so swapping two of the same type here, such as the many FragmentContainerView or
      // ImageButton arguments, would still compile but bind the wrong views.
      return new FragmentPdfDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore, buttonTOC,
          buttonToggleEditRibbon, buttonToggleRedactionsRibbon, buttonToggleSignatureRibbon,
          calloutWidget, calloutWidgetButtonA, calloutWidgetButtonB, colorPickerFragment, docView,
          documentView, drawingToolsFragmentContainer, editAuthorName, editRibbon,
          fileOperationsContainer, footer, header, headerHorizontalSplitter, infoWidget,
          infoWidgetButton, menuOptionsHeader, menuOptionsScrollView, pagesViewInfoOptionsContainer,
          pdfFragmentView, placementToolsFragmentContainer, redactionsRibbon, searchFragment,
          signaturesRibbon, styleFormatterFragmentContainer, textToolsFragmentContainer,
          titleAuthor);
    }
    // Runs only after a break. getResourceName turns the int id into a readable name of the form
    // package:id/entry, for example ending in id/buttonFind in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any of these ids makes bind, and through it both inflate methods,
    // fail at once with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
