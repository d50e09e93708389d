// Stand-in for com.github.barteksc.pdfviewer's PDFView (the library is not served): own code written from this app's
// calls. It renders nothing: load() only reads the file, counts its pages and reports them; the view paints no page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** PDF "viewer" that draws no page but reports the file's page count. */
public class PDFView extends View {
    // A page object's dictionary holds "/Type /Page"; the page tree's holds "/Type /Pages".
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** No page is laid out, so a page is as wide as the view. */
    public float getOptimalPageWidth() {
        return getWidth();
    }

    public void zoomTo(float zoom) {
    }

    public void loadPages() {
        invalidate();
    }

    /** Options for one load; display options other than the first page have no effect since nothing is drawn. */
    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /** The zero-based page shown first, reported to onPageChange once loaded. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(Object handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Counts the pages off the main thread, then reports them on it. An unreadable file reports nothing. */
        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                byte[] bytes;
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                } catch (IOException e) {
                    return;
                }
                Matcher m = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                int count = 0;
                while (m.find()) count++;
                int pages = count;
                main.post(() -> {
                    if (onLoad != null) onLoad.loadComplete(pages);
                    if (onPageChange != null) onPageChange.onPageChanged(defaultPage, pages);
                });
            }).start();
        }
    }
}
