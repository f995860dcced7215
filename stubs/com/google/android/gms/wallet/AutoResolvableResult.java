// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, not served here):
// a result that AutoResolveHelper can hand back to an Activity.
package com.google.android.gms.wallet;

import android.content.Intent;

public interface AutoResolvableResult {
    void putIntoIntent(Intent intent);
}
