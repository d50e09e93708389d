/*
 * Downloads a URL into a file through one shared OkHttpClient. The call is enqueued, and the body
 * is streamed to disk in 4 KB chunks on OkHttp's thread. Every listener callback is posted to the
 * main looper through one Handler. Success reports the file's absolute path; network errors and
 * exceptions while writing both end in onDownloadFailed.
 */
package com.obnovan.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a URL into a folder with OkHttp; the listener is called on the main thread. */
public class DownloadUtil {
    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A lazy singleton; synchronized so two first calls at the same moment still create one
     * instance.
     */
    public static synchronized DownloadUtil getInstance() {
        if (instance == null) instance = new DownloadUtil();
        return instance;
    }

    /** Saves the file under saveDir with the last path segment of url as its name. */
    public void download(String url, String saveDir, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream
                // throws and the catch reports failure.
                dir.mkdirs();
                // For example, ".../files/app.apk" is saved as "app.apk". A file already there
                // with that name is overwritten.
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                ResponseBody body = response.body();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length; then no progress is
                    // posted, only the final result.
                    long total = body.contentLength(), done = 0;
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        if (total > 0) {
                            // done * 100 is computed as a long before dividing, so large files do
                            // not overflow. For example, 3,000,000 of 12,000,000 bytes gives 25.
                            int progress = (int) (done * 100 / total);
                            // Progress is posted once per chunk, so the listener can get the same
                            // percentage many times.
                            handler.post(() -> listener.onDownloading(progress));
                        }
                    }
                    handler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (Exception e) {
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
