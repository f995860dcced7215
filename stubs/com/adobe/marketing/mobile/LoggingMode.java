// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// SDK's log levels.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    VERBOSE
}
