// Stand-in for the Insider SDK (com.useinsider.insider, not served here): the ids a user logs in with.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public class InsiderIdentifiers {
    private final Map<String, String> identifiers = new HashMap<>();

    public InsiderIdentifiers addUserID(String userId) {
        identifiers.put("uuid", userId);
        return this;
    }
}
