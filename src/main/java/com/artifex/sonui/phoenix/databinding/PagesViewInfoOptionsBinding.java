/*
 * Binds a layout that is inflated straight into a caller-supplied parent. It exposes the page
 * navigation buttons, a container and a Switch found under that parent. inflate attaches the views
 * to parent, then bind searches parent for six ids in a fixed order and returns a binding whose
 * root is parent. If any id is missing, bind throws instead of returning a partial binding.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

/**
 * Unlike the ribbon bindings, the root here is a plain View, so bind performs no cast and accepts
 * any root that contains the six ids.
 */
public final class PagesViewInfoOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button infoBtnFirstPage;

  @NonNull
  public final Button infoBtnLastPage;

  @NonNull
  public final Button infoBtnNextPage;

  @NonNull
  public final Button infoBtnPreviousPage;

  @NonNull
  public final LinearLayout infoReflowContainer;

  /**
   * Declared as android.widget.Switch, so a view of another class under this id fails at
   * assignment with ClassCastException.
   */
  @NonNull
  public final Switch infoSwitchReflow;

  private PagesViewInfoOptionsBinding(@NonNull View rootView, @NonNull Button infoBtnFirstPage,
      @NonNull Button infoBtnLastPage, @NonNull Button infoBtnNextPage,
      @NonNull Button infoBtnPreviousPage, @NonNull LinearLayout infoReflowContainer,
      @NonNull Switch infoSwitchReflow) {
    this.rootView = rootView;
    this.infoBtnFirstPage = infoBtnFirstPage;
    this.infoBtnLastPage = infoBtnLastPage;
    this.infoBtnNextPage = infoBtnNextPage;
    this.infoBtnPreviousPage = infoBtnPreviousPage;
    this.infoReflowContainer = infoReflowContainer;
    this.infoSwitchReflow = infoSwitchReflow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesViewInfoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is just the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. The parent then holds the new
    // views, and it is passed to bind as the root.
    inflater.inflate(R.layout.pages_view_info_options, parent);
    return bind(parent);
  }

  @NonNull
  public static PagesViewInfoOptionsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a missing view can be named in the exception.
    int id;
    // The first lookup to return null ends the block. For example, a missing info_btn_next_page is
    // reported even when later ids are missing too, because they are never looked up.
    missingId: {
      id = R.id.info_btn_first_page;
      Button infoBtnFirstPage = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnFirstPage == null) {
        break missingId;
      }

      id = R.id.info_btn_last_page;
      Button infoBtnLastPage = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnLastPage == null) {
        break missingId;
      }

      id = R.id.info_btn_next_page;
      Button infoBtnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnNextPage == null) {
        break missingId;
      }

      id = R.id.info_btn_previous_page;
      Button infoBtnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnPreviousPage == null) {
        break missingId;
      }

      id = R.id.info_reflow_container;
      LinearLayout infoReflowContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoReflowContainer == null) {
        break missingId;
      }

      id = R.id.info_switch_reflow;
      Switch infoSwitchReflow = ViewBindings.findChildViewById(rootView, id);
      if (infoSwitchReflow == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot returns exactly the view bind was given, which after
      // inflate is the parent.
      return new PagesViewInfoOptionsBinding(rootView, infoBtnFirstPage, infoBtnLastPage,
          infoBtnNextPage, infoBtnPreviousPage, infoReflowContainer, infoSwitchReflow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
