/*
 * Binds the stamp chooser layout to typed view references, so callers can reach its twelve stamp
 * buttons, browse button, background blocker, scroll view and title without repeated lookups. Both
 * inflate overloads end in bind, and a root that is already inflated can be passed to bind
 * directly. bind looks up each required view in a fixed order and builds the binding only when all
 * of them are found. Otherwise it throws, naming the first id that was absent.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentStampChooserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which returns the
   * same ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final ImageButton buttonBrowseForStamp;

  /**
   * Stamp buttons A through L are twelve separate fields, each bound to its own id, with no array
   * grouping them, so code that handles every stamp has to name each field.
   */
  @NonNull
  public final ImageButton buttonStampA;

  @NonNull
  public final ImageButton buttonStampB;

  @NonNull
  public final ImageButton buttonStampC;

  @NonNull
  public final ImageButton buttonStampD;

  @NonNull
  public final ImageButton buttonStampE;

  @NonNull
  public final ImageButton buttonStampF;

  @NonNull
  public final ImageButton buttonStampG;

  @NonNull
  public final ImageButton buttonStampH;

  @NonNull
  public final ImageButton buttonStampI;

  @NonNull
  public final ImageButton buttonStampJ;

  @NonNull
  public final ImageButton buttonStampK;

  @NonNull
  public final ImageButton buttonStampL;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView stampChooserTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentStampChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull ImageButton buttonBrowseForStamp,
      @NonNull ImageButton buttonStampA, @NonNull ImageButton buttonStampB,
      @NonNull ImageButton buttonStampC, @NonNull ImageButton buttonStampD,
      @NonNull ImageButton buttonStampE, @NonNull ImageButton buttonStampF,
      @NonNull ImageButton buttonStampG, @NonNull ImageButton buttonStampH,
      @NonNull ImageButton buttonStampI, @NonNull ImageButton buttonStampJ,
      @NonNull ImageButton buttonStampK, @NonNull ImageButton buttonStampL,
      @NonNull ScrollView scrollView2, @NonNull TextView stampChooserTitle) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.buttonBrowseForStamp = buttonBrowseForStamp;
    this.buttonStampA = buttonStampA;
    this.buttonStampB = buttonStampB;
    this.buttonStampC = buttonStampC;
    this.buttonStampD = buttonStampD;
    this.buttonStampE = buttonStampE;
    this.buttonStampF = buttonStampF;
    this.buttonStampG = buttonStampG;
    this.buttonStampH = buttonStampH;
    this.buttonStampI = buttonStampI;
    this.buttonStampJ = buttonStampJ;
    this.buttonStampK = buttonStampK;
    this.buttonStampL = buttonStampL;
    this.scrollView2 = scrollView2;
    this.stampChooserTitle = stampChooserTitle;
  }

  /**
   * Returns the same root on every call, because the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the root is not attached; the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static FragmentStampChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet it still receives parent so it can build
    // layout parameters suited to that parent; attaching happens separately, only when asked.
    View root = inflater.inflate(R.layout.fragment_stamp_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the final step casts it and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentStampChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and any miss breaks out of this labeled block, so
    // afterwards id holds exactly the id that failed; for example, if buttonStampA and
    // buttonStampB are found but buttonStampC is not, id is left at R.id.buttonStampC and the
    // later views are never searched.
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      FrameLayout buttonBackgroundBlocker = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.buttonBrowseForStamp;
      ImageButton buttonBrowseForStamp = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrowseForStamp == null) {
        break missingId;
      }

      id = R.id.buttonStampA;
      ImageButton buttonStampA = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampA == null) {
        break missingId;
      }

      id = R.id.buttonStampB;
      ImageButton buttonStampB = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampB == null) {
        break missingId;
      }

      id = R.id.buttonStampC;
      ImageButton buttonStampC = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampC == null) {
        break missingId;
      }

      id = R.id.buttonStampD;
      ImageButton buttonStampD = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampD == null) {
        break missingId;
      }

      id = R.id.buttonStampE;
      ImageButton buttonStampE = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampE == null) {
        break missingId;
      }

      id = R.id.buttonStampF;
      ImageButton buttonStampF = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampF == null) {
        break missingId;
      }

      id = R.id.buttonStampG;
      ImageButton buttonStampG = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampG == null) {
        break missingId;
      }

      id = R.id.buttonStampH;
      ImageButton buttonStampH = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampH == null) {
        break missingId;
      }

      id = R.id.buttonStampI;
      ImageButton buttonStampI = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampI == null) {
        break missingId;
      }

      id = R.id.buttonStampJ;
      ImageButton buttonStampJ = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampJ == null) {
        break missingId;
      }

      id = R.id.buttonStampK;
      ImageButton buttonStampK = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampK == null) {
        break missingId;
      }

      id = R.id.buttonStampL;
      ImageButton buttonStampL = ViewBindings.findChildViewById(rootView, id);
      if (buttonStampL == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.stampChooserTitle;
      TextView stampChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (stampChooserTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentStampChooserBinding((ConstraintLayout) rootView, buttonBackgroundBlocker,
          buttonBrowseForStamp, buttonStampA, buttonStampB, buttonStampC, buttonStampD,
          buttonStampE, buttonStampF, buttonStampG, buttonStampH, buttonStampI, buttonStampJ,
          buttonStampK, buttonStampL, scrollView2, stampChooserTitle);
    }
    // Turns the failed integer id into its full resource name, such as package:id/buttonStampC in
    // the example above, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
