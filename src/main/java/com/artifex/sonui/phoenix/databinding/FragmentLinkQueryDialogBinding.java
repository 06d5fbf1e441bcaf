/*
 * Binds the three buttons of the fragment_link_query_dialog layout to typed fields so callers can
 * use them without looking them up. Both inflate overloads inflate the layout and hand its root to
 * bind, and callers that already have an inflated root can call bind directly. bind finds each
 * button by id and passes them to the private constructor. If any button is missing, binding stops
 * with an exception that names its id, so a returned binding has every field set.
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

public final class FragmentLinkQueryDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button linkDialogChoiceCancel;

    @NonNull
    public final Button linkDialogChoicePage;

    @NonNull
    public final Button linkDialogChoiceWeb;

    @NonNull
    public static FragmentLinkQueryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkQueryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters while the view stays unattached,
        // so the call returns the layout's own root rather than the parent; attaching is left to
        // addView below.
        View root = inflater.inflate(R.layout.fragment_link_query_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentLinkQueryDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button linkDialogChoiceCancel, @NonNull Button linkDialogChoicePage,
            @NonNull Button linkDialogChoiceWeb) {
        this.rootView = rootView;
        this.linkDialogChoiceCancel = linkDialogChoiceCancel;
        this.linkDialogChoicePage = linkDialogChoicePage;
        this.linkDialogChoiceWeb = linkDialogChoiceWeb;
    }

    @NonNull
    public static FragmentLinkQueryDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so a failed lookup breaks out with id still
        // holding the missing view's id. Lookups run in order: if both the page and web buttons
        // are absent, the message names the page button.
        missingId: {
            id = R.id.link_dialog_choice_cancel;
            Button linkDialogChoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (linkDialogChoiceCancel == null) {
                break missingId;
            }

            id = R.id.link_dialog_choice_page;
            Button linkDialogChoicePage = ViewBindings.findChildViewById(rootView, id);
            if (linkDialogChoicePage == null) {
                break missingId;
            }

            id = R.id.link_dialog_choice_web;
            Button linkDialogChoiceWeb = ViewBindings.findChildViewById(rootView, id);
            if (linkDialogChoiceWeb == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a LinearLayout; any other root type
            // throws ClassCastException here.
            return new FragmentLinkQueryDialogBinding((LinearLayout) rootView,
                    linkDialogChoiceCancel, linkDialogChoicePage, linkDialogChoiceWeb);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
