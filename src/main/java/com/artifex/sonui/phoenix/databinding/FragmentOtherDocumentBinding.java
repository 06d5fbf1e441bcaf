/*
 * Binds the fragment_other_document layout, a document screen holding a DocumentView, header and
 * footer areas, close, full-screen and more buttons, a menu scroll area, a file-operations
 * container and a background blocker frame. Both inflate overloads inflate the layout and pass its
 * root to bind, which can also be given an already inflated root. bind looks up ten child views by
 * id in a fixed order and stops at the first missing one with an exception naming it. The root
 * ConstraintLayout itself fills two fields: it is returned by getRoot and also stored as
 * otherFragmentView. documentView is a separate ConstraintLayout found among the children.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.R;

public final class FragmentOtherDocumentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backgroundBlockerView;

    @NonNull
    public final ImageButton buttonCloseDoc;

    @NonNull
    public final ImageButton buttonFullScreenReader;

    @NonNull
    public final ImageButton buttonMore;

    @NonNull
    public final DocumentView docView;

    @NonNull
    public final ConstraintLayout documentView;

    @NonNull
    public final LinearLayout fileOperationsContainer;

    @NonNull
    public final FragmentContainerView footer;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final ScrollView menuOptionsScrollView;

    @NonNull
    public final ConstraintLayout otherFragmentView;

    @NonNull
    public static FragmentOtherDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The root's layout parameters from the layout
        // file are therefore not applied until the caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, so it returns the layout root that
        // bind expects; attaching, when requested, happens through addView below.
        View root = inflater.inflate(R.layout.fragment_other_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentOtherDocumentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
            @NonNull ImageButton buttonFullScreenReader, @NonNull ImageButton buttonMore,
            @NonNull DocumentView docView, @NonNull ConstraintLayout documentView,
            @NonNull LinearLayout fileOperationsContainer, @NonNull FragmentContainerView footer,
            @NonNull FrameLayout header, @NonNull ScrollView menuOptionsScrollView,
            @NonNull ConstraintLayout otherFragmentView) {
        this.rootView = rootView;
        this.backgroundBlockerView = backgroundBlockerView;
        this.buttonCloseDoc = buttonCloseDoc;
        this.buttonFullScreenReader = buttonFullScreenReader;
        this.buttonMore = buttonMore;
        this.docView = docView;
        this.documentView = documentView;
        this.fileOperationsContainer = fileOperationsContainer;
        this.footer = footer;
        this.header = header;
        this.menuOptionsScrollView = menuOptionsScrollView;
        this.otherFragmentView = otherFragmentView;
    }

    @NonNull
    public static FragmentOtherDocumentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id first. On a null result the break jumps past the return,
        // and id then identifies the first view, in this order, that could not be found. Views
        // checked later are not looked up at all.
        missingId: {
            id = R.id.backgroundBlockerView;
            FrameLayout backgroundBlockerView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundBlockerView == null) {
                break missingId;
            }

            id = R.id.buttonCloseDoc;
            ImageButton buttonCloseDoc = ViewBindings.findChildViewById(rootView, id);
            if (buttonCloseDoc == null) {
                break missingId;
            }

            id = R.id.buttonFullScreenReader;
            ImageButton buttonFullScreenReader = ViewBindings.findChildViewById(rootView, id);
            if (buttonFullScreenReader == null) {
                break missingId;
            }

            id = R.id.buttonMore;
            ImageButton buttonMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.doc_view;
            // findChildViewById is generic, so the result is typed as the editor's DocumentView. A
            // view with this id of another class would fail with a ClassCastException instead of
            // the missing-view message.
            DocumentView docView = ViewBindings.findChildViewById(rootView, id);
            if (docView == null) {
                break missingId;
            }

            id = R.id.documentView;
            // documentView is a different id from doc_view above. This field is a ConstraintLayout
            // inside the root, not the DocumentView and not the root itself.
            ConstraintLayout documentView = ViewBindings.findChildViewById(rootView, id);
            if (documentView == null) {
                break missingId;
            }

            id = R.id.file_operations_container;
            LinearLayout fileOperationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fileOperationsContainer == null) {
                break missingId;
            }

            id = R.id.footer;
            // footer is a FragmentContainerView, so the binding exposes it as a view; fragments
            // are not created or managed here.
            FragmentContainerView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.menuOptionsScrollView;
            ScrollView menuOptionsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (menuOptionsScrollView == null) {
                break missingId;
            }

            // The root layout itself is the other-fragment view.
            ConstraintLayout otherFragmentView = (ConstraintLayout) rootView;

            // rootView is passed twice, as the binding root and as otherFragmentView. Both fields
            // therefore refer to the same ConstraintLayout object, and a change made through one
            // is seen through the other.
            return new FragmentOtherDocumentBinding((ConstraintLayout) rootView,
                    backgroundBlockerView, buttonCloseDoc, buttonFullScreenReader, buttonMore,
                    docView, documentView, fileOperationsContainer, footer, header,
                    menuOptionsScrollView, otherFragmentView);
        }
        // Reached only through a break. getResourceName gives the id's readable package:type/entry
        // name, and the NullPointerException reports which required child the inflated layout
        // lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
