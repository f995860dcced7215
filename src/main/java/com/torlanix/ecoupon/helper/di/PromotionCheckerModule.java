/*
 * Dagger module with no scope, so each provide call returns a new PromotionCheckerRepo.
 */
package com.torlanix.ecoupon.helper.di;

import com.torlanix.ecoupon.helper.PromotionCheckerRepo;

import dagger.Module;
import dagger.Provides;

/**
 * A new repository for each checker.
 */
@Module
public class PromotionCheckerModule {
    @Provides
    public PromotionCheckerRepo providePromotionCheckerRepo() {
        return new PromotionCheckerRepo();
    }
}
