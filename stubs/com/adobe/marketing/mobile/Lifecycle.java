// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// Lifecycle extension, which does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<? extends Extension> EXTENSION = LifecycleExtension.class;

    private Lifecycle() {
    }

    static final class LifecycleExtension extends Extension {
    }
}
