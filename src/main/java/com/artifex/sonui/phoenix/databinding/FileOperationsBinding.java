/*
 * Exposes the file operations menu layout as typed fields: open in, export as PDF, print, save,
 * save as, save PDF, share and share as PDF buttons, and a header label. inflate requires a
 * parent, inflates the layout into it and binds with that parent as root. bind resolves the nine
 * ids in order and throws a NullPointerException naming the first one not found.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.artifex.sonui.phoenix.R;

public final class FileOperationsBinding implements ViewBinding {
  /**
   * Typed as View because bind accepts any view as root, and through inflate that root is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button menuBtnOpenIn;

  @NonNull
  public final Button menuBtnPdfExportAs;

  @NonNull
  public final Button menuBtnPrint;

  @NonNull
  public final Button menuBtnSave;

  @NonNull
  public final Button menuBtnSaveAs;

  @NonNull
  public final Button menuBtnSavePdf;

  @NonNull
  public final Button menuBtnShare;

  @NonNull
  public final Button menuBtnShareAsPdf;

  @NonNull
  public final TextView menuFileOperationsHeader;

  private FileOperationsBinding(@NonNull View rootView, @NonNull Button menuBtnOpenIn,
      @NonNull Button menuBtnPdfExportAs, @NonNull Button menuBtnPrint, @NonNull Button menuBtnSave,
      @NonNull Button menuBtnSaveAs, @NonNull Button menuBtnSavePdf, @NonNull Button menuBtnShare,
      @NonNull Button menuBtnShareAsPdf, @NonNull TextView menuFileOperationsHeader) {
    this.rootView = rootView;
    this.menuBtnOpenIn = menuBtnOpenIn;
    this.menuBtnPdfExportAs = menuBtnPdfExportAs;
    this.menuBtnPrint = menuBtnPrint;
    this.menuBtnSave = menuBtnSave;
    this.menuBtnSaveAs = menuBtnSaveAs;
    this.menuBtnSavePdf = menuBtnSavePdf;
    this.menuBtnShare = menuBtnShare;
    this.menuBtnShareAsPdf = menuBtnShareAsPdf;
    this.menuFileOperationsHeader = menuFileOperationsHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so the null case is checked here and reported as a
    // NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.file_operations, parent);
    return bind(parent);
  }

  @NonNull
  public static FileOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one sets id first, so the labeled break exits with id
    // naming the first missing view; later views are not searched.
    missingId: {
      // Resource ids use the layout's snake_case names while fields use camelCase, e.g.
      // menu_btn_open_in becomes menuBtnOpenIn.
      id = R.id.menu_btn_open_in;
      Button menuBtnOpenIn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnOpenIn == null) {
        break missingId;
      }

      id = R.id.menu_btn_pdf_export_as;
      Button menuBtnPdfExportAs = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnPdfExportAs == null) {
        break missingId;
      }

      id = R.id.menu_btn_print;
      Button menuBtnPrint = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnPrint == null) {
        break missingId;
      }

      id = R.id.menu_btn_save;
      Button menuBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnSave == null) {
        break missingId;
      }

      id = R.id.menu_btn_save_as;
      Button menuBtnSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnSaveAs == null) {
        break missingId;
      }

      id = R.id.menu_btn_save_pdf;
      Button menuBtnSavePdf = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnSavePdf == null) {
        break missingId;
      }

      id = R.id.menu_btn_share;
      Button menuBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnShare == null) {
        break missingId;
      }

      id = R.id.menu_btn_share_as_pdf;
      Button menuBtnShareAsPdf = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnShareAsPdf == null) {
        break missingId;
      }

      id = R.id.menu_fileOperationsHeader;
      TextView menuFileOperationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuFileOperationsHeader == null) {
        break missingId;
      }

      // Only reached once all nine views are non-null, which is what lets every field be marked
      // @NonNull.
      return new FileOperationsBinding(rootView, menuBtnOpenIn, menuBtnPdfExportAs, menuBtnPrint,
          menuBtnSave, menuBtnSaveAs, menuBtnSavePdf, menuBtnShare, menuBtnShareAsPdf,
          menuFileOperationsHeader);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
