// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// UserProfile extension, which does nothing.
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<? extends Extension> EXTENSION = UserProfileExtension.class;

    private UserProfile() {
    }

    static final class UserProfileExtension extends Extension {
    }
}
