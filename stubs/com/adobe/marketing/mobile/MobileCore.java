// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here):
// tracking and lifecycle calls that report nothing to anyone.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.List;
import java.util.Map;

public final class MobileCore {

    private MobileCore() {
    }

    public static void setApplication(Application application) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback completionCallback) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }
}
