// Stand-in for Microsoft Clarity (com.microsoft.clarity, not served here): records and reports
// nothing; initialize answers false (Clarity did not start).
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {

    private Clarity() {
    }

    public static boolean initialize(Context context, ClarityConfig config) {
        return false;
    }
}
