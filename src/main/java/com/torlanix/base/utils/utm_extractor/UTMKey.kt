/*
 * Lists every query parameter name that extractUtmInfo copies into UTMInfo and containsUtmKeys
 * looks for, with each name matched exactly.
 */
package com.torlanix.base.utils.utm_extractor

enum class UTMKey(val key: String) {

    UTM_SOURCE("utm_source"),

    GCLID("gclid"),

    ACLID("aclid"),

    UTM_CAMPAIGN("utm_campaign"),

    UTM_MEDIUM("utm_medium"),

    /**
     * aka keyword
     */
    UTM_TERM("utm_term"),
    UTM_CONTENT("utm_content"),
    CP1("cp1"),

    FBCLID("fbclid"),

    N1_DID("n1_did"),
    N1_CLID("n1_clid");
}
