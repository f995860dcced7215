// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): how a LINE login ended. The
// stand-in only ever ends one as cancelled, with no credential.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineCredential;

public class LineLoginResult {
    private final boolean success;
    private final LineCredential lineCredential;

    private LineLoginResult(boolean success, LineCredential lineCredential) {
        this.success = success;
        this.lineCredential = lineCredential;
    }

    public static LineLoginResult canceledError() {
        return new LineLoginResult(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }
}
