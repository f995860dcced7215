/*
 * Carries out the HTTP step the prime tasks share: post queues the work on a shared thread pool,
 * where send makes a blocking JSON POST and parses the reply, and a Handler on the main looper
 * then delivers one callback. Nothing but the pool is kept between requests.
 */
package tech.velreto.tpdirect.model;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/**
 * One request of the card SDK to its server: the JSON body is posted off the main thread, and the
 * answer comes back on the main thread to the listener. An answer with "status" 0 is a success;
 * any other status, an HTTP error or no answer is a failure (-4 "Unknown Error" when there is no
 * status to report).
 */
final class PrimeRequest {
    /**
     * Cached pool: concurrent requests each get a thread, and idle threads are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Applies to connecting and to reading separately.
     */
    private static final int TIMEOUT_MILLIS = 30 * 1000;

    private PrimeRequest() {
    }

    static void post(final String url, final String appKey, final JSONObject body,
                     final TPDTaskListener listener, final TPDAPIHelper.TPDAPI api) {
        // Bound to the main looper, so the listener runs on the main thread whatever thread calls
        // post.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String error = "Unknown Error";
                try {
                    answer = send(url, appKey, body);
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null".
                    error = String.valueOf(e.getMessage());
                }
                final JSONObject response = answer;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (response == null) {
                            listener.onTaskFailed(-4, message, api);
                        } else if (response.optInt("status", -4) == 0) {
                            listener.onTaskSuccess(response, api);
                        } else {
                            // For example {"status":5,"msg":"x"} gives onTaskFailed(5, "x", api).
                            listener.onTaskFailed(response.optInt("status", -4), response.optString("msg", "Unknown Error"), api);
                        }
                    }
                });
            }
        });
    }

    private static JSONObject send(String url, String appKey, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-api-key", appKey);
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            writer.write(body.toString());
            writer.close();
            int code = connection.getResponseCode();
            // For codes of 400 and up the error stream is read, so a JSON error body still yields
            // its status and msg.
            InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            StringBuilder text = new StringBuilder();
            if (stream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                reader.close();
            }
            if (text.length() == 0) {
                // An empty body, say a 500 with none, reaches the listener as -4 with the message
                // "HTTP 500".
                throw new Exception("HTTP " + code);
            }
            // Non-JSON text throws here and is likewise reported as -4 with the parser's message.
            return new JSONObject(text.toString());
        } finally {
            connection.disconnect();
        }
    }
}
