package com.torlanix.base.facebook;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * 用於接收Facebook App Links的回調。
 */
public interface AppLinkDataCallback {
    /**
     * 當fetchDeferredAppLinkData()獲取得到App Link的Uri之後，通过此callback传递到调用端。
     *
     * @param deepLinkUri App Link的Uri，可能為null。
     */
    void onAppLinkDataFetched(@Nullable Uri deepLinkUri);
}
