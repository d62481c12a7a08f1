/*
 * Both requests build a GET from a UrlCenter address, add one query parameter when its value is
 * not empty, and send it on the shared OkHttp client. The reply is read on OkHttp's thread and
 * then posted to the main looper. There, Success receives the body and reason phrase on status
 * 200, and fail receives every other outcome.
 */
package com.yl.camscanner.ad.inter;

import android.os.Handler;
import android.os.Looper;

import com.yl.camscanner.app.UrlCenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the ad-status server. The callbacks arrive on the main thread.
 */
public class UserInfo {
    /**
     * One client for all instances, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Success {
        void Success(String date, String author);

        void fail(int code, String message);
    }

    /**
     * The ad platforms; name narrows them to one platform when it is not empty.
     */
    public void getAdPlatform(String name, Success success) {
        get(UrlCenter.adPlatform, "name", name, success);
    }

    /**
     * The position statuses of one platform.
     */
    public void getAdvertising(String platformId, Success success) {
        get(UrlCenter.advertising, "platformId", platformId, success);
    }

    private void get(String url, String key, String value, Success success) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // An address that cannot be parsed never reaches the network, yet the failure is still
            // posted, so callers always hear back on the main thread.
            handler.post(() -> success.fail(-1, "bad url " + url));
            return;
        }
        if (value != null && !value.isEmpty()) {
            httpUrl = httpUrl.newBuilder().addQueryParameter(key, value).build();
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> success.fail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() blocks on the
                // network.
                String body = response.body().string();
                int code = response.code();
                String message = response.message();
                handler.post(() -> {
                    // Only exactly 200 counts as success; any other status, 201 included, goes to
                    // fail with that code.
                    if (code == 200) {
                        success.Success(body, message);
                    } else {
                        success.fail(code, message);
                    }
                });
            }
        });
    }
}
