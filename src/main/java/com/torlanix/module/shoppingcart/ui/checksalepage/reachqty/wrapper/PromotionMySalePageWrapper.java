/*
 * Pairs a shopping cart with the reach-quantity promotion whose id matches a fixed promotion id.
 * The constructor and setShoppingCart run the same scan over the cart data's promotion list and
 * keep the first matching entry. getResult returns the wrapper itself to meet the generic wrapper
 * contract.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.List;

public class PromotionMySalePageWrapper implements IShoppingCartReachQtyWrapper<PromotionMySalePageWrapper> {

    /**
     * Null until a matching promotion is found, and stays null when the constructor's scan finds
     * no match.
     */
    public ReachQtyPromotionList reachQtyPromotion;
    public ShoppingCartV4 shoppingCart;
    public int promotionId;

    public PromotionMySalePageWrapper(int promotionId, ShoppingCartV4 shoppingCart) {
        this.promotionId = promotionId;
        this.shoppingCart = shoppingCart;

        List<ReachQtyPromotionList> reachQtyPromotions = this.shoppingCart.getShoppingCartData().getReachQtyPromotionList();
        for (ReachQtyPromotionList reachQtyPromotion : reachQtyPromotions) {
            // The int promotionId widens to long for the comparison, so id 42 matches a promotion
            // whose id is 42L; break keeps the first match if ids repeat.
            if (reachQtyPromotion.getPromotionId().longValue() == this.promotionId) {
                this.reachQtyPromotion = reachQtyPromotion;
                break;
            }
        }
    }

    public ReachQtyPromotionList getReachQtyPromotion() {
        return reachQtyPromotion;
    }

    public ShoppingCartV4 getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ShoppingCartV4 shoppingCart) {
        this.shoppingCart = shoppingCart;
        // Rescans the new cart; when it holds no matching promotion, reachQtyPromotion keeps the
        // entry found in the previous cart.
        List<ReachQtyPromotionList> reachQtyPromotions = this.shoppingCart.getShoppingCartData().getReachQtyPromotionList();
        for (ReachQtyPromotionList reachQtyPromotion : reachQtyPromotions) {
            if (reachQtyPromotion.getPromotionId().longValue() == this.promotionId) {
                this.reachQtyPromotion = reachQtyPromotion;
                break;
            }
        }
    }

    @Override
    public PromotionMySalePageWrapper getResult() {
        return this;
    }
}
