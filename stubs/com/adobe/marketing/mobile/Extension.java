// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// base type of the SDK's extensions.
package com.adobe.marketing.mobile;

public abstract class Extension {
    protected Extension() {
    }
}
