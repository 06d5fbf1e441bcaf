/*
 * Holds typed references to the views of the fragment_excel_document layout, so callers need no
 * findViewById calls of their own. Either inflate method inflates that layout and hands its root
 * to bind. bind looks up each required descendant by ID in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name. When all are found, it passes them to
 * the private constructor. The resulting binding is immutable, and its fields and getRoot point at
 * the live views of that one inflated hierarchy, so changes made through them show in the layout
 * itself.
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

import com.artifex.sonui.editor.DocumentViewXls;
import com.artifex.sonui.phoenix.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because every field
 * is final, a binding describes exactly one inflated hierarchy, and a fresh inflation needs a
 * fresh binding.
 */
public final class FragmentExcelDocumentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object here and in
   * excelFragmentView.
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
  public final ImageButton buttonToggleCellsRibbon;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ImageButton buttonToggleFormulasRibbon;

  @NonNull
  public final FragmentContainerView cellAlignmentFragmentContainer;

  @NonNull
  public final FragmentContainerView cellNumberFormatFragmentContainer;

  @NonNull
  public final FragmentContainerView cellToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView cellsRibbon;

  @NonNull
  public final FragmentContainerView chooseFontFragmentContainer;

  /**
   * Bound from the doc_view ID, not from an ID matching the field name. It is a different view
   * from documentView, which is a ConstraintLayout bound from the documentView ID.
   */
  @NonNull
  public final DocumentViewXls docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView editRibbon;

  /**
   * Never looked up by ID: bind assigns the root view itself here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout excelFragmentView;

  /**
   * Bound from the file_operations_container ID, so renaming that ID in the layout means changing
   * the lookup in bind as well.
   */
  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView fontSizeFragmentContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FragmentContainerView formulasFragmentContainer;

  @NonNull
  public final FragmentContainerView formulasRibbon;

  @NonNull
  public final FragmentContainerView freezeToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView fxView;

  @NonNull
  public final FrameLayout header;

  /**
   * Typed as a plain View, so the lookup accepts any view class in the layout, and only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final ConstraintLayout ribbons;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing and only stores the references.
   */
  private FragmentExcelDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonToggleCellsRibbon,
      @NonNull ImageButton buttonToggleEditRibbon, @NonNull ImageButton buttonToggleFormulasRibbon,
      @NonNull FragmentContainerView cellAlignmentFragmentContainer,
      @NonNull FragmentContainerView cellNumberFormatFragmentContainer,
      @NonNull FragmentContainerView cellToolsFragmentContainer,
      @NonNull FragmentContainerView cellsRibbon,
      @NonNull FragmentContainerView chooseFontFragmentContainer, @NonNull DocumentViewXls docView,
      @NonNull ConstraintLayout documentView, @NonNull FragmentContainerView editRibbon,
      @NonNull ConstraintLayout excelFragmentView, @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView fontSizeFragmentContainer,
      @NonNull FragmentContainerView footer,
      @NonNull FragmentContainerView formulasFragmentContainer,
      @NonNull FragmentContainerView formulasRibbon,
      @NonNull FragmentContainerView freezeToolsFragmentContainer,
      @NonNull FragmentContainerView fxView, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull ScrollView menuOptionsScrollView,
      @NonNull ConstraintLayout ribbons, @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView styleFormatterFragmentContainer) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonToggleCellsRibbon = buttonToggleCellsRibbon;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.buttonToggleFormulasRibbon = buttonToggleFormulasRibbon;
    this.cellAlignmentFragmentContainer = cellAlignmentFragmentContainer;
    this.cellNumberFormatFragmentContainer = cellNumberFormatFragmentContainer;
    this.cellToolsFragmentContainer = cellToolsFragmentContainer;
    this.cellsRibbon = cellsRibbon;
    this.chooseFontFragmentContainer = chooseFontFragmentContainer;
    this.docView = docView;
    this.documentView = documentView;
    this.editRibbon = editRibbon;
    this.excelFragmentView = excelFragmentView;
    this.fileOperationsContainer = fileOperationsContainer;
    this.fontSizeFragmentContainer = fontSizeFragmentContainer;
    this.footer = footer;
    this.formulasFragmentContainer = formulasFragmentContainer;
    this.formulasRibbon = formulasRibbon;
    this.freezeToolsFragmentContainer = freezeToolsFragmentContainer;
    this.fxView = fxView;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.ribbons = ribbons;
    this.searchFragment = searchFragment;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params for the root.
    // Attaching is always done by the explicit addView below, because inflating with attachToRoot
    // true would return the parent instead of the root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_excel_document, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelDocumentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it, so the return at
    // its end is reached only when all lookups succeed. The label and the String local after the
    // block share the name missingId, which Java allows because labels live in their own
    // namespace.
    missingId: {
      id = R.id.backgroundBlockerView;
      // findChildViewById searches the descendants of rootView and skips rootView itself. A view
      // whose ID sits only on the root would therefore count as missing.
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

      id = R.id.buttonToggleCellsRibbon;
      ImageButton buttonToggleCellsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleCellsRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleFormulasRibbon;
      ImageButton buttonToggleFormulasRibbon = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleFormulasRibbon == null) {
        break missingId;
      }

      id = R.id.cellAlignmentFragmentContainer;
      FragmentContainerView cellAlignmentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellAlignmentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cellNumberFormatFragmentContainer;
      FragmentContainerView cellNumberFormatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberFormatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cellToolsFragmentContainer;
      FragmentContainerView cellToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cellsRibbon;
      FragmentContainerView cellsRibbon = ViewBindings.findChildViewById(rootView, id);
      if (cellsRibbon == null) {
        break missingId;
      }

      id = R.id.chooseFontFragmentContainer;
      FragmentContainerView chooseFontFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseFontFragmentContainer == null) {
        break missingId;
      }

      id = R.id.doc_view;
      DocumentViewXls docView = ViewBindings.findChildViewById(rootView, id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = ViewBindings.findChildViewById(rootView, id);
      if (editRibbon == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for, since the child lookup never matches the
      // view it starts from; this is the same object passed as rootView to the constructor.
      ConstraintLayout excelFragmentView = (ConstraintLayout) rootView;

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

      id = R.id.formulasFragmentContainer;
      FragmentContainerView formulasFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (formulasFragmentContainer == null) {
        break missingId;
      }

      id = R.id.formulasRibbon;
      FragmentContainerView formulasRibbon = ViewBindings.findChildViewById(rootView, id);
      if (formulasRibbon == null) {
        break missingId;
      }

      id = R.id.freezeToolsFragmentContainer;
      FragmentContainerView freezeToolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (freezeToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fxView;
      FragmentContainerView fxView = ViewBindings.findChildViewById(rootView, id);
      if (fxView == null) {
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

      id = R.id.ribbons;
      ConstraintLayout ribbons = ViewBindings.findChildViewById(rootView, id);
      if (ribbons == null) {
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

      // Reached only when every lookup succeeded. The argument order must follow the constructor's
      // parameter order exactly, because many parameters share a type, such as the seven
      // ImageButtons and the many FragmentContainerViews, and a swap would still compile while
      // binding the wrong view to a field.
      return new FragmentExcelDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore, buttonToggleCellsRibbon,
          buttonToggleEditRibbon, buttonToggleFormulasRibbon, cellAlignmentFragmentContainer,
          cellNumberFormatFragmentContainer, cellToolsFragmentContainer, cellsRibbon,
          chooseFontFragmentContainer, docView, documentView, editRibbon, excelFragmentView,
          fileOperationsContainer, fontSizeFragmentContainer, footer, formulasFragmentContainer,
          formulasRibbon, freezeToolsFragmentContainer, fxView, header, headerHorizontalSplitter,
          menuOptionsScrollView, ribbons, searchFragment, styleFormatterFragmentContainer);
    }
    // Only the first missing ID in lookup order is reported, even if later ones are also absent.
    // For example, with buttonFind and footer both missing, the loop breaks at buttonFind.
    // getResourceName turns the integer ID into the full package:type/entry form, such as a name
    // ending in :id/buttonFind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
