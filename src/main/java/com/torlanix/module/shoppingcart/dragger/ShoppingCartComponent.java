/*
 * A Dagger component with no modules: besides what Dagger can build by itself, the only values it
 * can supply are the two instances given to its builder. Screens and repos take it from
 * ComponentProvider and call their own inject method, which sets their fields from those two
 * instances.
 */
package com.torlanix.module.shoppingcart.dragger;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataRepo;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment;
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorRepo;
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorRepo;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.AbsShoppingCartReachQtyFragment;
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The shopping cart module's graph: the cart's data manager and repository, bound at build time by
 * ShoppingCartApplicationImp, injected into the cart's screens and repos.
 */
@Component
public interface ShoppingCartComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder setManager(IShoppingCartDataManager manager);

        @BindsInstance
        Builder setRepo(IShoppingCartDataRepo repo);

        ShoppingCartComponent build();
    }

    /**
     * Returns the same manager that was passed to setManager, for callers that do not use
     * injection.
     */
    IShoppingCartDataManager getManager();

    /**
     * Each inject method fills the fields of the declared parameter type and its supertypes. A
     * subclass passed here gets only the fields declared on this base type, not fields it adds
     * itself.
     */
    void injectDataActivity(AbsShoppingCartDataActivity activity);

    void injectDataFragment(AbsShoppingCartDataFragment fragment);

    void injectReachQtyFragment(AbsShoppingCartReachQtyFragment fragment);

    void injectCouponSelectorRepo(CouponSelectorRepo couponSelectorRepo);

    void injectGiftSelectorRepo(GiftSelectorRepo giftSelectorRepo);

    void injectCheckoutAndDeliveryFragment(ShoppingCartCheckoutAndDeliveryFragment fragment);

    void injectPayReadyFragment(PayReadyFragment payReadyFragment);

    void injectDeliveryOtherOptionFragment(ShoppingCartDeliveryOtherOptionFragment fragment);
}
