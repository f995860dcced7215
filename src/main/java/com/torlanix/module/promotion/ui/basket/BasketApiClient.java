/*
 * Sends basket items to the shopping cart and loads a basket by token, using the app's Rx-based
 * API clients. addToShoppingCart turns the item list into one stream of add-to-cart calls. It
 * passes their return codes to a BasketSubscriber, which reports the combined outcome to the
 * listener once the stream completes. fetchBasket keeps its subscription in disposables so
 * clearDisposables can cancel it; the add-to-cart subscription is not stored there. Shop id and
 * config flags are read from NyConfigV2 on each call.
 */
package com.torlanix.module.promotion.ui.basket;

import android.content.Context;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.promotion.basket.Basket;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class BasketApiClient implements IBasketApiClient {

    public CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    public Context context;

    public BasketApiClient(Context context) {
        this.context = context;
    }

    @Override
    public void addToShoppingCart(final OnFetchAddToShoppingCartListener listener, List<BasicBasketSalePageList> salePageList) {

        // The cart is flagged for refresh before any request starts, so the flag is set even if
        // every add then fails.
        ShoppingCartV2RefreshStatus.setShouldRefresh(true);

        // flatMap starts each item's call without waiting for earlier ones, so return codes can
        // arrive in any order. onAddSalePage fires as each item is mapped, before its request has
        // finished.
        Flowable<ReturnCode> returnCodeFl = Flowable.fromIterable(salePageList).flatMap(new Function<BasicBasketSalePageList, Publisher<ReturnCode>>() {
            @Override
            public Flowable<ReturnCode> apply(@NonNull BasicBasketSalePageList salePageList) throws Exception {

                if (listener != null) {
                    listener.onAddSalePage(salePageList.getSalePageId());
                }

                return NyShoppingCartApiClient.addToShoppingCart(getShopId(), salePageList.getSalePageId(), salePageList.getSaleProductSKUId(), salePageList.getQty(), "", 0, false, NyConfigV2.INSTANCE.getAddToCartOption(), null);
            }
        });
        returnCodeFl.subscribeWith(new BasketSubscriber(context, listener));
    }

    @Override
    public void fetchBasket(final OnFetchBasketListener listener, String token) {
        final boolean useNickName = NyConfigV2.INSTANCE.useNickName();
        disposables.add(TorlaNixApiClient.getBasket(token, useNickName)
                .subscribeWith(new NySubscriber<Basket>() {
                    @Override
                    public void onNext(Basket basket) {
                        if (listener != null) {
                            listener.onBasketFetched(basket);
                        }
                    }
                }));
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }

    public final int getShopId() {
        return NyConfigV2.INSTANCE.getShopId();
    }

}
