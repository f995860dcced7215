/*
 * Holds the arguments for an add-on carousel and, when invoked with a LazyListScope, passes them
 * all to AddOnsCarouselKt.addCarouselItems, which adds its items to that scope. The seven values
 * are fixed at construction and are sent in the same order on every call, so one instance can be
 * invoked many times with different scopes.
 */
package com.torlanix.product.firstscreen.ui.additionalpurchase;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.ui.compose.reusable.AndroidViewPool;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class AddOnsCarouselBuilder implements Function1 {
    public final /* synthetic */ List items;
    public final /* synthetic */ int position;
    public final /* synthetic */ AndroidViewPool viewPool;
    public final /* synthetic */ String title;
    public final /* synthetic */ ViewModelStoreOwner viewModelStoreOwner;
    public final /* synthetic */ LifecycleOwner lifecycleOwner;
    public final /* synthetic */ Function0 onEmpty;

    /**
     * Arguments are stored as given, and none is checked for null here.
     */
    public /* synthetic */ AddOnsCarouselBuilder(List list, int position, AndroidViewPool androidViewPool, String title, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, Function0 onEmpty) {
        this.items = list;
        this.position = position;
        this.viewPool = androidViewPool;
        this.title = title;
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.lifecycleOwner = lifecycleOwner;
        this.onEmpty = onEmpty;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to LazyListScope without a check, so any other type throws
        // ClassCastException; the result is whatever addCarouselItems returns.
        return AddOnsCarouselKt.addCarouselItems(this.items, this.position, this.viewPool, this.title, this.viewModelStoreOwner, this.lifecycleOwner, this.onEmpty, (LazyListScope)((Object)object));
    }
}
