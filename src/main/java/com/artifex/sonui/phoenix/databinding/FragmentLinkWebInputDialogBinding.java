/*
 * Gives typed access to the text field and the two buttons of the fragment_link_web_input_dialog
 * layout. The inflate overloads inflate that layout and then call bind, which can also be called
 * directly on an existing root. bind resolves the three views in a fixed order and builds the
 * binding through the private constructor. If any view is absent, bind throws NullPointerException
 * naming the first id that was not found.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FragmentLinkWebInputDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText linkDialogWebInput;

    @NonNull
    public final Button webDialogCancel;

    @NonNull
    public final Button webDialogOk;

    @NonNull
    public static FragmentLinkWebInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's own layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkWebInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and attachment are kept apart, so the value returned here is the layout root
        // and not the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_link_web_input_dialog, parent, false);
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

    private FragmentLinkWebInputDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText linkDialogWebInput, @NonNull Button webDialogCancel,
            @NonNull Button webDialogOk) {
        this.rootView = rootView;
        this.linkDialogWebInput = linkDialogWebInput;
        this.webDialogCancel = webDialogCancel;
        this.webDialogOk = webDialogOk;
    }

    @NonNull
    public static FragmentLinkWebInputDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single failure exit: each null lookup breaks to the code
        // after it with id set to the view that was not found. If the edit text is absent, the
        // buttons are never looked up.
        missingId: {
            id = R.id.link_dialog_web_input;
            EditText linkDialogWebInput = ViewBindings.findChildViewById(rootView, id);
            if (linkDialogWebInput == null) {
                break missingId;
            }

            id = R.id.web_dialog_cancel;
            Button webDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (webDialogCancel == null) {
                break missingId;
            }

            id = R.id.web_dialog_ok;
            Button webDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (webDialogOk == null) {
                break missingId;
            }

            // This is reached only when all three lookups succeed; the root is assumed to be a
            // LinearLayout.
            return new FragmentLinkWebInputDialogBinding((LinearLayout) rootView,
                    linkDialogWebInput, webDialogCancel, webDialogOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
