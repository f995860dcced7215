package com.torlanix.base.facebook;

public class FbConfig {

    /**
     * Graph API base URL with trailing slash.
     */
    static String graphApiUrl() {
        return "https://" + System.getProperty(GRAPH_HOST_PROPERTY, "graph.facebook.com") + "/v18.0/";
    }

    /** The Graph API's host (host[:port]), a setting so that tests and the start point it at the stand-in. */
    public static final String GRAPH_HOST_PROPERTY = "facebook.graph.host";

    /**
     * Arguments: object id, then access token.
     */
    static final String PICTURE_API_URL_FORMAT = "%s/picture?access_token=%s";
}
