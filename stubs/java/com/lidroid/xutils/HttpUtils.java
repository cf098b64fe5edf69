// Stand-in for the xUtils 2 library (not served by any registry): HttpUtils.download fetches the url
// with the served OkHttp into the target file and reports the result on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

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

public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Unlike xUtils 2, where download returns an HttpHandler that can cancel the request and the
     * callback also gets onStart and onLoading progress calls, this stub returns nothing and only
     * ever calls onSuccess or onFailure, both posted to the main thread.
     */
    public void download(String url, String target, final RequestCallBack<File> callBack) {
        final File file = new File(target);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(e), e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException("HTTP " + response.code()), "HTTP " + response.code());
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null) dir.mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                    final ResponseInfo<File> info = new ResponseInfo<>(file);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
