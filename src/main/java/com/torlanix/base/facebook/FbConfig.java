package com.torlanix.base.facebook;

public class FbConfig {

    /**
     * Graph API base URL with trailing slash.
     */
    static final String GRAPH_API_URL = "https://graph.facebook.com/v18.0/";

    /**
     * Arguments: object id, then access token.
     */
    static final String PICTURE_API_URL_FORMAT = "%s/picture?access_token=%s";
}
