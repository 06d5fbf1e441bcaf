/*
 * Gives typed, final access to the cells ribbon layout: its ConstraintLayout root and 28 named
 * child views. The two inflate overloads build the view tree from
 * R.layout.fragment_excel_cells_ribbon and pass its root to bind. bind looks up every child by id
 * beneath that root and stops at the first one that is absent, throwing an exception that carries
 * its resource name. If all are found, bind calls the private constructor, so a finished binding
 * never holds a null view. Nothing changes after construction, so the object is simply a set of
 * view references that lasts as long as the inflated tree.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.phoenix.R;

/**
 * Instances can only come from inflate or bind. Every field is assigned once in the constructor,
 * so a binding stays tied to the single view tree it was created from.
 */
public final class FragmentExcelCellsRibbonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alignmentContainer;

  @NonNull
  public final ImageButton buttonAddOrRemoveCells;

  /**
   * Declared as ImageView, not ImageButton. The layout element with this id may be an ImageView or
   * any subclass, ImageButton included, but it cannot be some unrelated view type.
   */
  @NonNull
  public final ImageView buttonCellAlignment;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDecreaseCellHeight;

  @NonNull
  public final ImageButton buttonDecreaseCellWidth;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonFreezeOptions;

  @NonNull
  public final ImageButton buttonIncreaseCellHeight;

  @NonNull
  public final ImageButton buttonIncreaseCellWidth;

  /**
   * Also typed as ImageView. Any code that needs ImageButton behaviour from it would have to cast,
   * and that cast holds only if the layout really declares an ImageButton.
   */
  @NonNull
  public final ImageView buttonMergeCells;

  @NonNull
  public final ImageView buttonNumberFormat;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * The element behind this id must be an SOEditText or a subclass of it. A plain EditText in the
   * layout passes the null check in bind but fails the type check when it is assigned here.
   */
  @NonNull
  public final SOEditText cellHeight;

  @NonNull
  public final LinearLayout cellHeightToolsContainer;

  @NonNull
  public final SOEditText cellWidth;

  @NonNull
  public final LinearLayout cellWidthToolsContainer;

  @NonNull
  public final ImageView chevronA;

  @NonNull
  public final ImageView chevronB;

  @NonNull
  public final LinearLayout freezeEnableContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView iconEnableFreeze;

  @NonNull
  public final TextView labelMergeCells;

  @NonNull
  public final LinearLayout mergeCellsContainer;

  @NonNull
  public final LinearLayout numberFormatContainer;

  private FragmentExcelCellsRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alignmentContainer, @NonNull ImageButton buttonAddOrRemoveCells,
      @NonNull ImageView buttonCellAlignment, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDecreaseCellHeight,
      @NonNull ImageButton buttonDecreaseCellWidth, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonFreezeOptions, @NonNull ImageButton buttonIncreaseCellHeight,
      @NonNull ImageButton buttonIncreaseCellWidth, @NonNull ImageView buttonMergeCells,
      @NonNull ImageView buttonNumberFormat, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull SOEditText cellHeight, @NonNull LinearLayout cellHeightToolsContainer,
      @NonNull SOEditText cellWidth, @NonNull LinearLayout cellWidthToolsContainer,
      @NonNull ImageView chevronA, @NonNull ImageView chevronB,
      @NonNull LinearLayout freezeEnableContainer, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView iconEnableFreeze, @NonNull TextView labelMergeCells,
      @NonNull LinearLayout mergeCellsContainer, @NonNull LinearLayout numberFormatContainer) {
    this.rootView = rootView;
    this.alignmentContainer = alignmentContainer;
    this.buttonAddOrRemoveCells = buttonAddOrRemoveCells;
    this.buttonCellAlignment = buttonCellAlignment;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDecreaseCellHeight = buttonDecreaseCellHeight;
    this.buttonDecreaseCellWidth = buttonDecreaseCellWidth;
    this.buttonDelete = buttonDelete;
    this.buttonFreezeOptions = buttonFreezeOptions;
    this.buttonIncreaseCellHeight = buttonIncreaseCellHeight;
    this.buttonIncreaseCellWidth = buttonIncreaseCellWidth;
    this.buttonMergeCells = buttonMergeCells;
    this.buttonNumberFormat = buttonNumberFormat;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.cellHeight = cellHeight;
    this.cellHeightToolsContainer = cellHeightToolsContainer;
    this.cellWidth = cellWidth;
    this.cellWidthToolsContainer = cellWidthToolsContainer;
    this.chevronA = chevronA;
    this.chevronB = chevronB;
    this.freezeEnableContainer = freezeEnableContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.iconEnableFreeze = iconEnableFreeze;
    this.labelMergeCells = labelMergeCells;
    this.mergeCellsContainer = mergeCellsContainer;
    this.numberFormatContainer = numberFormatContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the inflated or bound ConstraintLayout itself, not the parent it may have been added
    // to.
    return rootView;
  }

  @NonNull
  public static FragmentExcelCellsRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view is not attached to anything. The caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelCellsRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. With false, inflate
    // returns the layout's own root, not the parent, and that root is exactly what bind needs. A
    // non-null parent still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_excel_cells_ribbon, parent, false);
    // Attaching is done by hand here. Passing attachToParent as true with a null parent therefore
    // makes parent.addView throw a NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated root goes through the same lookups as a caller-supplied view, so a layout
    // that lacks any required id fails here as well.
    return bind(root);
  }

  /**
   * Accepts a view tree that has already been inflated from this layout. findChildViewById
   * searches the descendants of rootView for each id, and the result is cast to the type the local
   * variable declares.
   */
  @NonNull
  public static FragmentExcelCellsRibbonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    // A break out of this labelled block skips the return and jumps to the error path. At that
    // moment, id still holds the id that was just searched for.
    missingId: {
      // The lookups run in the same order as the fields are declared. When several views are
      // missing, only the first one in this order is reported.
      id = R.id.alignmentContainer;
      LinearLayout alignmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (alignmentContainer == null) {
        break missingId;
      }

      id = R.id.buttonAddOrRemoveCells;
      ImageButton buttonAddOrRemoveCells = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOrRemoveCells == null) {
        break missingId;
      }

      id = R.id.buttonCellAlignment;
      ImageView buttonCellAlignment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCellAlignment == null) {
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

      id = R.id.buttonDecreaseCellHeight;
      ImageButton buttonDecreaseCellHeight = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecreaseCellHeight == null) {
        break missingId;
      }

      id = R.id.buttonDecreaseCellWidth;
      ImageButton buttonDecreaseCellWidth = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecreaseCellWidth == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonFreezeOptions;
      ImageButton buttonFreezeOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonFreezeOptions == null) {
        break missingId;
      }

      id = R.id.buttonIncreaseCellHeight;
      ImageButton buttonIncreaseCellHeight = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncreaseCellHeight == null) {
        break missingId;
      }

      id = R.id.buttonIncreaseCellWidth;
      ImageButton buttonIncreaseCellWidth = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncreaseCellWidth == null) {
        break missingId;
      }

      id = R.id.buttonMergeCells;
      ImageView buttonMergeCells = ViewBindings.findChildViewById(rootView, id);
      if (buttonMergeCells == null) {
        break missingId;
      }

      id = R.id.buttonNumberFormat;
      ImageView buttonNumberFormat = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumberFormat == null) {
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

      id = R.id.cellHeight;
      SOEditText cellHeight = ViewBindings.findChildViewById(rootView, id);
      if (cellHeight == null) {
        break missingId;
      }

      id = R.id.cellHeightToolsContainer;
      LinearLayout cellHeightToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellHeightToolsContainer == null) {
        break missingId;
      }

      id = R.id.cellWidth;
      SOEditText cellWidth = ViewBindings.findChildViewById(rootView, id);
      if (cellWidth == null) {
        break missingId;
      }

      id = R.id.cellWidthToolsContainer;
      LinearLayout cellWidthToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellWidthToolsContainer == null) {
        break missingId;
      }

      // For example, if chevronA is found but chevronB is not, the break happens with id set to
      // R.id.chevronB. The error then names chevronB, and the lookups for freezeEnableContainer
      // through numberFormatContainer never run.
      id = R.id.chevronA;
      ImageView chevronA = ViewBindings.findChildViewById(rootView, id);
      if (chevronA == null) {
        break missingId;
      }

      id = R.id.chevronB;
      ImageView chevronB = ViewBindings.findChildViewById(rootView, id);
      if (chevronB == null) {
        break missingId;
      }

      id = R.id.freezeEnableContainer;
      LinearLayout freezeEnableContainer = ViewBindings.findChildViewById(rootView, id);
      if (freezeEnableContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iconEnableFreeze;
      ImageView iconEnableFreeze = ViewBindings.findChildViewById(rootView, id);
      if (iconEnableFreeze == null) {
        break missingId;
      }

      id = R.id.labelMergeCells;
      TextView labelMergeCells = ViewBindings.findChildViewById(rootView, id);
      if (labelMergeCells == null) {
        break missingId;
      }

      id = R.id.mergeCellsContainer;
      LinearLayout mergeCellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mergeCellsContainer == null) {
        break missingId;
      }

      id = R.id.numberFormatContainer;
      LinearLayout numberFormatContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberFormatContainer == null) {
        break missingId;
      }

      // This cast runs only after all 28 lookups have succeeded. A rootView that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, not with the missing-view
      // exception.
      return new FragmentExcelCellsRibbonBinding((ConstraintLayout) rootView, alignmentContainer,
          buttonAddOrRemoveCells, buttonCellAlignment, buttonCopy, buttonCut,
          buttonDecreaseCellHeight, buttonDecreaseCellWidth, buttonDelete, buttonFreezeOptions,
          buttonIncreaseCellHeight, buttonIncreaseCellWidth, buttonMergeCells, buttonNumberFormat,
          buttonPaste, buttonRedo, buttonUndo, cellHeight, cellHeightToolsContainer, cellWidth,
          cellWidthToolsContainer, chevronA, chevronB, freezeEnableContainer, horizontalScrollView,
          iconEnableFreeze, labelMergeCells, mergeCellsContainer, numberFormatContainer);
    }
    // This line is reached only through a break. getResourceName converts the numeric id into its
    // package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this class shows up as a NullPointerException that names the
    // missing id. It never appears as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
