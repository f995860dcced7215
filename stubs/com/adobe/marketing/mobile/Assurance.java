// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// Assurance extension, which does nothing.
package com.adobe.marketing.mobile;

public final class Assurance {
    public static final Class<? extends Extension> EXTENSION = AssuranceExtension.class;

    private Assurance() {
    }

    static final class AssuranceExtension extends Extension {
    }
}
