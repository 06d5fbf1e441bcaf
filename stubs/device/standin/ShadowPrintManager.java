// Device stand-in: Robolectric has no print spooler. A job is printed at once, as the system's print dialog would print
// it: its adapter lays it out and writes all its pages, and the printout is kept as the file print/NAME in the app's
// cache; then the adapter hears that printing is over.
package standin;

import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "print/" + name);
        out.getParentFile().mkdirs();
        PrintAttributes page = attributes != null ? attributes
                : new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        adapter.onStart();
        adapter.onLayout(null, page, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE
                            | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, null, new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            adapter.onFinish();
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            out.delete();
                            adapter.onFinish();
                        }
                    });
                    fd.close();
                } catch (IOException e) {
                    out.delete();
                    adapter.onFinish();
                }
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
            }
        }, null);
        return null;
    }
}
