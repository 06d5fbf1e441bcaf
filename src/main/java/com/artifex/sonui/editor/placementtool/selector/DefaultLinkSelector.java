/*
 * Lets the user pick a link destination through a chain of dialogs while the calling thread
 * blocks. doSelectLink records the page view and runs executeQueryDialog, which posts a choice
 * dialog to the UI thread and waits on this object. The choice buttons open either a page guidance
 * popup or a web address input dialog. The screen that is showing keeps its dismiss action on
 * postExecutes, and done or doCancel pops and runs it before notifying the waiting thread, which
 * returns null if cancelled and otherwise the destination.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.DocPdfView;
import com.artifex.sonui.editor.NUIPopupWindow;
import com.artifex.sonui.editor.R;
import com.artifex.sonui.editor.placementtool.LinkPlacementTool;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Stack;

public class DefaultLinkSelector implements LinkPlacementTool.LinkSelector
{
    private DocPdfPageView mPageView;
    /**
     * doCancel sets this under the monitor, and it is read after the wait to choose between null
     * and destination. It is reset at the start of every query.
     */
    private boolean canceled;
    private String destination;
    /**
     * Dismiss action of the screen that is showing. Each screen pushes one after it appears, and
     * the next step pops it, so the previous screen closes before the next one opens.
     */
    private Stack<Runnable> postExecutes = new Stack<>();

    /**
     * Closes the current screen if one is registered, then wakes the thread in executeQueryDialog,
     * which returns destination because canceled is still false.
     */
    private void done()
    {
        if (postExecutes.size() > 0) {
            postExecutes.pop().run();
        }
        synchronized (this) {
            notify();
        }
    }

    /**
     * Sets canceled in the same synchronized block as notify, so the woken thread sees it and
     * returns null. The public cancel also comes through here.
     */
    private void doCancel() {
        if (postExecutes.size() > 0) {
            postExecutes.pop().run();
        }
        synchronized (this) {
            canceled = true;
            notify();
        }
    }

    /**
     * Called on the UI thread from the choice dialog's page button, so the popup is shown
     * directly. Because it is neither focusable nor outside-touchable, touches elsewhere still
     * reach the document, and the user can scroll to the wanted page before pressing done.
     */
    private void executePageLink(Context context) {

        // show guidance
        Activity activity = (Activity)context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View toastView = inflater.inflate(R.layout.sodk_editor_link_page_guidance, null);
        NUIPopupWindow popupWindow = new NUIPopupWindow(toastView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        View root = activity.findViewById(android.R.id.content);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);

        // Hook up the two buttons.
        Button cancel = (Button)toastView.findViewById(R.id.sodk_editor_link_page_cancel);
        Button done = (Button)toastView.findViewById(R.id.sodk_editor_link_page_done);
        cancel.setOnClickListener(v -> doCancel());
        done.setOnClickListener(v -> {

            DocPdfView docPdfView = (DocPdfView)mPageView.getDocView();
            // The most visible page value is raised by one for the fragment, so a value of 2 gives
            // the destination "#page=3".
            int currentPageNumber = docPdfView.getMostVisiblePage() + 1;
            String pageDestination = "#page=" + currentPageNumber;
            setDestination(pageDestination);
            done();
        });

        // set post execute task. Prevent leaking.
        postExecutes.push(popupWindow::dismiss);
    }

    private String executeQueryDialog(Context context) {

        canceled = false;
        destination = "";
        Activity activity = (Activity)context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.sodk_editor_link_query_dialog, null);
        // The dialog is built on the UI thread while this thread goes on to the wait below. Its
        // dismiss is pushed in the same runnable as show(), so it is on the stack before any
        // button click can be handled.
        activity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView)
                    .setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.setOnCancelListener(i -> doCancel());

            Button pageLink = dialogView.findViewById(R.id.sodk_editor_link_dialog_choice_page);
            Button webInput = dialogView.findViewById(R.id.sodk_editor_link_dialog_choice_web);
            Button cancel = dialogView.findViewById(R.id.sodk_editor_link_dialog_choice_cancel);
            pageLink.setOnClickListener(v -> {
                // Dismisses the choice dialog before the next screen opens. The waiting thread
                // stays blocked until that screen calls done or doCancel.
                postExecutes.pop().run();
                executePageLink(context);
            });
            webInput.setOnClickListener(v -> {
                postExecutes.pop().run();
                executeWebInputDialog(context);
            });
            cancel.setOnClickListener(v -> doCancel());
            dialog.show();

            // set post execute task. Prevent leaking.
            postExecutes.push(dialog::dismiss);
        });

        // Waits on the same monitor that done and doCancel lock before notify. An interrupt is
        // only logged, and the method then returns whatever the fields hold.
        final Object wait = this;
        try
        {
            synchronized (wait) {
                wait.wait();
            }
        }
        catch (InterruptedException e)
        {
            Log.e("LinkSelector", "Interrupt", e);
        }
        return canceled ? null : destination;
    }

    private void executeWebInputDialog(Context context) {

        Activity activity = (Activity)context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.sodk_editor_link_web_input_dialog, null);
        EditText urlInput = dialogView.findViewById(R.id.sodk_editor_link_dialog_web_input);
        activity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView)
                    .setCancelable(true)
                    .setPositiveButton("OK", (dialog, which) -> {
                        String rawUrl = urlInput.getText().toString();
                        try {
                            // Only text that parses as a URI with a non-empty scheme, such as one
                            // starting with "http:", is accepted. Anything else is logged and ends
                            // the whole selection as cancelled, without asking again.
                            URI base = new URI(rawUrl);
                            String scheme = base.getScheme();
                            if (scheme == null || scheme.isEmpty()) {
                                throw new URISyntaxException(rawUrl, "can't recognize scheme from URI.");
                            }
                        } catch (URISyntaxException e) {
                            Log.e("LinkSelector", "Link url invalid. URI have syntax error.", e);
                            doCancel();
                            return;
                        }
                        setDestination(rawUrl);
                        done();
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> doCancel());
            AlertDialog dialog = builder.create();

            // do cancel.
            dialog.setOnCancelListener(i -> doCancel());

            // show it.
            dialog.show();

            // set post execute task. Prevent leaking.
            postExecutes.push(dialog::dismiss);
        });
    }

    private void setDestination(String url) {
        this.destination = url;
    }

    /**
     * Blocks the caller until the user finishes or cancels, so it has to be called from a thread
     * other than the UI thread, where the dialogs' clicks are delivered.
     */
    @Override
    public String doSelectLink(DocPdfPageView pageView)
    {
        this.mPageView = pageView;
        return executeQueryDialog(pageView.getContext());
    }

    @Override
    public void cancel()
    {
        doCancel();
    }
}
