/*
 * Binds a fixed set of views from the sodk_editor_mui_document_fragment layout into typed public
 * final fields, so callers can reach them without doing their own lookups. inflate builds the view
 * tree from the layout, optionally adds it to a parent, and then hands the root to bind. bind can
 * also be called on a tree that was inflated elsewhere. bind looks up each required child by
 * resource id in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names that id. Otherwise bind passes every view to the private
 * constructor, which only stores them. The root view must be a ConstraintLayout, and it is held
 * both as the root returned by getRoot and as docFragmentView.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.R;

/**
 * Implements the androidx ViewBinding contract, whose single method getRoot returns the top of the
 * bound tree. Instances come only from the static inflate and bind methods, because the
 * constructor is private, so every instance has passed the full set of non-null checks in bind.
 * The class and all its fields are final, so a binding is a snapshot of one view tree. Inflating
 * again yields a new binding with new view objects, and old references keep pointing at the old
 * tree.
 */
public final class SodkEditorMuiDocumentFragmentBinding implements ViewBinding {
    /**
     * The top of the bound tree, exposed only through getRoot. It is the same object as
     * docFragmentView, because bind passes the cast root view for both constructor arguments, so a
     * reference comparison of the two finds them equal.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field below holds the child found under the id of the matching name in the
     * layout, already cast to the type declared here. None of them can be null after construction,
     * because bind throws before building the binding if any lookup comes back empty. Callers
     * therefore need no null checks on these fields.
     */
    public final FrameLayout annotationsOptionsBar;
    public final FrameLayout backgroundBlockerView;
    public final ImageButton buttonDelete;
    public final ImageButton buttonDigitalSignature;
    public final ImageButton buttonDraw;
    /**
     * Declared as ImageView rather than ImageButton, so it is cast and stored with that type.
     * Changing the layout to a different widget class means changing this declaration and the cast
     * in bind together.
     */
    public final ImageView buttonDrawInkColor;
    public final ImageButton buttonESignature;
    public final ImageButton buttonFind;
    public final ImageButton buttonFullScreenReader;
    public final ImageButton buttonHighlight;
    public final ImageButton buttonMore;
    public final ImageButton buttonNextSignature;
    public final ImageButton buttonNote;
    /**
     * Like buttonDrawInkColor, this is an ImageView despite its button-style name. bind casts it
     * as ImageView, so the layout element must be an ImageView or a subclass of it.
     */
    public final ImageView buttonNoteFill;
    public final ImageButton buttonPreviousSignature;
    public final ImageButton buttonRedactApply;
    public final ImageButton buttonRedactMarkArea;
    public final ImageButton buttonRedactMarkText;
    public final ImageButton buttonRedo;
    public final ImageButton buttonTOC;
    public final ImageButton buttonToggleAnnotationOptions;
    public final ImageButton buttonToggleRedactionOptions;
    public final ImageButton buttonToggleSignatureOptions;
    public final ImageButton buttonUndo;
    public final ConstraintLayout calloutWidget;
    public final ImageButton calloutWidgetButtonA;
    public final ImageButton calloutWidgetButtonB;
    /**
     * The two FragmentContainerView fields only give access to the container views. This binding
     * does not look up or hold any fragment placed inside them.
     */
    public final FragmentContainerView colorPickerFragment;
    /**
     * Not looked up by id: bind fills this with the root view itself, so it refers to the same
     * ConstraintLayout as rootView.
     */
    public final ConstraintLayout docFragmentView;
    /**
     * The field name differs from its resource id, since bind finds it under R.id.doc_view. Its
     * type comes from com.artifex.sonui.editor, so the layout must use that class or a subclass of
     * it for the cast in bind to succeed.
     */
    public final DocumentView docView;
    /**
     * Stored as EditText only; this class neither reads nor writes any text in it.
     */
    public final EditText editAuthorName;
    public final TextView fileName;
    public final FrameLayout footerBar;
    public final FrameLayout headerBar;
    public final ImageButton lineColorButton;
    public final FrameLayout lineColorFrame;
    public final SeekBar lineThicknessSeekBar;
    /**
     * Several fields below are found under snake_case or mixed ids, such as
     * menu_annotationsHeader, menu_btn_print and title_author, and are stored under camelCase
     * names. When searching the layout for one of these, use the id shown in bind rather than the
     * field name.
     */
    public final TextView menuAnnotationsHeader;
    public final Button menuBtnPdfExportAs;
    public final Button menuBtnPrint;
    public final Button menuBtnSave;
    public final Button menuBtnSaveAs;
    public final TextView menuFileOperationsHeader;
    public final ConstraintLayout menuLineThicknessView;
    public final ConstraintLayout menuLineThicknessViewHolder;
    public final TextView menuOptionsHeader;
    public final ScrollView menuOptionsScrollView;
    public final CheckBox optionsShowPagesCheckbox;
    public final TextView pageNumber;
    public final FrameLayout redactionsOptionsBar;
    public final FragmentContainerView searchFragment;
    public final LinearLayout signaturesOptionsBar;
    public final TextView titleAuthor;
    public final TextView titleLineColor;
    public final TextView titleLineThickness;
    public final FrameLayout undoRedoDeleteBar;

