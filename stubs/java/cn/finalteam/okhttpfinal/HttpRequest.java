// Stand-in for the OkHttpFinal library (not served by any registry): download() fetches the url with
// the served OkHttp into the target file, reporting start, percent and speed, done or failure on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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

public class HttpRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(callback);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback);
                        return;
                    }
                    File dir = target.getParentFile();
                    if (dir != null) dir.mkdirs();
                    long total = response.body().contentLength();
                    long start = SystemClock.elapsedRealtime();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                long millis = Math.max(1, SystemClock.elapsedRealtime() - start);
                                progress(callback, percent, done * 1000 / millis);
                            }
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDone();
                        }
                    });
                } catch (IOException e) {
                    target.delete();
                    fail(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void progress(final FileDownloadCallback callback, final int percent, final long speed) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(percent, speed);
            }
        });
    }

    private static void fail(final FileDownloadCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
