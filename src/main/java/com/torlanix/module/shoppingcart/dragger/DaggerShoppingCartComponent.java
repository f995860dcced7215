/*
 * Builds a shopping-cart dependency container from one data manager and one data repo, then hands
 * them to screens and selector repos on request. Callers get a Builder from builder(), must call
 * both setters (each rejects null), then build(), which checks both are set and creates
 * ShoppingCartComponentImpl holding them. Each inject method of the component interface forwards
 * to a helper that writes the stored manager (and, for the activity, also the repo) into the
 * target through that type's members-injector static setters. Every object injected from one
 * component receives the same two instances.
 */
package com.torlanix.module.shoppingcart.dragger;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataRepo;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity_MembersInjector;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment;
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment_MembersInjector;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment_MembersInjector;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment_MembersInjector;
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorRepo;
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorRepo_MembersInjector;
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorRepo;
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorRepo_MembersInjector;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.AbsShoppingCartReachQtyFragment;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.AbsShoppingCartReachQtyFragment_MembersInjector;
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment;
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerShoppingCartComponent {
  /**
   * Passes null for the marker parameter; that constructor ignores it and delegates to the no-arg
   * one, so the result is an empty Builder.
   */
  public static ShoppingCartComponent.Builder builder() {
    return new Builder(null);
  }

  public static final class Builder implements ShoppingCartComponent.Builder {
    /**
     * Stays null until setManager is called; build() fails while it is still null.
     */
    public IShoppingCartDataManager manager;

    public IShoppingCartDataRepo repo;

    /**
     * The marker argument is never read; it only gives this overload a signature separate from
     * Builder().
     */
    public Builder(ComponentNoArgMarker marker) {
      this();
    }

    public Builder() {
    }

    @Override
    public Builder setManager(IShoppingCartDataManager manager) {
      // checkNotNull throws NullPointerException on null, so a bad manager is rejected here rather
      // than at build time; returning this allows builder().setManager(m).setRepo(r).build().
      this.manager = Preconditions.checkNotNull(manager);
      return this;
    }

    @Override
    public Builder setRepo(IShoppingCartDataRepo repo) {
      this.repo = Preconditions.checkNotNull(repo);
      return this;
    }

    @Override
    public ShoppingCartComponent build() {
      // checkBuilderRequirement throws IllegalStateException if the field was never set, so both
      // setters must run before build() succeeds.
      Preconditions.checkBuilderRequirement(manager, IShoppingCartDataManager.class);
      Preconditions.checkBuilderRequirement(repo, IShoppingCartDataRepo.class);
      // The Builder keeps its fields, so calling build() twice returns two components that hold
      // the same manager and repo.
      return new ShoppingCartComponentImpl(manager, repo, null);
    }
  }

  public static final class ShoppingCartComponentImpl implements ShoppingCartComponent {
    public final IShoppingCartDataManager manager;

    public final IShoppingCartDataRepo repo;

    public final ShoppingCartComponentImpl self = this;

    /**
     * The marker is ignored; this overload only delegates to the two-argument constructor.
     */
    public ShoppingCartComponentImpl(IShoppingCartDataManager managerParam,
        IShoppingCartDataRepo repoParam, ComponentNoArgMarker marker) {
      this(managerParam, repoParam);
    }

    public ShoppingCartComponentImpl(IShoppingCartDataManager managerParam,
        IShoppingCartDataRepo repoParam) {

      // No null check here; only the Builder path guarantees both values are non-null.
      this.manager = managerParam;
      this.repo = repoParam;
    }

    @Override
    public IShoppingCartDataManager getManager() {
      // Returns the instance given to the Builder, so every caller sees the same manager.
      return manager;
    }

    @Override
    public void injectDataActivity(AbsShoppingCartDataActivity activity) {
      // The helper sets both manager and repo; its returned instance is discarded.
      injectAbsShoppingCartDataActivity(activity);
    }

    @Override
    public void injectDataFragment(AbsShoppingCartDataFragment fragment) {
      // Fragments of this type receive only the manager, not the repo.
      injectAbsShoppingCartDataFragment(fragment);
    }

    @Override
    public void injectReachQtyFragment(AbsShoppingCartReachQtyFragment fragment) {
      injectAbsShoppingCartReachQtyFragment(fragment);
    }

    @Override
    public void injectCouponSelectorRepo(CouponSelectorRepo couponSelectorRepo) {
      // The helper carries a "2" suffix because a method with this same name and parameter type
      // already exists as the interface method.
      injectCouponSelectorRepo2(couponSelectorRepo);
    }

    @Override
    public void injectGiftSelectorRepo(GiftSelectorRepo giftSelectorRepo) {
      injectGiftSelectorRepo2(giftSelectorRepo);
    }

    @Override
    public void injectCheckoutAndDeliveryFragment(
        ShoppingCartCheckoutAndDeliveryFragment fragment) {
      injectShoppingCartCheckoutAndDeliveryFragment(fragment);
    }

    @Override
    public void injectPayReadyFragment(PayReadyFragment payReadyFragment) {
      injectPayReadyFragment2(payReadyFragment);
    }

    @Override
    public void injectDeliveryOtherOptionFragment(ShoppingCartDeliveryOtherOptionFragment fragment) {
      injectShoppingCartDeliveryOtherOptionFragment(fragment);
    }

    @CanIgnoreReturnValue
    public final AbsShoppingCartDataActivity injectAbsShoppingCartDataActivity(
        AbsShoppingCartDataActivity instance) {
      AbsShoppingCartDataActivity_MembersInjector.injectManager(instance, manager);
      AbsShoppingCartDataActivity_MembersInjector.injectRepo(instance, repo);
      return instance;
    }

    @CanIgnoreReturnValue
    public final AbsShoppingCartDataFragment injectAbsShoppingCartDataFragment(
        AbsShoppingCartDataFragment instance) {
      AbsShoppingCartDataFragment_MembersInjector.injectManager(instance, manager);
      return instance;
    }

    @CanIgnoreReturnValue
    public final AbsShoppingCartReachQtyFragment injectAbsShoppingCartReachQtyFragment(
        AbsShoppingCartReachQtyFragment instance) {
      // The injector method name differs from the other targets, but it assigns the same stored
      // manager.
      AbsShoppingCartReachQtyFragment_MembersInjector.injectShoppingCartDataManager(instance, manager);
      return instance;
    }

    @CanIgnoreReturnValue
    public final CouponSelectorRepo injectCouponSelectorRepo2(CouponSelectorRepo instance) {
      CouponSelectorRepo_MembersInjector.injectShoppingCartDataManager(instance, manager);
      return instance;
    }

    @CanIgnoreReturnValue
    public final GiftSelectorRepo injectGiftSelectorRepo2(GiftSelectorRepo instance) {
      GiftSelectorRepo_MembersInjector.injectShoppingCartDataManager(instance, manager);
      return instance;
    }

    @CanIgnoreReturnValue
    public final PayReadyFragment injectPayReadyFragment2(PayReadyFragment instance) {
      PayReadyFragment_MembersInjector.injectShoppingCartDataManager(instance, manager);
      return instance;
    }

    @CanIgnoreReturnValue
    public final ShoppingCartCheckoutAndDeliveryFragment injectShoppingCartCheckoutAndDeliveryFragment(
        ShoppingCartCheckoutAndDeliveryFragment instance) {
      // The checkout fragment gets only the manager.
      ShoppingCartCheckoutAndDeliveryFragment_MembersInjector.injectManager(instance, manager);
      return instance;
    }

    @CanIgnoreReturnValue
    public final ShoppingCartDeliveryOtherOptionFragment injectShoppingCartDeliveryOtherOptionFragment(
        ShoppingCartDeliveryOtherOptionFragment instance) {
      // Delivery-option fragments likewise receive only the manager.
      ShoppingCartDeliveryOtherOptionFragment_MembersInjector.injectShoppingCartDataManager(instance, manager);
      return instance;
    }
  }
}
