/*
 * Keeps one shared storage setup for the library: init takes the Context, makes the
 * DalrinexSmartScreen root under the app files directory and records the POLICY and LOG paths,
 * which other classes read from the fields after checkInitialized passes. writeFile encrypts text
 * through FSSCryptoUtil and overwrites the file, and readFile reads the first line back and
 * decrypts it. init must succeed before the other methods are used, since they depend on the
 * stored context and paths.
 */
package com.dalrinex.fss;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

class FSSFileUtil {
    private static FSSFileUtil instance = new FSSFileUtil();

    Context context;
    String savedPolicyFilePath;
    String savedLogFilePath;

    static FSSFileUtil getInstance() {
        return instance;
    }

    /**
     * Sets the root to <filesDir>/DalrinexSmartScreen and derives the POLICY and LOG paths without
     * creating them, because callers create those lazily. Throws if context is null or the root
     * cannot be made.
     */
    void init(Context context) throws FSSInternalException {
        if (context == null) {
            throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.RequiredFieldIsEmpty, "context", null);
        }
        this.context = context;
        String rootFilePath = context.getFilesDir().getPath();
        File file = new File(rootFilePath + "/DalrinexSmartScreen");
        if (file.exists()) {
            FSSInternalLog.d("FSSLogFileUtil", "rootFilePath is exist at " + file.getPath());
            savedPolicyFilePath = rootFilePath + "/DalrinexSmartScreen/POLICY";
            savedLogFilePath = rootFilePath + "/DalrinexSmartScreen/LOG";
        } else {
            // mkdir makes only the last level, so the files directory must already exist; on
            // failure init throws and the path fields keep their earlier values.
            if (file.mkdir()) {
                FSSInternalLog.d("FSSLogFileUtil", "rootFilePath is made at " + file.getPath());
                savedPolicyFilePath = file.getPath() + "/POLICY";
                savedLogFilePath = file.getPath() + "/LOG";
            } else {
                throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.MakingRootFileIsFailed, rootFilePath + "/DalrinexSmartScreen", null);
            }
        }
    }

    Bitmap loadScreenshotImage(Context context, Uri uri) {
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
        };
        ContentResolver contentResolver = this.context.getContentResolver();
        Bitmap bitmap = null;
        try (Cursor c = contentResolver.query(uri, projection, null, null, null)) {
            // Only the last row is examined; a null or empty cursor leaves bitmap null, and
            // try-with-resources closes the cursor on every exit, including the early return
            // below.
            if (c != null && c.moveToLast()) {
                String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)); // 경로
                // The path must contain "screenshot" in any letter case; a ".pending" path returns
                // null at once without the failure log below.
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    if (path.toLowerCase().contains(".pending")){
                        return null;
                    }
                    bitmap = BitmapFactory.decodeFile(path);
                }
            }
        }
        // A null bitmap here means no row, a non-screenshot path or a failed decode; the exception
        // only writes the internal log and is not thrown, so callers just get null.
        if (bitmap == null) {
            new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.LoadScreenShotImageFailed, "loadScreenshotImage" + uri.getPath(), null).leaveInternalLog();
        }
        return bitmap;
    }

    /**
     * Returns null only when the file is missing, while an empty file or a read error throws
     * ReadFileIOException, so callers can tell the cases apart. Only the first line is decrypted,
     * and writeFile adds no line break of its own.
     */
    String readFile(String filePath) throws FSSInternalException {
        File readFile = new File(filePath);
        if (!readFile.exists()) {
            return null;
        }

        try {
            FileReader fileReader = new FileReader(readFile);
            BufferedReader bufReader = new BufferedReader(fileReader);
            String line = bufReader.readLine();
            bufReader.close();
            if (line == null) {
                throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.ReadFileIOException, filePath, null);
            }
            FSSInternalLog.d("FSSFileUtil", "Read file is success" + filePath);
            FSSInternalLog.d("FSSFileData", line);
            return FSSCryptoUtil.decrypt(line.getBytes());
        } catch (IOException e) {
            throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.ReadFileIOException, filePath, e);
        }
    }

    /**
     * Each call replaces the whole file because append is false; the parent directory must already
     * exist, which is why FSSLocalDataSource creates its directories first.
     */
    void writeFile(String filePath, String text) throws FSSInternalException {
        File file = new File(filePath);
        try {
            FileWriter fileWriter = new FileWriter(file, false);
            BufferedWriter bufWriter = new BufferedWriter(fileWriter);
            String encrypt_text = FSSCryptoUtil.encrypt(text.getBytes());

            bufWriter.append(encrypt_text);
            bufWriter.close();
            FSSInternalLog.d("FSSFileUtil", "Write file is success" + filePath);
            FSSInternalLog.d("FSSFileData", encrypt_text);
        } catch (IOException e) {
            throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.WriteFileIOException, filePath, e);
        }
    }

    /**
     * Lists each missing field in the info, for example "savedPolicyFilePath;savedLogFilePath;"
     * when only context is set; the paths are set only by a successful init.
     */
    void checkInitialized() throws FSSInternalException {
        if (context == null || savedPolicyFilePath == null || savedLogFilePath == null) {
            String nullErrorField = "";
            if (context == null) {
                nullErrorField += "info;";
            }
            if (savedPolicyFilePath == null) {
                nullErrorField += "savedPolicyFilePath;";
            }
            if (savedLogFilePath == null) {
                nullErrorField += "savedLogFilePath;";
            }

            throw new FSSInternalException(FSSType.FSSFileUtil, FSSExceptionCode.ClassInitailizeFailed, nullErrorField, null);
        }
    }
}
