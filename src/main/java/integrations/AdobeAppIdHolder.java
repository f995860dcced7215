/*
 * Wraps a constructor-set identifier string in an object typed as an AdobeCallback.
 */
package integrations;

import com.adobe.marketing.mobile.AdobeCallback;

public final class AdobeAppIdHolder implements AdobeCallback {
  public final String identifier;

  public AdobeAppIdHolder(String identifier) {
    this.identifier = identifier;
  }

}
