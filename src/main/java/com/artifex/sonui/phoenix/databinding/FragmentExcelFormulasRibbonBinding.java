/*
 * Ties the formulas ribbon layout to typed references: its ConstraintLayout root plus eighteen
 * child views. Callers either inflate the layout, which hands the new view to bind, or pass an
 * already inflated view straight to bind. bind looks up every child by id in a fixed order and
 * builds the object only when all of them are present, so every public field is non-null once an
 * instance exists. A layout lacking any of these ids makes bind throw instead of returning a
 * partial binding.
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
 * Instances come only from bind, reached directly or through either inflate overload, because the
 * constructor is private. Each instance holds view references and no state of its own.
 */
public final class FragmentExcelFormulasRibbonBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. Its type matches the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.autoSumContainer and kept apart from buttonAutoSum, which is looked up by its
   * own id.
   */
  @NonNull
  public final LinearLayout autoSumContainer;

  @NonNull
  public final ImageButton buttonAutoSum;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  /**
   * The nine buttonFormula fields from here to buttonFormulaTimeAndDate follow the same rule: each
   * is the ImageButton with the matching id, and none is null after bind succeeds.
   */
  @NonNull
  public final ImageButton buttonFormulaEngineering;

  @NonNull
  public final ImageButton buttonFormulaFinancial;

  @NonNull
  public final ImageButton buttonFormulaInformation;

  @NonNull
  public final ImageButton buttonFormulaLogical;

  @NonNull
  public final ImageButton buttonFormulaLookup;

  @NonNull
  public final ImageButton buttonFormulaMaths;

  @NonNull
  public final ImageButton buttonFormulaStatistical;

  @NonNull
  public final ImageButton buttonFormulaText;

  @NonNull
  public final ImageButton buttonFormulaTimeAndDate;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * Checked last in bind, so a layout missing only this view fails after all seventeen other
   * lookups have succeeded.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  private FragmentExcelFormulasRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoSumContainer, @NonNull ImageButton buttonAutoSum,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonCut,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonFormulaEngineering,
      @NonNull ImageButton buttonFormulaFinancial, @NonNull ImageButton buttonFormulaInformation,
      @NonNull ImageButton buttonFormulaLogical, @NonNull ImageButton buttonFormulaLookup,
      @NonNull ImageButton buttonFormulaMaths, @NonNull ImageButton buttonFormulaStatistical,
      @NonNull ImageButton buttonFormulaText, @NonNull ImageButton buttonFormulaTimeAndDate,
      @NonNull ImageButton buttonPaste, @NonNull ImageButton buttonRedo,
      @NonNull ImageButton buttonUndo, @NonNull HorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.autoSumContainer = autoSumContainer;
    this.buttonAutoSum = buttonAutoSum;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonFormulaEngineering = buttonFormulaEngineering;
    this.buttonFormulaFinancial = buttonFormulaFinancial;
    this.buttonFormulaInformation = buttonFormulaInformation;
    this.buttonFormulaLogical = buttonFormulaLogical;
    this.buttonFormulaLookup = buttonFormulaLookup;
    this.buttonFormulaMaths = buttonFormulaMaths;
    this.buttonFormulaStatistical = buttonFormulaStatistical;
    this.buttonFormulaText = buttonFormulaText;
    this.buttonFormulaTimeAndDate = buttonFormulaTimeAndDate;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.horizontalScrollView = horizontalScrollView;
  }

  /**
   * Returns the same view that was passed to bind or inflated, so adding that view to a hierarchy
   * places the whole ribbon.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentExcelFormulasRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params suited to it, while attachToParent
   * decides attachment separately. When attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static FragmentExcelFormulasRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so the call returns the inflated view itself
    // rather than the parent, and that view is what bind needs to search.
    View root = inflater.inflate(R.layout.fragment_excel_formulas_ribbon, parent, false);
    if (attachToParent) {
      // Adds the view after inflation, at the end of parent's children, using the layout params
      // created during inflation.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing, the view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one made by inflate. The root
   * itself must be a ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentExcelFormulasRibbonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run in declaration order and stop at the first absent id, so when both buttonCut and
    // buttonPaste are missing, only buttonCut is reported.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the id that
      // failed.
      id = R.id.autoSumContainer;
      LinearLayout autoSumContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoSumContainer == null) {
        break missingId;
      }

      id = R.id.buttonAutoSum;
      ImageButton buttonAutoSum = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutoSum == null) {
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

      id = R.id.buttonFormulaEngineering;
      ImageButton buttonFormulaEngineering = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaEngineering == null) {
        break missingId;
      }

      id = R.id.buttonFormulaFinancial;
      ImageButton buttonFormulaFinancial = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaFinancial == null) {
        break missingId;
      }

      id = R.id.buttonFormulaInformation;
      ImageButton buttonFormulaInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaInformation == null) {
        break missingId;
      }

      id = R.id.buttonFormulaLogical;
      ImageButton buttonFormulaLogical = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaLogical == null) {
        break missingId;
      }

      id = R.id.buttonFormulaLookup;
      ImageButton buttonFormulaLookup = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaLookup == null) {
        break missingId;
      }

      id = R.id.buttonFormulaMaths;
      ImageButton buttonFormulaMaths = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaMaths == null) {
        break missingId;
      }

      id = R.id.buttonFormulaStatistical;
      ImageButton buttonFormulaStatistical = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaStatistical == null) {
        break missingId;
      }

      id = R.id.buttonFormulaText;
      ImageButton buttonFormulaText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaText == null) {
        break missingId;
      }

      id = R.id.buttonFormulaTimeAndDate;
      ImageButton buttonFormulaTimeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonFormulaTimeAndDate == null) {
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

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new FragmentExcelFormulasRibbonBinding((ConstraintLayout) rootView, autoSumContainer,
          buttonAutoSum, buttonCopy, buttonCut, buttonDelete, buttonFormulaEngineering,
          buttonFormulaFinancial, buttonFormulaInformation, buttonFormulaLogical,
          buttonFormulaLookup, buttonFormulaMaths, buttonFormulaStatistical, buttonFormulaText,
          buttonFormulaTimeAndDate, buttonPaste, buttonRedo, buttonUndo, horizontalScrollView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form; for a
    // missing buttonUndo the name ends in id/buttonUndo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partial binding. The
    // message joins the fixed prefix with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
