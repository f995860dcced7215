// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// Analytics extension, which does nothing.
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<? extends Extension> EXTENSION = AnalyticsExtension.class;

    private Analytics() {
    }

    static final class AnalyticsExtension extends Extension {
    }
}
