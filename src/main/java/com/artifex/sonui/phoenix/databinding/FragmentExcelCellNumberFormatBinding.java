/*
 * Ties the views of the cell number format layout to typed public fields, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_excel_cell_number_format and passes its root to bind. bind finds each required
 * child by ID under that root and calls the private constructor only when every one is found. Most
 * fields fall into families by name prefix (accounting, currency, custom, date and time, fraction,
 * number, percentage), and together they mix TextView buttons, GridLayout panels, WheelView
 * pickers, CheckBox options and one EditText. All fields are final and set once, so a binding
 * always matches the one inflated tree it was built from.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

import kankan.wheel.widget.WheelView;

public final class FragmentExcelCellNumberFormatBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; it is the exact view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the layout IDs in camel case, so R.id.accounting_cancel_button backs
   * accountingCancelButton, while IDs already in camel case, such as accountingButton, map
   * unchanged.
   */
  @NonNull
  public final TextView accountingButton;

  @NonNull
  public final TextView accountingCancelButton;

  /**
   * WheelView comes from the kankan.wheel.widget library; this class only stores the reference and
   * sets no items or listeners on it.
   */
  @NonNull
  public final WheelView accountingCurrenciesWheel;

  @NonNull
  public final CheckBox accountingDecimalPlaces;

  @NonNull
  public final GridLayout accountingView;

  /**
   * Unlike the TextView cancel controls of each family, this one is a FrameLayout, so only View
   * and ViewGroup members are available on it.
   */
  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final WheelView countryCellWheel;

  @NonNull
  public final TextView currenciesCancelButton;

  @NonNull
  public final TextView currencyButton;

  @NonNull
  public final CheckBox currencyDecimalPlaces;

  @NonNull
  public final WheelView currencyFormatWheel;

  @NonNull
  public final GridLayout currencyView;

  @NonNull
  public final WheelView currencyWheel;

  @NonNull
  public final TextView customButton;

  @NonNull
  public final TextView customCancelButton;

  @NonNull
  public final CheckBox customCreateCheckbox;

  @NonNull
  public final CheckBox customEditCheckbox;

  @NonNull
  public final EditText customEditTextView;

  @NonNull
  public final GridLayout customEditView;

  @NonNull
  public final GridLayout customView;

  @NonNull
  public final WheelView customWheel;

  @NonNull
  public final WheelView dateFormatCellWheel;

  @NonNull
  public final TextView dateTimeButton;

  @NonNull
  public final TextView dateTimeCancelButton;

  @NonNull
  public final GridLayout dateTimeView;

  @NonNull
  public final TextView fractionButton;

  @NonNull
  public final TextView fractionCancelButton;

  @NonNull
  public final WheelView fractionCellWheel;

  @NonNull
  public final GridLayout fractionView;

  @NonNull
  public final TextView generalButton;

  @NonNull
  public final GridLayout mainView;

  @NonNull
  public final TextView numberButton;

  @NonNull
  public final TextView numberCancelButton;

  /**
   * Found by ID below the root, so this is a separate ConstraintLayout nested inside rootView, not
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout numberFormatDialog;

  @NonNull
  public final WheelView numberLeftWheel;

  @NonNull
  public final WheelView numberRightWheel;

  @NonNull
  public final CheckBox numberScientific;

  @NonNull
  public final CheckBox numberThousandsSep;

  @NonNull
  public final GridLayout numberView;

  @NonNull
  public final TextView percentageButton;

  @NonNull
  public final TextView percentageCancelButton;

  @NonNull
  public final GridLayout percentageView;

  @NonNull
  public final WheelView percentageWheel;

  /**
   * Called only from bind, after every lookup has returned a view, so no field is null once a
   * binding exists.
   */
  private FragmentExcelCellNumberFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountingButton, @NonNull TextView accountingCancelButton,
      @NonNull WheelView accountingCurrenciesWheel, @NonNull CheckBox accountingDecimalPlaces,
      @NonNull GridLayout accountingView, @NonNull FrameLayout cancelButton,
      @NonNull WheelView countryCellWheel, @NonNull TextView currenciesCancelButton,
      @NonNull TextView currencyButton, @NonNull CheckBox currencyDecimalPlaces,
      @NonNull WheelView currencyFormatWheel, @NonNull GridLayout currencyView,
      @NonNull WheelView currencyWheel, @NonNull TextView customButton,
      @NonNull TextView customCancelButton, @NonNull CheckBox customCreateCheckbox,
      @NonNull CheckBox customEditCheckbox, @NonNull EditText customEditTextView,
      @NonNull GridLayout customEditView, @NonNull GridLayout customView,
      @NonNull WheelView customWheel, @NonNull WheelView dateFormatCellWheel,
      @NonNull TextView dateTimeButton, @NonNull TextView dateTimeCancelButton,
      @NonNull GridLayout dateTimeView, @NonNull TextView fractionButton,
      @NonNull TextView fractionCancelButton, @NonNull WheelView fractionCellWheel,
      @NonNull GridLayout fractionView, @NonNull TextView generalButton,
      @NonNull GridLayout mainView, @NonNull TextView numberButton,
      @NonNull TextView numberCancelButton, @NonNull ConstraintLayout numberFormatDialog,
      @NonNull WheelView numberLeftWheel, @NonNull WheelView numberRightWheel,
      @NonNull CheckBox numberScientific, @NonNull CheckBox numberThousandsSep,
      @NonNull GridLayout numberView, @NonNull TextView percentageButton,
      @NonNull TextView percentageCancelButton, @NonNull GridLayout percentageView,
      @NonNull WheelView percentageWheel) {
    // Assignments follow parameter order. Adding a view means adding a field, a parameter, an
    // assignment, a lookup in bind and an argument in the constructor call, with every position
    // kept in step.
    this.rootView = rootView;
    this.accountingButton = accountingButton;
    this.accountingCancelButton = accountingCancelButton;
    this.accountingCurrenciesWheel = accountingCurrenciesWheel;
    this.accountingDecimalPlaces = accountingDecimalPlaces;
    this.accountingView = accountingView;
    this.cancelButton = cancelButton;
    this.countryCellWheel = countryCellWheel;
    this.currenciesCancelButton = currenciesCancelButton;
    this.currencyButton = currencyButton;
    this.currencyDecimalPlaces = currencyDecimalPlaces;
    this.currencyFormatWheel = currencyFormatWheel;
    this.currencyView = currencyView;
    this.currencyWheel = currencyWheel;
    this.customButton = customButton;
    this.customCancelButton = customCancelButton;
    this.customCreateCheckbox = customCreateCheckbox;
    this.customEditCheckbox = customEditCheckbox;
    this.customEditTextView = customEditTextView;
    this.customEditView = customEditView;
    this.customView = customView;
    this.customWheel = customWheel;
    this.dateFormatCellWheel = dateFormatCellWheel;
    this.dateTimeButton = dateTimeButton;
    this.dateTimeCancelButton = dateTimeCancelButton;
    this.dateTimeView = dateTimeView;
    this.fractionButton = fractionButton;
    this.fractionCancelButton = fractionCancelButton;
    this.fractionCellWheel = fractionCellWheel;
    this.fractionView = fractionView;
    this.generalButton = generalButton;
    this.mainView = mainView;
    this.numberButton = numberButton;
    this.numberCancelButton = numberCancelButton;
    this.numberFormatDialog = numberFormatDialog;
    this.numberLeftWheel = numberLeftWheel;
    this.numberRightWheel = numberRightWheel;
    this.numberScientific = numberScientific;
    this.numberThousandsSep = numberThousandsSep;
    this.numberView = numberView;
    this.percentageButton = percentageButton;
    this.percentageCancelButton = percentageCancelButton;
    this.percentageView = percentageView;
    this.percentageWheel = percentageWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, the outermost view of the layout rather than
    // numberFormatDialog.
    return rootView;
  }

  @NonNull
  public static FragmentExcelCellNumberFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. With a null parent the inflater builds no layout
    // params from the root's layout attributes, so the caller must supply them when adding the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelCellNumberFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // returned value the inflated root rather than parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_excel_cell_number_format, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw, so the failure reaches the caller of inflate as well.
    return bind(root);
  }

  @NonNull
  public static FragmentExcelCellNumberFormatBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return at its end, so the
    // code after the block runs only when a view is missing.
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the ID that failed, which
      // the message below reports.
      id = R.id.accountingButton;
      TextView accountingButton = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view below rootView carries this ID. Checking stops at the first
      // miss; later IDs are never tried, so only one missing view is reported per call.
      if (accountingButton == null) {
        break missingId;
      }

      // Example: if accountingButton exists but this ID does not, the break leaves id equal to
      // R.id.accounting_cancel_button, and the exception names accounting_cancel_button.
      id = R.id.accounting_cancel_button;
      TextView accountingCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (accountingCancelButton == null) {
        break missingId;
      }

      id = R.id.accounting_currencies_wheel;
      WheelView accountingCurrenciesWheel = ViewBindings.findChildViewById(rootView, id);
      if (accountingCurrenciesWheel == null) {
        break missingId;
      }

      id = R.id.accounting_decimal_places;
      CheckBox accountingDecimalPlaces = ViewBindings.findChildViewById(rootView, id);
      if (accountingDecimalPlaces == null) {
        break missingId;
      }

      id = R.id.accountingView;
      GridLayout accountingView = ViewBindings.findChildViewById(rootView, id);
      if (accountingView == null) {
        break missingId;
      }

      // findChildViewById is generic, and the declared type fixes the cast. A view of another
      // class under this ID throws ClassCastException here instead of the missing-view exception.
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.country_cell_wheel;
      WheelView countryCellWheel = ViewBindings.findChildViewById(rootView, id);
      if (countryCellWheel == null) {
        break missingId;
      }

      id = R.id.currencies_cancel_button;
      TextView currenciesCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (currenciesCancelButton == null) {
        break missingId;
      }

      id = R.id.currencyButton;
      TextView currencyButton = ViewBindings.findChildViewById(rootView, id);
      if (currencyButton == null) {
        break missingId;
      }

      id = R.id.currency_decimal_places;
      CheckBox currencyDecimalPlaces = ViewBindings.findChildViewById(rootView, id);
      if (currencyDecimalPlaces == null) {
        break missingId;
      }

      id = R.id.currency_format_wheel;
      WheelView currencyFormatWheel = ViewBindings.findChildViewById(rootView, id);
      if (currencyFormatWheel == null) {
        break missingId;
      }

      id = R.id.currencyView;
      GridLayout currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.currency_wheel;
      WheelView currencyWheel = ViewBindings.findChildViewById(rootView, id);
      if (currencyWheel == null) {
        break missingId;
      }

      id = R.id.customButton;
      TextView customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.custom_cancel_button;
      TextView customCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (customCancelButton == null) {
        break missingId;
      }

      id = R.id.custom_create_checkbox;
      CheckBox customCreateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customCreateCheckbox == null) {
        break missingId;
      }

      id = R.id.custom_edit_checkbox;
      CheckBox customEditCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (customEditCheckbox == null) {
        break missingId;
      }

      id = R.id.custom_edit_text_view;
      // Typed as EditText, so a plain TextView under custom_edit_text_view would fail the cast at
      // this assignment.
      EditText customEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextView == null) {
        break missingId;
      }

      id = R.id.customEditView;
      GridLayout customEditView = ViewBindings.findChildViewById(rootView, id);
      if (customEditView == null) {
        break missingId;
      }

      id = R.id.customView;
      GridLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.custom_wheel;
      WheelView customWheel = ViewBindings.findChildViewById(rootView, id);
      if (customWheel == null) {
        break missingId;
      }

      id = R.id.date_format_cell_wheel;
      WheelView dateFormatCellWheel = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatCellWheel == null) {
        break missingId;
      }

      id = R.id.dateTimeButton;
      TextView dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.date_time_cancel_button;
      TextView dateTimeCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeCancelButton == null) {
        break missingId;
      }

      id = R.id.dateTimeView;
      GridLayout dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.fractionButton;
      TextView fractionButton = ViewBindings.findChildViewById(rootView, id);
      if (fractionButton == null) {
        break missingId;
      }

      id = R.id.fraction_cancel_button;
      TextView fractionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (fractionCancelButton == null) {
        break missingId;
      }

      id = R.id.fraction_cell_wheel;
      WheelView fractionCellWheel = ViewBindings.findChildViewById(rootView, id);
      if (fractionCellWheel == null) {
        break missingId;
      }

      id = R.id.fractionView;
      GridLayout fractionView = ViewBindings.findChildViewById(rootView, id);
      if (fractionView == null) {
        break missingId;
      }

      id = R.id.generalButton;
      TextView generalButton = ViewBindings.findChildViewById(rootView, id);
      if (generalButton == null) {
        break missingId;
      }

      id = R.id.mainView;
      GridLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.numberButton;
      TextView numberButton = ViewBindings.findChildViewById(rootView, id);
      if (numberButton == null) {
        break missingId;
      }

      id = R.id.number_cancel_button;
      TextView numberCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (numberCancelButton == null) {
        break missingId;
      }

      // Searched like the others, so this nested ConstraintLayout must exist below the root, even
      // though the root is itself a ConstraintLayout.
      id = R.id.numberFormatDialog;
      ConstraintLayout numberFormatDialog = ViewBindings.findChildViewById(rootView, id);
      if (numberFormatDialog == null) {
        break missingId;
      }

      id = R.id.number_left_wheel;
      WheelView numberLeftWheel = ViewBindings.findChildViewById(rootView, id);
      if (numberLeftWheel == null) {
        break missingId;
      }

      id = R.id.number_right_wheel;
      WheelView numberRightWheel = ViewBindings.findChildViewById(rootView, id);
      if (numberRightWheel == null) {
        break missingId;
      }

      id = R.id.number_scientific;
      CheckBox numberScientific = ViewBindings.findChildViewById(rootView, id);
      if (numberScientific == null) {
        break missingId;
      }

      id = R.id.number_thousands_sep;
      CheckBox numberThousandsSep = ViewBindings.findChildViewById(rootView, id);
      if (numberThousandsSep == null) {
        break missingId;
      }

      id = R.id.numberView;
      GridLayout numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.percentageButton;
      TextView percentageButton = ViewBindings.findChildViewById(rootView, id);
      if (percentageButton == null) {
        break missingId;
      }

      id = R.id.percentage_cancel_button;
      TextView percentageCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (percentageCancelButton == null) {
        break missingId;
      }

      id = R.id.percentageView;
      GridLayout percentageView = ViewBindings.findChildViewById(rootView, id);
      if (percentageView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every view was found, checked in the fixed
      // order used above.
      id = R.id.percentage_wheel;
      WheelView percentageWheel = ViewBindings.findChildViewById(rootView, id);
      if (percentageWheel == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException here. Arguments must match the
      // constructor's order, and many neighbours share a type, so a swap still compiles and
      // silently binds the wrong view to a field.
      return new FragmentExcelCellNumberFormatBinding((ConstraintLayout) rootView, accountingButton,
          accountingCancelButton, accountingCurrenciesWheel, accountingDecimalPlaces, accountingView,
          cancelButton, countryCellWheel, currenciesCancelButton, currencyButton,
          currencyDecimalPlaces, currencyFormatWheel, currencyView, currencyWheel, customButton,
          customCancelButton, customCreateCheckbox, customEditCheckbox, customEditTextView,
          customEditView, customView, customWheel, dateFormatCellWheel, dateTimeButton,
          dateTimeCancelButton, dateTimeView, fractionButton, fractionCancelButton,
          fractionCellWheel, fractionView, generalButton, mainView, numberButton,
          numberCancelButton, numberFormatDialog, numberLeftWheel, numberRightWheel, numberScientific,
          numberThousandsSep, numberView, percentageButton, percentageCancelButton,
          percentageView, percentageWheel);
    }
    // getResourceName gives the ID in package:type/entry form. For example, if number_scientific
    // were the first missing view, the message would end in :id/number_scientific.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of either inflate overload receive it
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
