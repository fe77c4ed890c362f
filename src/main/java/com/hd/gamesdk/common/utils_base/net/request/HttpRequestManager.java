/*
 * Builds a query string from the params and opens the connection on a new thread per request. It
 * posts exactly one callback to the main looper: onSuccess with the UTF-8 body for a 2xx status,
 * onFailure with the status for any other, and onFailure with -1 for an I/O error.
 */
package com.hd.gamesdk.common.utils_base.net.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP GET off the main thread; the callback is posted back to the main thread.
 */
public class HttpRequestManager implements IRequestManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void get(String url, Map<String, Object> params, RequestCallback callback) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The first pair gets '?' and later ones '&', with keys and values URL-encoded as
            // UTF-8, so {a=1, b=x y} gives ?a=1&b=x+y. Order follows the map's iteration, an empty
            // map adds nothing, and a null value becomes the text null through String.valueOf.
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        new Thread(() -> {
            try {
                // The query is appended as it stands, so the url passed in must not already hold a
                // query, since the built part always starts with '?'.
                HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                // Integer division accepts every code from 200 to 299: 204 / 100 is 2, while 304 /
                // 100 is 3 and fails.
                if (code / 100 != 2) {
                    mainHandler.post(() -> callback.onFailure(code, "HTTP " + code));
                    return;
                }
                String body = read(connection.getInputStream());
                mainHandler.post(() -> callback.onSuccess(body));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onFailure(-1, String.valueOf(e)));
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
