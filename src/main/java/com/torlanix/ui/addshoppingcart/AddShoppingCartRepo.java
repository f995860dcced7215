/*
 * Holds the add-to-cart screen's state and runs its two network flows. The state is the selected
 * specs, sale page wrapper, regular order, listing info and the pre-order and gift flags.
 * fetchSalePage chains the sale page info, its real-time data and the promotion info into one
 * SalePageApiCallback call. addToCart posts a one-unit add and reports the outcome through
 * AddToCartCallback. Both flows put their subscriptions into the shared disposables helper, and
 * dispose clears that helper.
 */
package com.torlanix.ui.addshoppingcart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.data.ReturnCodeType;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.data.SalePageListingAdditionalInfo;
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.reactivestreams.Publisher;

public class AddShoppingCartRepo {

    /**
     * Final, so getSelectedSpecs always returns this same live list; setSelectedSpecs replaces its
     * contents in place instead of swapping the reference.
     */
    public final ArrayList<String> selectedSpecs = new ArrayList<>();
    public SalePageWrapper salePageWrapper;
    public SalePageRegularOrder regularOrder;
    public SalePageListingAdditionalInfo listingAdditionalInfo;
    public boolean isPreOrder = false;
    public boolean isGift = false;

    /**
     * Both fetchSalePage and addToCart register their subscriptions here, so dispose reaches every
     * request started by this repo.
     */
    public CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    /**
     * Declared to throw Exception so it can be called directly inside an RxJava flatMap mapper,
     * whose apply method may throw checked exceptions.
     */
    public static Publisher<AddShoppingCartSalePageOtherInfo> getPromotionInfoPublisher(int shopId, String salePageId, SalePageWrapper salePageWrapper) throws
        Exception {
        return new SalePagePromotionInfoRepo()
            .fetchAddShoppingCartSalePageOtherInfo(shopId, salePageId, salePageWrapper);
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setListingAdditionalInfo(@NonNull SalePageListingAdditionalInfo listingAdditionalInfo) {
        this.listingAdditionalInfo = listingAdditionalInfo;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    /**
     * Clears and then copies, so callers that keep the list from getSelectedSpecs see the new
     * values; passing the same list would clear it before copying.
     */
    public void setSelectedSpecs(@NonNull List<String> selectedSpecs) {
        this.selectedSpecs.clear();
        this.selectedSpecs.addAll(selectedSpecs);
    }

    public void setRegularOrder(@Nullable SalePageRegularOrder regularOrder) {
        this.regularOrder = regularOrder;
    }

    public void setSalePageWrapper(SalePageWrapper salePageWrapper) {
        this.salePageWrapper = salePageWrapper;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public SalePageWrapper getSalePageWrapper() {
        return salePageWrapper;
    }

    @NonNull
    public List<String> getSelectedSpecs() {
        return selectedSpecs;
    }

    @Nullable
    public SalePageRegularOrder getRegularOrder() {
        return regularOrder;
    }

    @NonNull
    public SalePageListingAdditionalInfo getListingAdditionalInfo() {
        return listingAdditionalInfo;
    }


    // call API
    public void fetchSalePage(int shopId, String salePageId, SalePageApiCallback callback) {
        // Runs in three stages: sale page info, then real-time data, then promotion info. Each
        // stage passes the EMPTY sentinel along so that onNext can branch once at the end.
        disposables.add(TorlaNixApiClientV2.INSTANCE
                .getSalePageV2Info(shopId, salePageId, NyConfigV2.INSTANCE.getSalePageQueryOption(), "AndroidApp")
                .map(response -> {
                    // Only the API0001 return code produces a real wrapper; any other code becomes
                    // the shared EMPTY instance, which later stages compare by identity.
                    if (ReturnCodeType.API0001.name().equals(response.getReturnCode())) {
                        return new SalePageWrapper(response);
                    } else {
                        return SalePageWrapper.EMPTY;
                    }
                })
                .flatMap(salePageWrapper1 -> {
                    if (salePageWrapper1 == SalePageWrapper.EMPTY) {
                        //如果 salePageWrapper1 是空的, 就發射空的 SalePageRealTimeData, 讓下一個區塊的邏輯保持一致
                        return Flowable.just(SalePageRealTimeData.EMPTY);
                    } else {
                        // 取得商品 RTDs
                        return TorlaNixApiClientV2.INSTANCE.getSalePageRealTimeData(salePageWrapper1.getSalePageId());
                    }
                }, (infoWrapper, salePageRealTimeData) -> {
                    // Combines the info with its real-time data. If the info is EMPTY the result
                    // stays EMPTY. If the real-time data is EMPTY the info alone is kept.
                    // Otherwise a new wrapper holds both.
                    if (infoWrapper == SalePageWrapper.EMPTY) {
                        return SalePageWrapper.EMPTY;
                    } else if (salePageRealTimeData == SalePageRealTimeData.EMPTY) {
                        return infoWrapper;
                    } else {
                        return new SalePageWrapper(infoWrapper.getSalePageInfo(), salePageRealTimeData);
                    }
                })
                .flatMap(salePageWrapper -> getPromotionInfoPublisher(shopId, salePageId, salePageWrapper), Pair::new)
                .subscribeWith(new NySubscriber<Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo>>() {
                    @Override
                    public void onNext(Pair<SalePageWrapper, AddShoppingCartSalePageOtherInfo> pair) {
                        SalePageWrapper salePageWrapper = pair.getFirst();
                        AddShoppingCartSalePageOtherInfo otherInfo = pair.getSecond();

                        // EMPTY goes to onSalePageEmpty and otherInfo is ignored; otherwise the
                        // regular order, specs and listing info come from otherInfo, not from this
                        // repo's fields.
                        if (salePageWrapper == SalePageWrapper.EMPTY) {
                            callback.onSalePageEmpty();
                        } else {
                            callback.onSalePageLoaded(salePageWrapper, otherInfo.getRegularOrder(), otherInfo.getSelectedSpecs(), otherInfo.getListingAdditionalInfo());
                        }
                    }
                }));
    }

    public interface SalePageApiCallback {
        void onSalePageLoaded(SalePageWrapper salePageWrapper, @Nullable SalePageRegularOrder regularOrder,
                              @NonNull List<String> selectedSpecs, @NonNull SalePageListingAdditionalInfo listingAdditionalInfo);

        void onSalePageEmpty();
    }

    public interface AddToCartCallback {
        void onAddToCartResult(ReturnCode returnCode);

        void onAddToCartError(String errorMessage);

        void onSkuRequired(SalePageWrapper salePageWrapper);
    }

    /**
     * Always adds quantity 1 for the given shop and sale page, using the configured add-to-cart
     * source.
     */
    public void addToCart(SalePageWrapper salePage, AddToCartCallback callback, Integer skuId) {
        // The refresh flag is set before the request is sent, so it is set whether the add later
        // succeeds or fails.
        ShoppingCartV2RefreshStatus.setNeedRefresh(true);
        if (skuId == null) {
            // A null skuId falls back to the first SKU property set entry, so this path needs that
            // list to be non-empty.
            skuId = salePage.getSKUPropertySetList().get(0).SaleProductSKUId;
        }
        disposables.add(NyShoppingCartApiClient
                .addToShoppingCart(salePage.getShopId(), salePage.getSalePageId(), skuId, 1, "", 0, true, NyConfigV2.INSTANCE.getAddToCartSource(), null)
                .subscribeWith(new NySubscriber<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode returnCode) {
                        // API5101 calls onSkuRequired. Any other non-null code calls
                        // onAddToCartError with its message. A null code calls onAddToCartError
                        // with an empty string. In all three cases onAddToCartResult then follows
                        // with the same, possibly null, code.
                        if(returnCode != null && ReturnCodeType.API5101.toString().equals(returnCode.getReturnCode())) {
                            callback.onSkuRequired(salePage);
                        } else if (returnCode != null) {
                            callback.onAddToCartError(returnCode.getMessage());
                        } else {
                            callback.onAddToCartError("");
                        }
                        callback.onAddToCartResult(returnCode);
                    }
                }));
    }

    /**
     * Hands clearing to the helper for every subscription that fetchSalePage and addToCart
     * registered.
     */
    public void dispose() {
        disposables.clear();
    }
}
