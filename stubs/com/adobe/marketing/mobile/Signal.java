// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// Signal extension, which does nothing.
package com.adobe.marketing.mobile;

public final class Signal {
    public static final Class<? extends Extension> EXTENSION = SignalExtension.class;

    private Signal() {
    }

    static final class SignalExtension extends Extension {
    }
}
