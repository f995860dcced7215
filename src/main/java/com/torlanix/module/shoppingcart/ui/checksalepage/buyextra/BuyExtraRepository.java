/*
 * Loads the buy-extra or threshold buy-extra list for one shop and reduces each response to a
 * single onFetched(data, success) call. Both fetch methods hand their API Flowable to subscribe.
 * subscribe registers the subscription in the shared CompositeDisposableHelper, and handleResult
 * decides success from the return code and the list contents.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.data.ReturnCodeType;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtra;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public class BuyExtraRepository {

    public final CompositeDisposableHelper disposables;
    public int shopId;

    public BuyExtraRepository(CompositeDisposableHelper disposables, int shopId) {
        this.disposables = disposables;
        this.shopId = shopId;
    }

    @VisibleForTesting
    public void subscribe(Flowable<BuyExtra> buyExtraFlowable, final IBuyExtraComponent.OnBuyExtraFetchedListener listener) {
        // Adding the subscription to the shared helper lets its owner dispose pending requests
        // along with its other subscriptions.
        disposables.add(buyExtraFlowable.subscribeWith(new NySubscriber<BuyExtra>() {
            @Override
            public void onNext(BuyExtra response) {
                handleResult(response, listener);
            }
        }));
    }

    public void fetchBuyExtra(final IBuyExtraComponent.OnBuyExtraFetchedListener listener) {
        Flowable<BuyExtra> buyExtraFlowable = TorlaNixApiClient.getBuyExtra(shopId, 0);
        subscribe(buyExtraFlowable, listener);
    }

    public void fetchThresholdBuyExtra(final IBuyExtraComponent.OnBuyExtraFetchedListener listener) {
        Flowable<BuyExtra> buyExtraFlowable = TorlaNixApiClient.getThresholdBuyExtra(shopId, 0);
        subscribe(buyExtraFlowable, listener);
    }

    @VisibleForTesting
    public void handleResult(BuyExtra response, IBuyExtraComponent.OnBuyExtraFetchedListener listener) {
        // Success needs both code API0001 and a non-empty sale-page list. For example, API0001
        // with an empty list reports (null, false), so components never bind an empty strip.
        ReturnCodeType returnCodeType = ReturnCodeType.from(response.getReturnCode());
        switch (returnCodeType) {
            case API0001:
                if (response.getData() != null && response.getData().getSalePageList() != null && !response.getData().getSalePageList().isEmpty()) {
                    // The listener is optional; each branch checks it before calling.
                    if (listener != null) {
                        listener.onFetched(response.getData(), true);
                    }
                } else {
                    if (listener != null) {
                        listener.onFetched(null, false);
                    }
                }
                break;
            // API0002 and every unlisted code report the same failure, with null data.
            case API0002:
                if (listener != null) {
                    listener.onFetched(null, false);
                }
                break;
            default:
                if (listener != null) {
                    listener.onFetched(null, false);
                }
                break;
        }
    }
}
