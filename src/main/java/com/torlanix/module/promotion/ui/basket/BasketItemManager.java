/*
 * Builds one promotion basket in memory and serializes it to JSON. Items are keyed by the pair of
 * sale page id and SKU id. addItem appends the first item directly and routes each later one
 * through mergeExisting, which raises the quantity of a matching entry instead of adding a
 * duplicate. removeSalePage and clearSalePages edit the same list that toJson serializes.
 */
package com.torlanix.module.promotion.ui.basket;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.promotion.basket.item.BasicBasketItem;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;

import java.math.BigDecimal;
import java.util.List;

public class BasketItemManager {

    public BasicBasketItem basketItem = new BasicBasketItem();
    /**
     * Only addSalePageIfAbsent updates this, so the empty-list path in addItem leaves the previous
     * value in place.
     */
    public boolean merged = false;

    public BasketItemManager(int promotionId, int shopId) {

        initBasket(promotionId, shopId);
    }

    public void addItem(int promotionId, long salePageId, long skuId, int qty, BigDecimal price,
                        String imageUrl, String sku, String title) {

        // Expects getSalePageList to be non-null here, unlike the guarded methods below.
        if (basketItem.getSalePageList().isEmpty()) {

            addSalePage(promotionId, salePageId, skuId, qty, price, imageUrl, sku, title);

        } else {

            addSalePageIfAbsent(salePageId, skuId, qty, price, imageUrl, sku, title);
        }
    }

    public final void initBasket(int promotionId, int shopId) {

        basketItem.setPromotionId(promotionId);
        basketItem.setShopId(shopId);
    }

    public final BasicBasketItem addSalePage(int promotionId, long salePageId, long skuId,
                                        int qty, BigDecimal price,
                                        String imageUrl, String sku, String title) {

        // Overwrites the promotion id and takes the shop id from NyConfigV2, replacing whatever
        // shop id the constructor set.
        basketItem.setPromotionId(promotionId);
        basketItem.setShopId(NyConfigV2.INSTANCE.getShopId());

        List<BasicBasketSalePageList> basketSalePageList = basketItem.getSalePageList();
        BasicBasketSalePageList salePage = new BasicBasketSalePageList();
        salePage.setSalePageId(salePageId);
        salePage.setSaleProductSKUId(skuId);
        salePage.setQty(qty);
        salePage.setPrice(price);
        salePage.setSalePageImageUrl(imageUrl);
        salePage.setSkuProperty(sku);
        salePage.setTitle(title);
        basketSalePageList.add(salePage);

        return basketItem;
    }

    public final void addSalePageIfAbsent(long salePageId, long skuId, int qty, BigDecimal price, String
            imageUrl, String sku, String title) {

        List<BasicBasketSalePageList> basketSalePageList = basketItem.getSalePageList();
        if (basketSalePageList == null) {
            return;
        }
        // Example: with an entry (page 10, SKU 3, qty 2), adding (10, 3, 1) makes its qty 3 and
        // sets merged to true; adding (10, 4, 1) matches nothing, so a new entry is appended.
        merged = mergeExisting(basketSalePageList, salePageId, skuId, qty);

        if (!merged) {
            BasicBasketSalePageList salePage = new BasicBasketSalePageList();
            salePage.setSalePageId(salePageId);
            salePage.setSaleProductSKUId(skuId);
            salePage.setQty(qty);
            salePage.setPrice(price);
            salePage.setSalePageImageUrl(imageUrl);
            salePage.setSkuProperty(sku);
            salePage.setTitle(title);
            basketSalePageList.add(salePage);
        }
    }

    public void removeSalePage(long salePageId, long saleProductSKUId) {

        List<BasicBasketSalePageList> basketSalePageList = basketItem.getSalePageList();
        if (basketSalePageList == null) {
            return;
        }

        // Removes only the first entry that matches both ids and then stops; if nothing matches,
        // the list is unchanged.
        for (int i = 0; i < basketSalePageList.size(); i++) {

            long id = basketSalePageList.get(i).getSalePageId();
            long skuId = basketSalePageList.get(i).getSaleProductSKUId();
            if (id == salePageId && skuId == saleProductSKUId) {
                BasicBasketSalePageList current =
                        basketSalePageList.get(i);
                basketSalePageList.remove(current);
                break;
            }
        }

    }

    public final boolean mergeExisting(List<BasicBasketSalePageList>
                                          salePageListInBasket,
                                  long salePageId, long skuId, int qty) {

        boolean merged = false;
        // Stops at the first match, so at most one entry's quantity changes.
        for (int i = 0; i < salePageListInBasket.size(); i++) {

            long id = salePageListInBasket.get(i).getSalePageId();
            long productSkuId = salePageListInBasket.get(i).getSaleProductSKUId();
            if (id == salePageId && productSkuId == skuId) {
                addQty(salePageListInBasket.get(i), qty);
                merged = true;
                break;
            }
        }
        return merged;
    }

    public final void addQty(BasicBasketSalePageList item, int qty) {
        // Adds qty as given with no bounds check, so a negative qty lowers the count.
        item.setQty(item.getQty() + qty);
    }

    public String toJson() {
        return TorlaNixWSConfig.gson.toJson(basketItem);
    }

    public boolean isMerged() {
        return merged;
    }

    public void clearSalePages() {
        // Keeps the promotion and shop ids; only the items are dropped.
        basketItem.getSalePageList().clear();
    }
}
