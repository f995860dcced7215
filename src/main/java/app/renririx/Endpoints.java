package app.renririx;

/**
 * Base URLs of the device service, read from their settings (Java system properties
 * "renririx.domain.sandbox" / ".production", both falling back to "renririx.domain") at the time of
 * the call, so a test or the start command can point them at the server it runs.
 */
public final class Endpoints {
    public static final String DOMAIN_PROPERTY = "renririx.domain";
    private static final String DEFAULT_DOMAIN = "https://localhost";

    private Endpoints() {
    }

    public static String sandboxUrl() {
        return domain("sandbox");
    }

    public static String productionUrl() {
        return domain("production");
    }

    private static String domain(String serverType) {
        String domain = System.getProperty(DOMAIN_PROPERTY + "." + serverType);
        return domain != null ? domain : System.getProperty(DOMAIN_PROPERTY, DEFAULT_DOMAIN);
    }
}
