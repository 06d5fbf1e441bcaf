/*
 * Binds the link page guidance layout, a LinearLayout root holding two Buttons looked up by the
 * ids link_page_cancel and link_page_done. inflate produces the view, and bind resolves both
 * Buttons, throwing a NullPointerException that names the first one absent. This class sets no
 * listeners on either button.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentLinkPageGuidanceBinding implements ViewBinding {
  /**
   * A LinearLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field linkPageCancel comes from id link_page_cancel, and linkPageDone comes from
   * link_page_done.
   */
  @NonNull
  public final Button linkPageCancel;

  @NonNull
  public final Button linkPageDone;

  private FragmentLinkPageGuidanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkPageCancel, @NonNull Button linkPageDone) {
    this.rootView = rootView;
    this.linkPageCancel = linkPageCancel;
    this.linkPageDone = linkPageDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkPageGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkPageGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_link_page_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkPageGuidanceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Cancel is checked before done, so if both are missing only link_page_cancel is reported.
    missingId: {
      id = R.id.link_page_cancel;
      Button linkPageCancel = ViewBindings.findChildViewById(rootView, id);
      if (linkPageCancel == null) {
        break missingId;
      }

      id = R.id.link_page_done;
      Button linkPageDone = ViewBindings.findChildViewById(rootView, id);
      if (linkPageDone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentLinkPageGuidanceBinding((LinearLayout) rootView, linkPageCancel,
          linkPageDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
