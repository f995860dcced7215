/*
 * Builds the component that fills a PromotionChecker's repository field. create() goes through the
 * Builder, which supplies a default PromotionCheckerModule when none was set. The resulting
 * implementation keeps that module, and on each inject call it asks the module's factory for a
 * repository and hands it to the members injector.
 */
package com.torlanix.ecoupon.helper.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.ecoupon.helper.PromotionChecker;
import com.torlanix.ecoupon.helper.PromotionChecker_MembersInjector;

import dagger.internal.DaggerGenerated;

/** Generated file for {@link PromotionCheckerComponent}. Do not modify! */
@DaggerGenerated
public final class DaggerPromotionCheckerComponent {
  public static PromotionCheckerComponent create() {
    return new Builder().build();
  }

  public static final class PromotionCheckerComponentImpl implements PromotionCheckerComponent {
    public final PromotionCheckerComponentImpl promotionCheckerComponentImpl = this;

    public final PromotionCheckerModule module;

    public PromotionCheckerComponentImpl(PromotionCheckerModule moduleParam) {
      this.module = moduleParam;
    }

    @Override
    public void inject(PromotionChecker checker) {
      injectChecker(checker);
    }

    @CanIgnoreReturnValue
    public final PromotionChecker injectChecker(PromotionChecker instance) {
      // The repository is requested from the module on every injection, so each injected checker
      // gets whatever the module's provider method returns for that call.
      PromotionChecker_MembersInjector.injectPromotionCheckerRepo(instance, PromotionCheckerModule_ProvidePromotionCheckerRepoFactory.providePromotionCheckerRepo(module));
      return instance;
    }
  }

  public static final class Builder {
    public PromotionCheckerModule module;

    public Builder() {
    }

    public PromotionCheckerComponent build() {
      // A Builder with no module set falls back to a new PromotionCheckerModule, which is why
      // create() needs no arguments.
      if (module == null) {
        this.module = new PromotionCheckerModule();
      }
      return new PromotionCheckerComponentImpl(module);
    }
  }
}
