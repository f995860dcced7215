// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// Identity extension, which does nothing.
package com.adobe.marketing.mobile;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = IdentityExtension.class;

    private Identity() {
    }

    static final class IdentityExtension extends Extension {
    }
}
