/*
 * Binds the views of the sodk_editor_mui_inkcolor_fragment layout to typed final fields, so
 * callers reach each control without doing their own lookups. Callers can inflate the layout
 * through one of the two inflate methods, which pass the new root to bind. They can also call bind
 * directly on a root they already hold. bind resolves 64 child views by resource id in a fixed
 * order and builds the object only when every one is found; otherwise it throws an exception that
 * names the first id it could not find. The object holds only these view references, and none of
 * them change after construction.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has a
 * non-null reference in every field. The class implements ViewBinding, so code that handles
 * bindings generically can reach the root through getRoot without knowing this concrete type.
 */
public final class SodkEditorMuiInkcolorFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts it to FrameLayout, so a root of
   * any other type fails there with a ClassCastException rather than producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments. Changes
   * made through bgFrame therefore apply to the root. It is also the only public field that is not
   * looked up among the root's children.
   */
  @NonNull
  public final FrameLayout bgFrame;

  @NonNull
  public final Button buttonCancel;

  /**
   * buttonCustomColor, buttonPalette and buttonRecentColor are the only ToggleButton fields, so
   * each keeps a checked state of its own. All the other buttons are plain Buttons.
   */
  @NonNull
  public final ToggleButton buttonCustomColor;

  @NonNull
  public final Button buttonNoColor;

  @NonNull
  public final Button buttonOkay;

  @NonNull
  public final ToggleButton buttonPalette;

  /**
   * The palette grid fields follow the pattern buttonPaletteColorRC. R is a row digit from 0 to 3
   * and C is a column digit from 0 to 5, which gives 24 buttons. Each field drops the underscore
   * that its resource id keeps, so buttonPaletteColor23 is bound from R.id.buttonPaletteColor2_3.
   */
  @NonNull
  public final Button buttonPaletteColor00;

  @NonNull
  public final Button buttonPaletteColor01;

  @NonNull
  public final Button buttonPaletteColor02;

  @NonNull
  public final Button buttonPaletteColor03;

  @NonNull
  public final Button buttonPaletteColor04;

  @NonNull
  public final Button buttonPaletteColor05;

  /**
   * The row digit moves from 0 to 1 here, and the column digit starts again at 0.
   */
  @NonNull
  public final Button buttonPaletteColor10;

  @NonNull
  public final Button buttonPaletteColor11;

  @NonNull
  public final Button buttonPaletteColor12;

  @NonNull
  public final Button buttonPaletteColor13;

  @NonNull
  public final Button buttonPaletteColor14;

  @NonNull
  public final Button buttonPaletteColor15;

  @NonNull
  public final Button buttonPaletteColor20;

  @NonNull
  public final Button buttonPaletteColor21;

  @NonNull
  public final Button buttonPaletteColor22;

  @NonNull
  public final Button buttonPaletteColor23;

  @NonNull
  public final Button buttonPaletteColor24;

  @NonNull
  public final Button buttonPaletteColor25;

  @NonNull
  public final Button buttonPaletteColor30;

  @NonNull
  public final Button buttonPaletteColor31;

  @NonNull
  public final Button buttonPaletteColor32;

  @NonNull
  public final Button buttonPaletteColor33;

  @NonNull
  public final Button buttonPaletteColor34;

  @NonNull
  public final Button buttonPaletteColor35;

  /**
   * This toggle sits between the two grids in field order and in lookup order. As a result, a
   * missing palette button is reported before this toggle, and this toggle is reported before any
   * missing recent button.
   */
  @NonNull
  public final ToggleButton buttonRecentColor;

  /**
   * The recent grid uses the same layout as the palette grid: rows 0 to 3, columns 0 to 5, 24
   * buttons. Its resource ids keep the underscore in the same way, so buttonRecentColor00 comes
   * from R.id.buttonRecentColor0_0.
   */
  @NonNull
  public final Button buttonRecentColor00;

  @NonNull
  public final Button buttonRecentColor01;

  @NonNull
  public final Button buttonRecentColor02;

  @NonNull
  public final Button buttonRecentColor03;

  @NonNull
  public final Button buttonRecentColor04;

  @NonNull
  public final Button buttonRecentColor05;

  @NonNull
  public final Button buttonRecentColor10;

  @NonNull
  public final Button buttonRecentColor11;

  @NonNull
  public final Button buttonRecentColor12;

  @NonNull
  public final Button buttonRecentColor13;

  @NonNull
  public final Button buttonRecentColor14;

  @NonNull
  public final Button buttonRecentColor15;

  @NonNull
  public final Button buttonRecentColor20;

  @NonNull
  public final Button buttonRecentColor21;

  @NonNull
  public final Button buttonRecentColor22;

  @NonNull
  public final Button buttonRecentColor23;

  @NonNull
  public final Button buttonRecentColor24;

  @NonNull
  public final Button buttonRecentColor25;

  @NonNull
  public final Button buttonRecentColor30;

  @NonNull
  public final Button buttonRecentColor31;

  @NonNull
  public final Button buttonRecentColor32;

  @NonNull
  public final Button buttonRecentColor33;

  @NonNull
  public final Button buttonRecentColor34;

  @NonNull
  public final Button buttonRecentColor35;

  /**
   * hexValue, opacityValue and rgbValue are TextViews. The binding only holds references to them,
   * and any text they show is set by code outside this class.
   */
  @NonNull
  public final TextView hexValue;

  @NonNull
  public final TextView opacityValue;

  /**
   * panel and selectedColorDisplay are the only ConstraintLayout fields. They are bound as
   * containers, and the binding does not reach their own children through them.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView rgbValue;

  /**
   * There are four SeekBar fields, named seekBarA, seekBarB, seekBarG and seekBarR. Their resource
   * ids contain an underscore, such as R.id.seekBar_A. bind looks them up in the order A, B, G, R,
   * not in the order of their names here.
   */
  @NonNull
  public final SeekBar seekBarA;

  @NonNull
  public final SeekBar seekBarB;

  @NonNull
  public final SeekBar seekBarG;

  @NonNull
  public final SeekBar seekBarR;

  @NonNull
  public final ConstraintLayout selectedColorDisplay;

  @NonNull
  public final TextView title;

  /**
   * The parameters mirror the public fields one for one, and their order matches the single call
   * in bind. Adding, removing or reordering a view means editing the fields, this parameter list,
   * the assignments and that call together. Otherwise, neighbouring views of the same type could
   * be swapped silently with no compile error.
   */
  private SodkEditorMuiInkcolorFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bgFrame, @NonNull Button buttonCancel,
      @NonNull ToggleButton buttonCustomColor, @NonNull Button buttonNoColor,
      @NonNull Button buttonOkay, @NonNull ToggleButton buttonPalette,
      @NonNull Button buttonPaletteColor00, @NonNull Button buttonPaletteColor01,
      @NonNull Button buttonPaletteColor02, @NonNull Button buttonPaletteColor03,
      @NonNull Button buttonPaletteColor04, @NonNull Button buttonPaletteColor05,
      @NonNull Button buttonPaletteColor10, @NonNull Button buttonPaletteColor11,
      @NonNull Button buttonPaletteColor12, @NonNull Button buttonPaletteColor13,
      @NonNull Button buttonPaletteColor14, @NonNull Button buttonPaletteColor15,
      @NonNull Button buttonPaletteColor20, @NonNull Button buttonPaletteColor21,
      @NonNull Button buttonPaletteColor22, @NonNull Button buttonPaletteColor23,
      @NonNull Button buttonPaletteColor24, @NonNull Button buttonPaletteColor25,
      @NonNull Button buttonPaletteColor30, @NonNull Button buttonPaletteColor31,
      @NonNull Button buttonPaletteColor32, @NonNull Button buttonPaletteColor33,
      @NonNull Button buttonPaletteColor34, @NonNull Button buttonPaletteColor35,
      @NonNull ToggleButton buttonRecentColor, @NonNull Button buttonRecentColor00,
      @NonNull Button buttonRecentColor01, @NonNull Button buttonRecentColor02,
      @NonNull Button buttonRecentColor03, @NonNull Button buttonRecentColor04,
      @NonNull Button buttonRecentColor05, @NonNull Button buttonRecentColor10,
      @NonNull Button buttonRecentColor11, @NonNull Button buttonRecentColor12,
      @NonNull Button buttonRecentColor13, @NonNull Button buttonRecentColor14,
      @NonNull Button buttonRecentColor15, @NonNull Button buttonRecentColor20,
      @NonNull Button buttonRecentColor21, @NonNull Button buttonRecentColor22,
      @NonNull Button buttonRecentColor23, @NonNull Button buttonRecentColor24,
      @NonNull Button buttonRecentColor25, @NonNull Button buttonRecentColor30,
      @NonNull Button buttonRecentColor31, @NonNull Button buttonRecentColor32,
      @NonNull Button buttonRecentColor33, @NonNull Button buttonRecentColor34,
      @NonNull Button buttonRecentColor35, @NonNull TextView hexValue,
      @NonNull TextView opacityValue, @NonNull ConstraintLayout panel, @NonNull TextView rgbValue,
      @NonNull SeekBar seekBarA, @NonNull SeekBar seekBarB, @NonNull SeekBar seekBarG,
      @NonNull SeekBar seekBarR, @NonNull ConstraintLayout selectedColorDisplay,
      @NonNull TextView title) {
    // Each parameter is stored as it is, with no checks. The @NonNull promise on the fields rests
    // entirely on bind returning early, before reaching the constructor, whenever a lookup gives
    // null.
    this.rootView = rootView;
    this.bgFrame = bgFrame;
    this.buttonCancel = buttonCancel;
    this.buttonCustomColor = buttonCustomColor;
    this.buttonNoColor = buttonNoColor;
    this.buttonOkay = buttonOkay;
    this.buttonPalette = buttonPalette;
    this.buttonPaletteColor00 = buttonPaletteColor00;
    this.buttonPaletteColor01 = buttonPaletteColor01;
    this.buttonPaletteColor02 = buttonPaletteColor02;
    this.buttonPaletteColor03 = buttonPaletteColor03;
    this.buttonPaletteColor04 = buttonPaletteColor04;
    this.buttonPaletteColor05 = buttonPaletteColor05;
    this.buttonPaletteColor10 = buttonPaletteColor10;
    this.buttonPaletteColor11 = buttonPaletteColor11;
    this.buttonPaletteColor12 = buttonPaletteColor12;
    this.buttonPaletteColor13 = buttonPaletteColor13;
    this.buttonPaletteColor14 = buttonPaletteColor14;
    this.buttonPaletteColor15 = buttonPaletteColor15;
    this.buttonPaletteColor20 = buttonPaletteColor20;
    this.buttonPaletteColor21 = buttonPaletteColor21;
    this.buttonPaletteColor22 = buttonPaletteColor22;
    this.buttonPaletteColor23 = buttonPaletteColor23;
    this.buttonPaletteColor24 = buttonPaletteColor24;
    this.buttonPaletteColor25 = buttonPaletteColor25;
    this.buttonPaletteColor30 = buttonPaletteColor30;
    this.buttonPaletteColor31 = buttonPaletteColor31;
    this.buttonPaletteColor32 = buttonPaletteColor32;
    this.buttonPaletteColor33 = buttonPaletteColor33;
    this.buttonPaletteColor34 = buttonPaletteColor34;
    this.buttonPaletteColor35 = buttonPaletteColor35;
    this.buttonRecentColor = buttonRecentColor;
    this.buttonRecentColor00 = buttonRecentColor00;
    this.buttonRecentColor01 = buttonRecentColor01;
    this.buttonRecentColor02 = buttonRecentColor02;
    this.buttonRecentColor03 = buttonRecentColor03;
    this.buttonRecentColor04 = buttonRecentColor04;
    this.buttonRecentColor05 = buttonRecentColor05;
    this.buttonRecentColor10 = buttonRecentColor10;
    this.buttonRecentColor11 = buttonRecentColor11;
    this.buttonRecentColor12 = buttonRecentColor12;
    this.buttonRecentColor13 = buttonRecentColor13;
    this.buttonRecentColor14 = buttonRecentColor14;
    this.buttonRecentColor15 = buttonRecentColor15;
    this.buttonRecentColor20 = buttonRecentColor20;
    this.buttonRecentColor21 = buttonRecentColor21;
    this.buttonRecentColor22 = buttonRecentColor22;
    this.buttonRecentColor23 = buttonRecentColor23;
    this.buttonRecentColor24 = buttonRecentColor24;
    this.buttonRecentColor25 = buttonRecentColor25;
    this.buttonRecentColor30 = buttonRecentColor30;
    this.buttonRecentColor31 = buttonRecentColor31;
    this.buttonRecentColor32 = buttonRecentColor32;
    this.buttonRecentColor33 = buttonRecentColor33;
    this.buttonRecentColor34 = buttonRecentColor34;
    this.buttonRecentColor35 = buttonRecentColor35;
    this.hexValue = hexValue;
    this.opacityValue = opacityValue;
    this.panel = panel;
    this.rgbValue = rgbValue;
    this.seekBarA = seekBarA;
    this.seekBarB = seekBarB;
    this.seekBarG = seekBarG;
    this.seekBarR = seekBarR;
    this.selectedColorDisplay = selectedColorDisplay;
    this.title = title;
  }

  /**
   * Returns the stored root, narrowed to FrameLayout instead of the plain View that the
   * ViewBinding interface declares. The returned object is identical to bgFrame.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout parameters from the XML are
   * then not turned into parent-specific parameters. The caller must add the returned root to a
   * container before it is laid out on screen.
   */
  @NonNull
  public static SodkEditorMuiInkcolorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly. When attachToParent is false, a null parent is accepted.
   */
  @NonNull
  public static SodkEditorMuiInkcolorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false whatever attachToParent says, so the inflater itself never
    // attaches the root. Passing parent still lets the inflater build layout parameters that fit
    // that parent. The addView below then does the attaching, which keeps the root as the returned
    // view instead of the parent.
    View root = inflater.inflate(R.layout.sodk_editor_mui_inkcolor_fragment, parent, false);
    // The root is added before binding, so when attachToParent is true and a required child is
    // missing, the root stays attached to parent even though bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate methods end here, so any view missing from the inflated layout is reported the
    // same way as a bad root passed straight to bind.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView and wraps them in a new binding. It throws
   * NullPointerException for the first view that is not found, and ClassCastException if a view or
   * the root has a different type from its field.
   */
  @NonNull
  public static SodkEditorMuiInkcolorFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value is still readable after a
    // break. That last value names the lookup that failed.
    int id;
    // The labeled block lets every failed lookup leave with a single break and reach the shared
    // error code after the block. The only normal exit from the block is the return at its end.
    missingId: {
      // id is always assigned before the lookup it belongs to. For example, if buttonNoColor is
      // absent, then buttonCancel and buttonCustomColor were found, id holds R.id.buttonNoColor,
      // and the error message names that id.
      id = R.id.buttonCancel;
      // findChildViewById is generic, so the found view is cast to the type of the variable it is
      // assigned to. A view with this id but of another type throws ClassCastException here
      // instead of breaking out. The lookup searches inside rootView, which is why the root itself
      // is passed directly for bgFrame and not looked up.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under the root. Leaving at once skips
      // every later lookup, so only the first missing view is ever reported, even if several are
      // absent.
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCustomColor;
      ToggleButton buttonCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomColor == null) {
        break missingId;
      }

      id = R.id.buttonNoColor;
      Button buttonNoColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoColor == null) {
        break missingId;
      }

      id = R.id.buttonOkay;
      Button buttonOkay = ViewBindings.findChildViewById(rootView, id);
      if (buttonOkay == null) {
        break missingId;
      }

      id = R.id.buttonPalette;
      ToggleButton buttonPalette = ViewBindings.findChildViewById(rootView, id);
      if (buttonPalette == null) {
        break missingId;
      }

      // From here to the buttonRecentColor toggle, the 24 palette lookups run row by row, and each
      // column runs from 0 to 5 before the row digit advances. The resource ids have an underscore
      // between the digits, while the local variables do not.
      id = R.id.buttonPaletteColor0_0;
      Button buttonPaletteColor00 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor00 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor0_1;
      Button buttonPaletteColor01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor01 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor0_2;
      Button buttonPaletteColor02 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor02 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor0_3;
      Button buttonPaletteColor03 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor03 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor0_4;
      Button buttonPaletteColor04 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor04 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor0_5;
      Button buttonPaletteColor05 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor05 == null) {
        break missingId;
      }

      // The second palette row begins, and its column digit starts at 0 again.
      id = R.id.buttonPaletteColor1_0;
      Button buttonPaletteColor10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor10 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor1_1;
      Button buttonPaletteColor11 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor11 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor1_2;
      Button buttonPaletteColor12 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor12 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor1_3;
      Button buttonPaletteColor13 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor13 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor1_4;
      Button buttonPaletteColor14 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor14 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor1_5;
      Button buttonPaletteColor15 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor15 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor2_0;
      Button buttonPaletteColor20 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor20 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor2_1;
      Button buttonPaletteColor21 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor21 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor2_2;
      Button buttonPaletteColor22 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor22 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor2_3;
      Button buttonPaletteColor23 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor23 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor2_4;
      Button buttonPaletteColor24 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor24 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor2_5;
      Button buttonPaletteColor25 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor25 == null) {
        break missingId;
      }

      // This is the fourth and last palette row. Once buttonPaletteColor35 is found, all 24
      // palette buttons exist.
      id = R.id.buttonPaletteColor3_0;
      Button buttonPaletteColor30 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor30 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor3_1;
      Button buttonPaletteColor31 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor31 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor3_2;
      Button buttonPaletteColor32 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor32 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor3_3;
      Button buttonPaletteColor33 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor33 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor3_4;
      Button buttonPaletteColor34 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor34 == null) {
        break missingId;
      }

      id = R.id.buttonPaletteColor3_5;
      Button buttonPaletteColor35 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaletteColor35 == null) {
        break missingId;
      }

      // The recent-colours toggle is checked between the two grids. In a layout missing both this
      // toggle and some recent grid buttons, the toggle's id is the one reported.
      id = R.id.buttonRecentColor;
      ToggleButton buttonRecentColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor == null) {
        break missingId;
      }

      // The 24 recent grid lookups follow the same row-by-row order as the palette grid, from 0_0
      // to 3_5.
      id = R.id.buttonRecentColor0_0;
      Button buttonRecentColor00 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor00 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor0_1;
      Button buttonRecentColor01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor01 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor0_2;
      Button buttonRecentColor02 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor02 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor0_3;
      Button buttonRecentColor03 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor03 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor0_4;
      Button buttonRecentColor04 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor04 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor0_5;
      Button buttonRecentColor05 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor05 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor1_0;
      Button buttonRecentColor10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor10 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor1_1;
      Button buttonRecentColor11 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor11 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor1_2;
      Button buttonRecentColor12 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor12 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor1_3;
      Button buttonRecentColor13 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor13 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor1_4;
      Button buttonRecentColor14 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor14 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor1_5;
      Button buttonRecentColor15 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor15 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor2_0;
      Button buttonRecentColor20 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor20 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor2_1;
      Button buttonRecentColor21 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor21 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor2_2;
      Button buttonRecentColor22 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor22 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor2_3;
      Button buttonRecentColor23 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor23 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor2_4;
      Button buttonRecentColor24 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor24 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor2_5;
      Button buttonRecentColor25 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor25 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor3_0;
      Button buttonRecentColor30 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor30 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor3_1;
      Button buttonRecentColor31 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor31 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor3_2;
      Button buttonRecentColor32 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor32 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor3_3;
      Button buttonRecentColor33 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor33 == null) {
        break missingId;
      }

      id = R.id.buttonRecentColor3_4;
      Button buttonRecentColor34 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor34 == null) {
        break missingId;
      }

      // This is the last grid lookup. After it, every one of the 48 grid buttons and the three
      // toggles has been found.
      id = R.id.buttonRecentColor3_5;
      Button buttonRecentColor35 = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecentColor35 == null) {
        break missingId;
      }

      // The text fields and containers come next, in alphabetical order of their ids: hexValue,
      // opacityValue, panel, rgbValue.
      id = R.id.hexValue;
      TextView hexValue = ViewBindings.findChildViewById(rootView, id);
      if (hexValue == null) {
        break missingId;
      }

      id = R.id.opacityValue;
      TextView opacityValue = ViewBindings.findChildViewById(rootView, id);
      if (opacityValue == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.rgbValue;
      TextView rgbValue = ViewBindings.findChildViewById(rootView, id);
      if (rgbValue == null) {
        break missingId;
      }

      // The sliders are looked up by their underscored ids in the order A, B, G, R. This matches
      // the order of the constructor arguments, not the order of red, green and blue.
      id = R.id.seekBar_A;
      SeekBar seekBarA = ViewBindings.findChildViewById(rootView, id);
      if (seekBarA == null) {
        break missingId;
      }

      id = R.id.seekBar_B;
      SeekBar seekBarB = ViewBindings.findChildViewById(rootView, id);
      if (seekBarB == null) {
        break missingId;
      }

      id = R.id.seekBar_G;
      SeekBar seekBarG = ViewBindings.findChildViewById(rootView, id);
      if (seekBarG == null) {
        break missingId;
      }

      id = R.id.seekBar_R;
      SeekBar seekBarR = ViewBindings.findChildViewById(rootView, id);
      if (seekBarR == null) {
        break missingId;
      }

      id = R.id.selectedColorDisplay;
      ConstraintLayout selectedColorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorDisplay == null) {
        break missingId;
      }

      // title is the last required view. When the check passes, all 64 lookups have succeeded and
      // the block can finish with the return below.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast twice and passed as both the root and bgFrame, so both fields point to
      // one object. A root that is not a FrameLayout throws ClassCastException here, after all 64
      // lookups have already succeeded.
      return new SodkEditorMuiInkcolorFragmentBinding((FrameLayout) rootView, (FrameLayout) rootView,
          buttonCancel, buttonCustomColor, buttonNoColor, buttonOkay, buttonPalette,
          buttonPaletteColor00, buttonPaletteColor01, buttonPaletteColor02, buttonPaletteColor03,
          buttonPaletteColor04, buttonPaletteColor05, buttonPaletteColor10, buttonPaletteColor11,
          buttonPaletteColor12, buttonPaletteColor13, buttonPaletteColor14, buttonPaletteColor15,
          buttonPaletteColor20, buttonPaletteColor21, buttonPaletteColor22, buttonPaletteColor23,
          buttonPaletteColor24, buttonPaletteColor25, buttonPaletteColor30, buttonPaletteColor31,
          buttonPaletteColor32, buttonPaletteColor33, buttonPaletteColor34, buttonPaletteColor35,
          buttonRecentColor, buttonRecentColor00, buttonRecentColor01, buttonRecentColor02,
          buttonRecentColor03, buttonRecentColor04, buttonRecentColor05, buttonRecentColor10,
          buttonRecentColor11, buttonRecentColor12, buttonRecentColor13, buttonRecentColor14,
          buttonRecentColor15, buttonRecentColor20, buttonRecentColor21, buttonRecentColor22,
          buttonRecentColor23, buttonRecentColor24, buttonRecentColor25, buttonRecentColor30,
          buttonRecentColor31, buttonRecentColor32, buttonRecentColor33, buttonRecentColor34,
          buttonRecentColor35, hexValue, opacityValue, panel, rgbValue, seekBarA, seekBarB,
          seekBarG, seekBarR, selectedColorDisplay, title);
    }
    // This line is reached only through a break, so id holds the first missing view's resource id.
    // getResourceName turns that number into a readable package:type/entry name for the message,
    // and it throws NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so callers never
    // get a binding that is only partly filled. The message gives the resource name of the single
    // first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
