/*
 * Handles a shopping-cart fetch response string the same way as the repository's inline
 * subscriber: it restores the injected data manager from the raw JSON, then parses the string into
 * ShoppingCartV4 for the optional listener. Errors are reported with code "103". The public fields
 * must be assigned before subscribing, and dataManager must be non-null because onNext uses it
 * without a check.
 */
package com.torlanix.module.shoppingcart;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;
import com.torlanix.base.modulecontract.shoppingcart.OnApiUnexpectedErrorListener;
import com.torlanix.base.modulecontract.shoppingcart.OnFetchShoppingCartListener;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

class ShoppingCartFetchSubscriber extends NySubscriber<String> {
    @Override
    public void onNext(String s) {
        dataManager.restoreFromJson(s);

        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(s);


        if (shoppingCartListener != null) {
            shoppingCartListener.onShoppingCartFetched(
                    TorlaNixWSConfig.gson
                            .fromJson(jsonElement, ShoppingCartV4.class));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // The error listener is optional; when it is null, only the base handling in super.onError
        // runs.
        if (apiErrorListener != null) {
            apiErrorListener.onApiUnexpectedError(
                    ErrorDisplayCodeUtil.Host.ApiServer, "103", e
            );
        }
    }

    public IShoppingCartDataManager dataManager;
    @Nullable public OnFetchShoppingCartListener shoppingCartListener;
    @Nullable public OnApiUnexpectedErrorListener apiErrorListener;
}
