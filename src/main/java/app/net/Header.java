/*
 * Holds an immutable key and value; ErrorReportTask sets each one as a request property.
 */
package app.net;

/** One HTTP request header. */
public class Header {
    private final String key;
    private final String value;

    public Header(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
