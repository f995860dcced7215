// Stand-in for Adobe Experience Platform Mobile (com.adobe.marketing.mobile, not served here): the
// callback given to registerExtensions. The app's implementation declares no method, so the
// stand-in has none.
package com.adobe.marketing.mobile;

public interface AdobeCallback {
}
