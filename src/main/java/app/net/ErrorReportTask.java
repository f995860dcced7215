/*
 * Each call to send queues one POST of the stored headers and body to the stored URL on a shared
 * single-thread executor, so reports go out one at a time in the order send was called.
 */
package app.net;

import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends one error report (ApiHelper.reportError) to the device service, off the caller's thread.
 * The answer is not read, and a report that cannot be sent is dropped.
 */
public class ErrorReportTask {
    /**
     * Shared by all instances; its single worker runs the queued reports in turn.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final List<Header> headers;
    private final String body;
    private final String url;

    public ErrorReportTask(List<Header> headers, String body, String url) {
        this.headers = headers;
        this.body = body;
        this.url = url;
    }

    public void send() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection con = null;
                try {
                    // A URL that is not https fails the cast, and like any other failure it is
                    // caught and the report dropped.
                    con = (HttpsURLConnection) new URL(url).openConnection();
                    con.setRequestMethod("POST");
                    for (Header header : headers) {
                        con.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // Enables output, which getOutputStream below needs.
                    ConnectionHelper.configure(con);
                    OutputStreamWriter os = new OutputStreamWriter(con.getOutputStream());
                    os.write(body);
                    os.close();
                    // Completes the request and waits for its status, which is then discarded.
                    con.getResponseCode();
                } catch (Exception ignored) {
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
    }
}
