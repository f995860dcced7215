/*
 * Sends a JSON body as an HTTPS POST on a background thread and passes the parsed reply to a
 * ResponseCallback on the main thread. send starts the task with the stored body. doInBackground
 * opens each attempt through openConnection, which sets timeouts and headers before writing the
 * body, and it retries failures with growing pauses. The resulting JSONObject always carries a
 * "respcode" entry, which stays at Integer.MAX_VALUE when no attempt produced a readable reply.
 * onPostExecute turns that object into an onSuccess or onError call.
 */
package app.net;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import app.renririx.ApiHelper;

public class HttpPostTask extends AsyncTask<JSONObject, Void, JSONObject> {

    public Context context;
    public String url;
    public ResponseCallback callback;
    /**
     * Pause in milliseconds after the first failed attempt; it doubles after each later failure.
     */
    public int retryDelay = 100;
    /**
     * Connection timeout in milliseconds, 4000 here; the read timeout below is 30000.
     */
    public int connectTimeout = 1 * 4000;
    public int readTimeout = 30 * 1000;
    public JSONObject body;
    /**
     * Total attempts, not extra ones; zero or less means no request is made and the result keeps
     * respcode Integer.MAX_VALUE.
     */
    public int maxRetries;
    public List<Header> headers;

    public HttpPostTask(Context context, List<Header> headers, JSONObject body, String url, ResponseCallback callback, int maxRetries) {
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.maxRetries = maxRetries;
        this.headers = headers;
        this.body = body;

        String.valueOf(body);
    }

    /**
     * Joins all lines decoded as UTF-8 with their line breaks dropped, so a two-line body "a\nb"
     * comes back as "ab"; a null stream yields an empty string.
     */
    public final String readStream(InputStream stream) throws Exception {
        if (stream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
        String line = "";
        StringBuilder response = new StringBuilder("");
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }
        reader.close();
        return response.toString();
    }

    /**
     * Reads the success body, and when getInputStream throws, as it does for statuses of 400 and
     * above, reads the error stream instead; a second failure gives an empty string.
     */
    public final String readResponse(HttpsURLConnection connection) {

        if (connection == null) {
            return "";
        }
        String data;
        try {
            data = readStream(connection.getInputStream());
        } catch (Exception e1) {
            try {
                data = readStream(connection.getErrorStream());
            } catch (Exception e2) {
                return "";
            }
        }
        return data;
    }

    /**
     * The cast to HttpsURLConnection throws for a plain http URL, which doInBackground treats as a
     * failed attempt.
     */
    public final HttpsURLConnection openConnection(String url, JSONObject json) throws Exception {
        HttpsURLConnection con = (HttpsURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        con.setConnectTimeout(connectTimeout);
        con.setReadTimeout(readTimeout);
        con.setRequestMethod("POST");
        con.setDoInput(true);
        // Request properties must be set before getOutputStream connects, so headers come before
        // the body is written.
        setHeaders(con, headers);
        ConnectionHelper.configure(con);

        // Opening the output stream sends the request; the body is the JSON text of the given
        // object.
        OutputStreamWriter os = new OutputStreamWriter(con.getOutputStream());
        os.write(json.toString());
        os.flush();
        os.close();
        return con;
    }

    // Retries with a doubling delay; only the last attempt keeps a non-200 response body.
    @Override
    public JSONObject doInBackground(JSONObject... jsonObjects) {
        JSONObject json = new JSONObject();
        String resp = "";
        try {
            // Placeholder code that lets onPostExecute tell that no attempt finished.
            json.put("respcode", Integer.MAX_VALUE);
            int totalRetries = 0;
            int delay = retryDelay;

            while (totalRetries < maxRetries) {
                totalRetries++;
                HttpsURLConnection con = null;
                try {
                    con = openConnection(url, jsonObjects[0]);
                    int serverResponseCode = con.getResponseCode();

                    // Only 200 counts as success; the quota header values are copied in under
                    // fixed keys, and org.json drops a key whose value is null, so a missing
                    // header leaves no entry.
                    if (serverResponseCode == 200) {
                        resp = readResponse(con);
                        json = new JSONObject(resp);
                        json.put("respcode", serverResponseCode);
                        json.put("DDCA_QUOTA_MAX", con.getHeaderField("qm"));
                        json.put("DDCA_QUOTA_PERIOD", con.getHeaderField("qp"));
                        break;
                    } else if (totalRetries < maxRetries) {
                        throw new Exception();
                    } else {
                        // On the last attempt the non-200 body is parsed so its message reaches
                        // the callback; a body that isn't JSON throws and leaves respcode at
                        // Integer.MAX_VALUE.
                        resp = readResponse(con);
                        json = new JSONObject(resp);
                        json.put("respcode", serverResponseCode);
                    }
                } catch (Exception e) {
                    // With retryDelay 100 and three attempts that all throw, the pauses are 100,
                    // 200 and 400 ms, so a pause also follows the final attempt; an interrupted
                    // sleep escapes to the outer catch and ends the loop.
                    Thread.sleep(delay);
                    delay = delay * 2;
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        } catch (Exception e) {
            ApiHelper.reportError(context, e);
        }

        return json;
    }

    /**
     * The stored body becomes jsonObjects[0] in doInBackground; an AsyncTask can be executed only
     * once, so each request needs a new instance.
     */
    public void send() {
        this.execute(body);
    }

    /**
     * Each header replaces any value set earlier under the same key.
     */
    public final void setHeaders(HttpsURLConnection con, List<Header> headers) {
        for (Header header : headers) {
            con.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    @Override
    public void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            // respcode is always present, because doInBackground sets it before any attempt.
            int respcode = result.getInt("respcode");

            if (callback != null) {
                if (respcode == 200) {
                    // A 200 reply must also hold an integer "status" and a "message"; status 1
                    // means success, and any other status reports HTTP code 200 with the server's
                    // message.
                    int status = result.getInt("status");
                    String msg = result.getString("message");
                    if (status == 1) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(respcode, msg);
                    }
                } else {
                    //respcode!=200
                    String msg = result.getString("message");
                    // A non-200 reply also needs "message"; when it is absent, as with the
                    // Integer.MAX_VALUE placeholder, the lookup throws into the catch below.
                    callback.onError(respcode, msg);
                }
            }
        } catch (Exception e) {

            // Any missing or mistyped key ends here and is reported as code 0 with a generic text.
            callback.onError(0, "Unknown Error");
        }
    }
}
