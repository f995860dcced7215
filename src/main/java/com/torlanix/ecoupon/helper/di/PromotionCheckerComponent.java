/*
 * Dagger component: inject fills a PromotionChecker's injected members from
 * PromotionCheckerModule.
 */
package com.torlanix.ecoupon.helper.di;

import com.torlanix.ecoupon.helper.PromotionChecker;

import dagger.Component;

/**
 * Gives a PromotionChecker its repository.
 */
@Component(modules = PromotionCheckerModule.class)
public interface PromotionCheckerComponent {
    void inject(PromotionChecker checker);
}
