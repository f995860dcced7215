// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): receives the result of the
// LINE login screen. No LINE login screen exists here, so no result is ever one of its own.
package com.linecorp.linesdk;

import android.content.Intent;

public interface LoginDelegate {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static LoginDelegate create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
