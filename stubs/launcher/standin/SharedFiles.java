// The start's host: another app's content provider, which shares files with the app as a phone's apps do (a
// content: URI whose path tells nothing of the file; its display name and size come from a query, its bytes from
// openFile). The view step hands files over through it.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SharedFiles extends ContentProvider {
    static final String AUTHORITY = "standin.shared";
    private static final List<File> shared = new ArrayList<>();

    /** The content URI under which the file is shared. */
    static Uri share(File file) {
        shared.add(file);
        return Uri.parse("content://" + AUTHORITY + "/item/" + (shared.size() - 1));
    }

    private static File file(Uri uri) throws FileNotFoundException {
        int i = Integer.parseInt(uri.getLastPathSegment());
        if (i >= shared.size()) throw new FileNotFoundException(uri.toString());
        return shared.get(i);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        try {
            File f = file(uri);
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{f.getName(), f.length()});
            return c;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
