package tech.velreto.tpdirect.api;

/**
 * Base URLs of the card server ("https://host[:port]", the API paths follow). Each is read from its
 * setting, a Java system property, at the time of the call, so a test or the start command can
 * point it at the server it runs: "tpdirect.domain.production" / "tpdirect.domain.sandbox", both
 * falling back to "tpdirect.domain".
 */
public final class TPDUrls {
    public static final String DOMAIN_PROPERTY = "tpdirect.domain";
    private static final String DEFAULT_DOMAIN = "https://localhost";

    private TPDUrls() {
    }

    public static String production() {
        return domain("production");
    }

    public static String sandbox() {
        return domain("sandbox");
    }

    /** The base URL for the given server type. */
    public static String of(TPDServerType serverType) {
        return serverType == TPDServerType.Production ? production() : sandbox();
    }

    private static String domain(String serverType) {
        String domain = System.getProperty(DOMAIN_PROPERTY + "." + serverType);
        if (domain == null) {
            domain = System.getProperty(DOMAIN_PROPERTY, DEFAULT_DOMAIN);
        }
        return domain;
    }
}
