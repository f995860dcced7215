/*
 * Packages seven captured values as a Kotlin one-argument function for a Compose lazy list. When
 * invoked with a LazyListScope, it asks RecommendProductCarouselKt.populateLazyRow for the row
 * content built from those values and runs it on the scope. The fields are final and set only in
 * the constructor, so every call uses the same list, UI setting, view pool, tracking tool,
 * tracking info and owners.
 */
package com.torlanix.thirdpartyrecommend.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo;
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendTrackingTool;
import com.torlanix.ui.compose.reusable.AndroidViewPool;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecommendProductCarouselLambda implements Function1 {
    /**
     * The list and the Function1 type are raw, so nothing here checks element types; the values
     * must match whatever populateLazyRow expects.
     */
    public final List list;
    public final RecommendCustomUISetting recommendCustomUISetting;
    public final AndroidViewPool androidViewPool;
    public final ThirdPartyRecommendTrackingTool thirdPartyRecommendTrackingTool;
    public final RecommendProductTrackingInfo recommendProductTrackingInfo;
    public final ViewModelStoreOwner viewModelStoreOwner;
    public final LifecycleOwner lifecycleOwner;

    public RecommendProductCarouselLambda(List list, RecommendCustomUISetting recommendCustomUISetting, AndroidViewPool androidViewPool, ThirdPartyRecommendTrackingTool thirdPartyRecommendTrackingTool, RecommendProductTrackingInfo recommendProductTrackingInfo, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        this.list = list;
        this.recommendCustomUISetting = recommendCustomUISetting;
        this.androidViewPool = androidViewPool;
        this.thirdPartyRecommendTrackingTool = thirdPartyRecommendTrackingTool;
        this.recommendProductTrackingInfo = recommendProductTrackingInfo;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * The argument must be a LazyListScope, or the cast throws ClassCastException. The row content
     * that populateLazyRow builds from the seven arguments runs on it; the result is its Unit.
     */
    @Override
    public final Object invoke(Object lazyListScope) {
        // populateLazyRow runs on each invoke, so a fresh content function is built every time
        // this lambda is applied instead of one being shared across calls.
        return RecommendProductCarouselKt.populateLazyRow(this.list, this.recommendCustomUISetting, this.androidViewPool, this.thirdPartyRecommendTrackingTool, this.recommendProductTrackingInfo, this.viewModelStoreOwner, this.lifecycleOwner).invoke((LazyListScope) lazyListScope);
    }
}
