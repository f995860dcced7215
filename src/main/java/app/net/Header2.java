package app.net;

/** One HTTP request header. */
public class Header2 {
    private final String key;
    private final String value;

    public Header2(String key, String value) {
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
