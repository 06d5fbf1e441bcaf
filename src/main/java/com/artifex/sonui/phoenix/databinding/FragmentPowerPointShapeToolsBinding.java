/*
 * Binds the shape tools panel layout to final fields: a cancel FrameLayout, fifteen ImageButtons
 * from shapeToolA to shapeToolO, and three LinearLayout rows. inflate builds the layout and defers
 * to bind. bind resolves the nineteen required ids in declaration order and either builds the
 * binding or throws, naming the first missing id. The layout root must be a ConstraintLayout,
 * because bind casts it when constructing. The binding holds the buttons as flat fields with no
 * link to the rows.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentPowerPointShapeToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, not ImageButton. bind's lookup for it throws ClassCastException if the
   * view with this id is of another class.
   */
  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final ImageButton shapeToolA;

  @NonNull
  public final ImageButton shapeToolB;

  @NonNull
  public final ImageButton shapeToolC;

  @NonNull
  public final ImageButton shapeToolD;

  @NonNull
  public final ImageButton shapeToolE;

  @NonNull
  public final ImageButton shapeToolF;

  @NonNull
  public final ImageButton shapeToolG;

  @NonNull
  public final ImageButton shapeToolH;

  @NonNull
  public final ImageButton shapeToolI;

  @NonNull
  public final ImageButton shapeToolJ;

  @NonNull
  public final ImageButton shapeToolK;

  @NonNull
  public final ImageButton shapeToolL;

  @NonNull
  public final ImageButton shapeToolM;

  @NonNull
  public final ImageButton shapeToolN;

  @NonNull
  public final ImageButton shapeToolO;

  /**
   * The rows use ids with underscores (shapesRow_A to shapesRow_C) while the fields drop them, so
   * search the layout by id when renaming.
   */
  @NonNull
  public final LinearLayout shapesRowA;

  @NonNull
  public final LinearLayout shapesRowB;

  @NonNull
  public final LinearLayout shapesRowC;

  /**
   * Private: callers get instances through inflate or bind, which guarantee that every argument
   * has been found.
   */
  private FragmentPowerPointShapeToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull ImageButton shapeToolA,
      @NonNull ImageButton shapeToolB, @NonNull ImageButton shapeToolC,
      @NonNull ImageButton shapeToolD, @NonNull ImageButton shapeToolE,
      @NonNull ImageButton shapeToolF, @NonNull ImageButton shapeToolG,
      @NonNull ImageButton shapeToolH, @NonNull ImageButton shapeToolI,
      @NonNull ImageButton shapeToolJ, @NonNull ImageButton shapeToolK,
      @NonNull ImageButton shapeToolL, @NonNull ImageButton shapeToolM,
      @NonNull ImageButton shapeToolN, @NonNull ImageButton shapeToolO,
      @NonNull LinearLayout shapesRowA, @NonNull LinearLayout shapesRowB,
      @NonNull LinearLayout shapesRowC) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.shapeToolA = shapeToolA;
    this.shapeToolB = shapeToolB;
    this.shapeToolC = shapeToolC;
    this.shapeToolD = shapeToolD;
    this.shapeToolE = shapeToolE;
    this.shapeToolF = shapeToolF;
    this.shapeToolG = shapeToolG;
    this.shapeToolH = shapeToolH;
    this.shapeToolI = shapeToolI;
    this.shapeToolJ = shapeToolJ;
    this.shapeToolK = shapeToolK;
    this.shapeToolL = shapeToolL;
    this.shapeToolM = shapeToolM;
    this.shapeToolN = shapeToolN;
    this.shapeToolO = shapeToolO;
    this.shapesRowA = shapesRowA;
    this.shapesRowB = shapesRowB;
    this.shapesRowC = shapesRowC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed at construction; each call gives the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointShapeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so root layout parameters that need a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointShapeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. A non-null
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_power_point_shape_tools, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any id is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointShapeToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search, so a break leaves it holding the absent view's id. If
    // shapeToolC and shapesRow_B are both absent, the error names shapeToolC, because it is
    // checked first.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.shapeToolA;
      // Each shapeTool lookup takes the type ImageButton from its assignment. A view with that id
      // of another class raises ClassCastException here instead of the missing-view message.
      ImageButton shapeToolA = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolA == null) {
        break missingId;
      }

      id = R.id.shapeToolB;
      ImageButton shapeToolB = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolB == null) {
        break missingId;
      }

      id = R.id.shapeToolC;
      ImageButton shapeToolC = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolC == null) {
        break missingId;
      }

      id = R.id.shapeToolD;
      ImageButton shapeToolD = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolD == null) {
        break missingId;
      }

      id = R.id.shapeToolE;
      ImageButton shapeToolE = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolE == null) {
        break missingId;
      }

      id = R.id.shapeToolF;
      ImageButton shapeToolF = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolF == null) {
        break missingId;
      }

      id = R.id.shapeToolG;
      ImageButton shapeToolG = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolG == null) {
        break missingId;
      }

      id = R.id.shapeToolH;
      ImageButton shapeToolH = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolH == null) {
        break missingId;
      }

      id = R.id.shapeToolI;
      ImageButton shapeToolI = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolI == null) {
        break missingId;
      }

      id = R.id.shapeToolJ;
      ImageButton shapeToolJ = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolJ == null) {
        break missingId;
      }

      id = R.id.shapeToolK;
      ImageButton shapeToolK = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolK == null) {
        break missingId;
      }

      id = R.id.shapeToolL;
      ImageButton shapeToolL = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolL == null) {
        break missingId;
      }

      id = R.id.shapeToolM;
      ImageButton shapeToolM = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolM == null) {
        break missingId;
      }

      id = R.id.shapeToolN;
      ImageButton shapeToolN = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolN == null) {
        break missingId;
      }

      id = R.id.shapeToolO;
      ImageButton shapeToolO = ViewBindings.findChildViewById(rootView, id);
      if (shapeToolO == null) {
        break missingId;
      }

      id = R.id.shapesRow_A;
      LinearLayout shapesRowA = ViewBindings.findChildViewById(rootView, id);
      if (shapesRowA == null) {
        break missingId;
      }

      id = R.id.shapesRow_B;
      LinearLayout shapesRowB = ViewBindings.findChildViewById(rootView, id);
      if (shapesRowB == null) {
        break missingId;
      }

      id = R.id.shapesRow_C;
      LinearLayout shapesRowC = ViewBindings.findChildViewById(rootView, id);
      if (shapesRowC == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. Casting rootView to ConstraintLayout is
      // the final check and throws ClassCastException for any other root type.
      return new FragmentPowerPointShapeToolsBinding((ConstraintLayout) rootView, cancelButton,
          shapeToolA, shapeToolB, shapeToolC, shapeToolD, shapeToolE, shapeToolF, shapeToolG,
          shapeToolH, shapeToolI, shapeToolJ, shapeToolK, shapeToolL, shapeToolM, shapeToolN,
          shapeToolO, shapesRowA, shapesRowB, shapesRowC);
    }
    // getResourceName maps the failing id to a full name, such as package:id/shapesRow_A, so the
    // message names the view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends bind with this exception; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