    /**
     * Convenience overload with no parent: the tree is inflated standalone, so its layout params
     * come only from the layout's own root attributes, and nothing is attached. The caller must
     * add getRoot() to a hierarchy itself if needed.
     */
    public static SodkEditorMuiDocumentFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Passing null together with false is the only workable combination here, since the
        // three-argument overload calls addView on the parent whenever attachToParent is true.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, viewGroup must be non-null, or addView throws a
     * NullPointerException after inflation. When viewGroup is non-null but attachToParent is
     * false, the parent is used only to build layout params, and the root stays detached.
     */
    public static SodkEditorMuiDocumentFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, even when the caller asked for attaching,
        // which is then done by hand below. This way the returned View is always the inflated
        // root. Inflating with attachToRoot true would return the parent instead, and bind would
        // then cast the parent as the root.
        View inflate = layoutInflater.inflate(R.layout.sodk_editor_mui_document_fragment, viewGroup, false);
        // Only true attaches. With false the root is returned detached, even when a viewGroup was
        // given.
        if (attachToParent) {
            // Adds the root with the layout params the inflater generated from viewGroup, which
            // gives the same placement as letting the inflater attach it.
            viewGroup.addView(inflate);
        }
        // Binding happens after attaching, so if bind throws for a missing view, the inflated tree
        // has already been added to the parent and stays there.
        return bind(inflate);
    }

    /**
     * Works on any view whose tree holds every required id, not only on trees made by inflate. The
     * argument must itself be a ConstraintLayout, because it is cast and stored as the root. The
     * lookups use ViewBindings.findChildViewById, which searches below the given view, so each id
     * has to belong to a descendant and not to the root itself.
     */
    public static SodkEditorMuiDocumentFragmentBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id = R.id.annotationsOptionsBar;
        // Each step follows the same pattern: record the id, look it up, cast it, and go one level
        // deeper only if the result is non-null. A view of the wrong class throws a
        // ClassCastException at its cast instead of falling through to the missing-view message.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.annotationsOptionsBar);
        // The nesting means the checks run strictly in order and stop at the first null. For
        // example, if annotationsOptionsBar is present but backgroundBlockerView is absent, id
        // holds R.id.backgroundBlockerView when control drops out of the nest, and no later id is
        // looked up at all.
        if (frameLayout != null) {
            // id is updated before each lookup and never after it, so at the throw it names the
            // view that just failed, not the last one that was found.
            id = R.id.backgroundBlockerView;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.backgroundBlockerView);
            if (frameLayout2 != null) {
                id = R.id.buttonDelete;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonDelete);
                if (imageButton != null) {
                    id = R.id.buttonDigitalSignature;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonDigitalSignature);
                    if (imageButton2 != null) {
                        id = R.id.buttonDraw;
                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonDraw);
                        if (imageButton3 != null) {
                            id = R.id.buttonDrawInkColor;
                            // Cast to ImageView to match the field type. An ImageButton in the
                            // layout would also pass, since ImageButton extends ImageView.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.buttonDrawInkColor);
                            if (imageView != null) {
                                id = R.id.buttonESignature;
                                ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonESignature);
                                if (imageButton4 != null) {
                                    id = R.id.buttonFind;
                                    ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonFind);
                                    if (imageButton5 != null) {
                                        id = R.id.buttonFullScreenReader;
                                        ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonFullScreenReader);
                                        if (imageButton6 != null) {
                                            id = R.id.buttonHighlight;
                                            ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonHighlight);
                                            if (imageButton7 != null) {
                                                id = R.id.buttonMore;
                                                ImageButton imageButton8 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonMore);
                                                if (imageButton8 != null) {
                                                    id = R.id.buttonNextSignature;
                                                    ImageButton imageButton9 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonNextSignature);
                                                    if (imageButton9 != null) {
                                                        id = R.id.buttonNote;
                                                        ImageButton imageButton10 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonNote);
                                                        if (imageButton10 != null) {
                                                            id = R.id.buttonNoteFill;
                                                            // Same ImageView cast as for buttonDrawInkColor,
                                                            // with the same rule that the layout element must be
                                                            // an ImageView or a subclass of it.
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.buttonNoteFill);
                                                            if (imageView2 != null) {
                                                                id = R.id.buttonPreviousSignature;
                                                                ImageButton imageButton11 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonPreviousSignature);
                                                                if (imageButton11 != null) {
                                                                    id = R.id.buttonRedactApply;
                                                                    ImageButton imageButton12 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonRedactApply);
                                                                    if (imageButton12 != null) {
                                                                        id = R.id.buttonRedactMarkArea;
                                                                        ImageButton imageButton13 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonRedactMarkArea);
                                                                        if (imageButton13 != null) {
                                                                            id = R.id.buttonRedactMarkText;
                                                                            ImageButton imageButton14 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonRedactMarkText);
                                                                            if (imageButton14 != null) {
                                                                                id = R.id.buttonRedo;
                                                                                ImageButton imageButton15 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonRedo);
                                                                                if (imageButton15 != null) {
                                                                                    id = R.id.buttonTOC;
                                                                                    ImageButton imageButton16 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonTOC);
                                                                                    if (imageButton16 != null) {
                                                                                        id = R.id.buttonToggleAnnotationOptions;
                                                                                        ImageButton imageButton17 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonToggleAnnotationOptions);
                                                                                        if (imageButton17 != null) {
                                                                                            id = R.id.buttonToggleRedactionOptions;
                                                                                            ImageButton imageButton18 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonToggleRedactionOptions);
                                                                                            if (imageButton18 != null) {
                                                                                                id = R.id.buttonToggleSignatureOptions;
                                                                                                ImageButton imageButton19 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonToggleSignatureOptions);
                                                                                                if (imageButton19 != null) {
                                                                                                // The checks from here on are still nested one
                                                                                                // inside another, so the stop-at-first-missing order
                                                                                                // continues unchanged through undoRedoDeleteBar.
                                                                                                id = R.id.buttonUndo;
                                                                                                ImageButton imageButton20 = (ImageButton) ViewBindings.findChildViewById(view, R.id.buttonUndo);
                                                                                                if (imageButton20 != null) {
                                                                                                id = R.id.calloutWidget;
                                                                                                // calloutWidget is a ConstraintLayout of its own.
                                                                                                // Its two buttons are looked up next from the root,
                                                                                                // not from inside calloutWidget, so they only need
                                                                                                // to be somewhere in the root's tree.
                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.calloutWidget);
                                                                                                if (constraintLayout != null) {
                                                                                                id = R.id.calloutWidgetButtonA;
                                                                                                ImageButton imageButton21 = (ImageButton) ViewBindings.findChildViewById(view, R.id.calloutWidgetButtonA);
                                                                                                if (imageButton21 != null) {
                                                                                                id = R.id.calloutWidgetButtonB;
                                                                                                ImageButton imageButton22 = (ImageButton) ViewBindings.findChildViewById(view, R.id.calloutWidgetButtonB);
                                                                                                if (imageButton22 != null) {
                                                                                                id = R.id.colorPickerFragment;
                                                                                                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.colorPickerFragment);
                                                                                                if (fragmentContainerView != null) {
                                                                                                // The root is cast only here, after 28 successful
                                                                                                // lookups. A tree with a different root class that
                                                                                                // is missing one of those earlier views still ends
                                                                                                // in the missing-view exception. Only a tree that
                                                                                                // has all of them reaches the ClassCastException at
                                                                                                // this cast.
                                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                                                                // The resource id is doc_view while the field is
                                                                                                // docView, so a missing view here is reported under
                                                                                                // the doc_view resource name.
                                                                                                id = R.id.doc_view;
                                                                                                DocumentView documentView = (DocumentView) ViewBindings.findChildViewById(view, R.id.doc_view);
                                                                                                if (documentView != null) {
                                                                                                id = R.id.editAuthorName;
                                                                                                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.editAuthorName);
                                                                                                if (editText != null) {
                                                                                                id = R.id.fileName;
                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fileName);
                                                                                                if (textView != null) {
                                                                                                id = R.id.footerBar;
                                                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.footerBar);
                                                                                                if (frameLayout3 != null) {
                                                                                                id = R.id.headerBar;
                                                                                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.headerBar);
                                                                                                if (frameLayout4 != null) {
                                                                                                id = R.id.lineColorButton;
                                                                                                ImageButton imageButton23 = (ImageButton) ViewBindings.findChildViewById(view, R.id.lineColorButton);
                                                                                                if (imageButton23 != null) {
                                                                                                id = R.id.lineColorFrame;
                                                                                                FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lineColorFrame);
                                                                                                if (frameLayout5 != null) {
                                                                                                id = R.id.lineThicknessSeekBar;
                                                                                                // lineThicknessSeekBar is only found and stored;
                                                                                                // this class sets no range, progress or listener on
                                                                                                // it.
                                                                                                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.lineThicknessSeekBar);
                                                                                                if (seekBar != null) {
                                                                                                id = R.id.menu_annotationsHeader;
                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.menu_annotationsHeader);
                                                                                                if (textView2 != null) {
                                                                                                id = R.id.menu_btn_pdf_export_as;
                                                                                                Button button = (Button) ViewBindings.findChildViewById(view, R.id.menu_btn_pdf_export_as);
                                                                                                if (button != null) {
                                                                                                id = R.id.menu_btn_print;
                                                                                                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.menu_btn_print);
                                                                                                if (button2 != null) {
                                                                                                id = R.id.menu_btn_save;
                                                                                                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.menu_btn_save);
                                                                                                if (button3 != null) {
                                                                                                id = R.id.menu_btn_save_as;
                                                                                                Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.menu_btn_save_as);
                                                                                                if (button4 != null) {
                                                                                                id = R.id.menu_fileOperationsHeader;
                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.menu_fileOperationsHeader);
                                                                                                if (textView3 != null) {
                                                                                                // menu_line_thickness_view and
                                                                                                // menu_line_thickness_view_holder are separate ids,
                                                                                                // each checked on its own. They are stored as
                                                                                                // menuLineThicknessView and
                                                                                                // menuLineThicknessViewHolder.
                                                                                                id = R.id.menu_line_thickness_view;
                                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.menu_line_thickness_view);
                                                                                                if (constraintLayout3 != null) {
                                                                                                id = R.id.menu_line_thickness_view_holder;
                                                                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.menu_line_thickness_view_holder);
                                                                                                if (constraintLayout4 != null) {
                                                                                                id = R.id.menu_optionsHeader;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.menu_optionsHeader);
                                                                                                if (textView4 != null) {
                                                                                                id = R.id.menuOptionsScrollView;
                                                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.menuOptionsScrollView);
                                                                                                if (scrollView != null) {
                                                                                                id = R.id.optionsShowPagesCheckbox;
                                                                                                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.optionsShowPagesCheckbox);
                                                                                                if (checkBox != null) {
                                                                                                id = R.id.pageNumber;
                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.pageNumber);
                                                                                                if (textView5 != null) {
                                                                                                id = R.id.redactionsOptionsBar;
                                                                                                FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.redactionsOptionsBar);
                                                                                                if (frameLayout6 != null) {
                                                                                                id = R.id.searchFragment;
                                                                                                // The second FragmentContainerView is checked like
                                                                                                // the first. Neither lookup requires a fragment to
                                                                                                // be attached, only the container view to exist.
                                                                                                FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.searchFragment);
                                                                                                if (fragmentContainerView2 != null) {
                                                                                                id = R.id.signaturesOptionsBar;
                                                                                                // Cast to LinearLayout, unlike the FrameLayout used
                                                                                                // for the other option bars. Changing its layout
                                                                                                // class means changing this cast and the field
                                                                                                // declaration together.
                                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.signaturesOptionsBar);
                                                                                                if (linearLayout != null) {
                                                                                                id = R.id.title_author;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.title_author);
                                                                                                if (textView6 != null) {
                                                                                                id = R.id.title_lineColor;
                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.title_lineColor);
                                                                                                if (textView7 != null) {
                                                                                                id = R.id.title_lineThickness;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.title_lineThickness);
                                                                                                if (textView8 != null) {
                                                                                                id = R.id.undoRedoDeleteBar;
                                                                                                // The last of 55 lookups; passing this check means
                                                                                                // every required view was found.
                                                                                                FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.undoRedoDeleteBar);
                                                                                                if (frameLayout7 != null) {
                                                                                                    // The arguments follow the constructor's parameter
                                                                                                    // order, which matches the field order.
                                                                                                    // constraintLayout2 appears twice, first as the root
                                                                                                    // and again in the docFragmentView position between
                                                                                                    // the color picker container and the document view.
                                                                                                    // Reordering fields or parameters means keeping this
                                                                                                    // long list in step, since many neighbouring
                                                                                                    // parameters share a type and a swap would still
                                                                                                    // compile.
                                                                                                    return new SodkEditorMuiDocumentFragmentBinding(constraintLayout2, frameLayout, frameLayout2, imageButton, imageButton2, imageButton3, imageView, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, imageButton9, imageButton10, imageView2, imageButton11, imageButton12, imageButton13, imageButton14, imageButton15, imageButton16, imageButton17, imageButton18, imageButton19, imageButton20, constraintLayout, imageButton21, imageButton22, fragmentContainerView, constraintLayout2, documentView, editText, textView, frameLayout3, frameLayout4, imageButton23, frameLayout5, seekBar, textView2, button, button2, button3, button4, textView3, constraintLayout3, constraintLayout4, textView4, scrollView, checkBox, textView5, frameLayout6, fragmentContainerView2, linearLayout, textView6, textView7, textView8, frameLayout7);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the only return sits inside the
        // innermost check. getResourceName turns the integer id into its full resource name,
        // including package, type and entry. For example, the message ends in id/buttonFind when
        // that button is absent. It is thrown as a NullPointerException, so callers that catch it
        // need that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Part of the ViewBinding interface. The return type is narrowed to ConstraintLayout, so
     * callers get the root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, which is the same object as docFragmentView.
        return this.rootView;
    }

    /**
     * Private, so bind is the only way in, and it stores the arguments without further checks
     * because bind has already rejected nulls. Parameter names are numbered by type, not by field.
     * constraintLayout3 here becomes docFragmentView, while constraintLayout3 in bind is
     * menuLineThicknessView, so match arguments by position rather than by name.
     */
    private SodkEditorMuiDocumentFragmentBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageView imageView, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ImageButton imageButton7, ImageButton imageButton8, ImageButton imageButton9, ImageButton imageButton10, ImageView imageView2, ImageButton imageButton11, ImageButton imageButton12, ImageButton imageButton13, ImageButton imageButton14, ImageButton imageButton15, ImageButton imageButton16, ImageButton imageButton17, ImageButton imageButton18, ImageButton imageButton19, ImageButton imageButton20, ConstraintLayout constraintLayout2, ImageButton imageButton21, ImageButton imageButton22, FragmentContainerView fragmentContainerView, ConstraintLayout constraintLayout3, DocumentView documentView, EditText editText, TextView textView, FrameLayout frameLayout3, FrameLayout frameLayout4, ImageButton imageButton23, FrameLayout frameLayout5, SeekBar seekBar, TextView textView2, Button button, Button button2, Button button3, Button button4, TextView textView3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, TextView textView4, ScrollView scrollView, CheckBox checkBox, TextView textView5, FrameLayout frameLayout6, FragmentContainerView fragmentContainerView2, LinearLayout linearLayout, TextView textView6, TextView textView7, TextView textView8, FrameLayout frameLayout7) {
        // Only field assignments follow; no view is altered, so constructing a binding has no
        // visible effect on the tree.
        this.rootView = constraintLayout;
        this.annotationsOptionsBar = frameLayout;
        this.backgroundBlockerView = frameLayout2;
        this.buttonDelete = imageButton;
        this.buttonDigitalSignature = imageButton2;
        this.buttonDraw = imageButton3;
        this.buttonDrawInkColor = imageView;
        this.buttonESignature = imageButton4;
        this.buttonFind = imageButton5;
        this.buttonFullScreenReader = imageButton6;
        this.buttonHighlight = imageButton7;
        this.buttonMore = imageButton8;
        this.buttonNextSignature = imageButton9;
        this.buttonNote = imageButton10;
        this.buttonNoteFill = imageView2;
        this.buttonPreviousSignature = imageButton11;
        this.buttonRedactApply = imageButton12;
        this.buttonRedactMarkArea = imageButton13;
        this.buttonRedactMarkText = imageButton14;
        this.buttonRedo = imageButton15;
        this.buttonTOC = imageButton16;
        this.buttonToggleAnnotationOptions = imageButton17;
        this.buttonToggleRedactionOptions = imageButton18;
        this.buttonToggleSignatureOptions = imageButton19;
        this.buttonUndo = imageButton20;
        this.calloutWidget = constraintLayout2;
        this.calloutWidgetButtonA = imageButton21;
        this.calloutWidgetButtonB = imageButton22;
        this.colorPickerFragment = fragmentContainerView;
        // Receives the same root object that was stored in rootView above.
        this.docFragmentView = constraintLayout3;
        this.docView = documentView;
        this.editAuthorName = editText;
        this.fileName = textView;
        this.footerBar = frameLayout3;
        this.headerBar = frameLayout4;
        this.lineColorButton = imageButton23;
        this.lineColorFrame = frameLayout5;
        this.lineThicknessSeekBar = seekBar;
        this.menuAnnotationsHeader = textView2;
        this.menuBtnPdfExportAs = button;
        this.menuBtnPrint = button2;
        this.menuBtnSave = button3;
        this.menuBtnSaveAs = button4;
        this.menuFileOperationsHeader = textView3;
        this.menuLineThicknessView = constraintLayout4;
        this.menuLineThicknessViewHolder = constraintLayout5;
        this.menuOptionsHeader = textView4;
        this.menuOptionsScrollView = scrollView;
        this.optionsShowPagesCheckbox = checkBox;
        this.pageNumber = textView5;
        this.redactionsOptionsBar = frameLayout6;
        this.searchFragment = fragmentContainerView2;
        this.signaturesOptionsBar = linearLayout;
        this.titleAuthor = textView6;
        this.titleLineColor = textView7;
        this.titleLineThickness = textView8;
        // The assignments follow the order of the field declarations, which keeps the positional
        // mapping to bind's argument list easy to check.
        this.undoRedoDeleteBar = frameLayout7;
    }
}
