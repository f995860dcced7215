/*
 * Wires the coupon module's object graph with Dagger. A root CouponComponentImpl is built once
 * from an ILoginManager through Builder and holds the long-lived shared objects. Each screen gets
 * its own child component from a builder or factory obtained on the root; the child builder
 * collects per-screen inputs such as the activity or fragment, ids and flags, and rejects missing
 * ones in build(). The child's initialize() links providers in dependency order, and the screen
 * then calls inject(), which fills the activity or fragment fields through the members injectors.
 * Objects wrapped in DoubleCheck are created once per component instance, while repositories,
 * services and several presenters are built anew on each request, so children share the root's
 * CouponManager and preference helpers but not their repositories.
 */
package com.torlanix.module.coupon.dagger;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.IdManager;
import com.torlanix.MigrationUtils;
import com.torlanix.base.config.CouponType;
import com.torlanix.base.modulecontract.login.ILoginManager;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponGoExternalPageService;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponMainRepo_Factory;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.CouponManager_Factory;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponService_Factory;
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper;
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper_Factory;
import com.torlanix.module.coupon.ui.CouponViewModelFactory;
import com.torlanix.module.coupon.ui.detail.DetailComponent;
import com.torlanix.module.coupon.ui.detail.DetailFragment;
import com.torlanix.module.coupon.ui.detail.DetailFragment_MembersInjector;
import com.torlanix.module.coupon.ui.detail.DetailModule;
import com.torlanix.module.coupon.ui.detail.DetailModule_ProvideDetailPresenterFactory;
import com.torlanix.module.coupon.ui.detail.DetailModule_ProvidesDetailViewFactory;
import com.torlanix.module.coupon.ui.detail.DetailPresenter;
import com.torlanix.module.coupon.ui.detail.DetailView;
import com.torlanix.module.coupon.ui.history.CouponHistoryComponent;
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment;
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment_MembersInjector;
import com.torlanix.module.coupon.ui.history.CouponHistoryModule_ProvideCouponHistoryViewFactory;
import com.torlanix.module.coupon.ui.history.CouponHistoryPresenter;
import com.torlanix.module.coupon.ui.history.CouponHistoryView;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInPresenter;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.list.CouponListComponent;
import com.torlanix.module.coupon.ui.list.CouponListFragment;
import com.torlanix.module.coupon.ui.list.CouponListFragment_MembersInjector;
import com.torlanix.module.coupon.ui.list.CouponListModule_ProvideCouponExchangeEntryViewFactory;
import com.torlanix.module.coupon.ui.list.CouponListModule_ProvideCouponKeyInViewFactory;
import com.torlanix.module.coupon.ui.list.CouponListModule_ProvideCouponListViewFactory;
import com.torlanix.module.coupon.ui.list.CouponListPresenter;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryPresenter;
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryView;
import com.torlanix.module.coupon.ui.my.MyCouponComponent;
import com.torlanix.module.coupon.ui.my.MyCouponFragment;
import com.torlanix.module.coupon.ui.my.MyCouponFragment_MembersInjector;
import com.torlanix.module.coupon.ui.my.MyCouponModule_ProvideCouponKeyInViewFactory;
import com.torlanix.module.coupon.ui.my.MyCouponModule_ProvideMyCouponViewFactory;
import com.torlanix.module.coupon.ui.my.MyCouponPresenter;
import com.torlanix.module.coupon.ui.my.MyCouponView;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity_MembersInjector;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListAdapter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListPresenter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListRepo;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListModule_ProvideCouponPointExchangeListAdapterFactory;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListModule_ProvideCouponPointExchangeListPresenterFactory;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListModule_ProvideCouponPointExchangeListRepoFactory;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListModule_ProvideWalletLauncherStoreFactory;
import com.torlanix.module.coupon.ui.product.CouponProductAdapter;
import com.torlanix.module.coupon.ui.product.CouponProductFragment;
import com.torlanix.module.coupon.ui.product.CouponProductFragment_MembersInjector;
import com.torlanix.module.coupon.ui.product.CouponProductPresenter;
import com.torlanix.module.coupon.ui.product.di.CouponProductComponent;
import com.torlanix.module.coupon.ui.product.di.CouponProductModule_ProvideCouponProductAdapter$NyCoupon_releaseFactory;
import com.torlanix.module.coupon.ui.product.di.CouponProductModule_ProvideCouponProductPresenter$NyCoupon_releaseFactory;
import com.torlanix.module.coupon.ui.store.StoreCouponListComponent;
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment;
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment_MembersInjector;
import com.torlanix.module.coupon.ui.store.StoreCouponListViewModel;
import com.torlanix.module.coupon.ui.store.StoreCouponListViewModel_Factory;
import com.torlanix.module.coupon.ui.use.offline.CouponBarcodeGenerator;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity_MembersInjector;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseRepo;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseVMFactory;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseViewModel;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseViewModel_Factory;
import com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseComponent;
import com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseModule_ProvideCouponGeneratorFactory;
import com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData;
import com.torlanix.wallet.WalletLauncherStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

/**
 * The entry point is createCouponComponentBuilder; every component implementation below is a
 * private nested class reached through the root that builder produces.
 */
@DaggerGenerated
public final class DaggerCouponComponent {

    /**
     * Collects the one required input of the root component. setLoginManager must be called before
     * build(), and calling it again replaces the earlier value.
     */
    public static final class Builder implements CouponComponent.Builder {
        /**
         * Stays null until setLoginManager runs; build() checks it, not the constructor, so the
         * builder can start out empty.
         */
        private ILoginManager loginManager;

        /**
         * Private, so outside code obtains a builder through createCouponComponentBuilder.
         */
        private Builder() {
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent.Builder
        public Builder setLoginManager(ILoginManager loginManager) {
            // A null argument throws NullPointerException here at the call site, so a bad value is
            // reported before build() is reached; the builder is returned for chaining.
            this.loginManager = Preconditions.checkNotNull(loginManager);
            return this;
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent.Builder
        public CouponComponent build() {
            // Throws IllegalStateException when setLoginManager was never called, so a root
            // component cannot be created without a login manager.
            Preconditions.checkBuilderRequirement(this.loginManager, ILoginManager.class);
            // A fresh CouponModule is created for each build, so each root component owns its own
            // module and its own set of cached shared objects; two roots built from two builders
            // do not share a CouponManager.
            return new CouponComponentImpl(new CouponModule(), this.loginManager);
        }
    }

    /**
     * Each call returns a new, empty builder and nothing is cached at this level, so callers that
     * want one shared coupon graph must keep the component they build.
     */
    public static CouponComponent.Builder createCouponComponentBuilder() {
        return new Builder();
    }

    /**
     * Root component: holds the providers that child components read directly through their
     * reference to it, and passes itself to each child builder it creates.
     */
    private static final class CouponComponentImpl implements CouponComponent {
        private Provider<CouponAnalytics> couponAnalyticsProvider;
        /**
         * Kept after initialize because CouponListComponentImpl calls the module's language
         * context method on this field directly instead of going through contextProvider.
         */
        private final CouponModule couponModule;
        private Provider<CouponSharePreferenceHelper> couponSharePreferenceHelperProvider;
        private Provider<CouponGoExternalPageService> couponGoExternalPageServiceProvider;
        /**
         * Cached per root; each child that needs a CouponManager reads this same provider, so all
         * of those screens get one instance per root component.
         */
        private Provider<CouponManager> couponManagerProvider;
        /**
         * Not wrapped in DoubleCheck, so each get() asks the module factory again instead of
         * returning a cached context.
         */
        private Provider<Context> contextProvider;
        private Provider<IdManager> idManagerProvider;
        private Provider<MigrationUtils> migrationUtilsProvider;
        private Provider<PromotionSharePreferenceHelper> promotionSharePreferenceHelperProvider;
        /**
         * Reference to this instance passed to child builders, which keep it to reach the
         * providers above.
         */
        private final CouponComponentImpl self = this;
        private Provider<Integer> shopIdProvider;
        private Provider<String> versionNameProvider;

        /**
         * Assignment order matters: each factory captures the provider objects passed to it when
         * it is created, so a provider must be assigned before any factory that depends on it is
         * created, or that factory would hold null. The context provider therefore precedes both
         * preference helpers, and the migration and promotion helper providers precede the
         * CouponManager.
         */
        private void initialize(CouponModule couponModule, ILoginManager iLoginManager) {
            // DoubleCheck caches the first object the wrapped factory returns and hands that same
            // object to later get() calls, locking so that concurrent first calls still yield one
            // instance.
            this.migrationUtilsProvider = DoubleCheck.provider(CouponModule_ProvideCouponMigrationManagerFactory.create(couponModule));
            this.contextProvider = CouponModule_ProvideLanguageContextFactory.create(couponModule);
            // Built on the uncached context provider but cached itself, so later requests reuse
            // the first helper rather than building a new one.
            Provider<PromotionSharePreferenceHelper> provider = DoubleCheck.provider(CouponModule_ProvidePromotionSharePreferenceHelperFactory.create(couponModule, this.contextProvider));
            this.promotionSharePreferenceHelperProvider = provider;
            // Takes the local variable instead of re-reading the field; both hold the same cached
            // provider.
            this.couponManagerProvider = DoubleCheck.provider(CouponManager_Factory.create(this.migrationUtilsProvider, provider));
            // Version name, shop id and id manager are cached here and read whenever a child
            // builds its CouponService and CouponMainRepo objects.
            this.versionNameProvider = DoubleCheck.provider(CouponModule_ProvideVersionNameFactory.create(couponModule));
            this.shopIdProvider = DoubleCheck.provider(CouponModule_ProvideShopIdFactory.create(couponModule));
            this.idManagerProvider = DoubleCheck.provider(CouponModule_ProvideCouponIdManagerFactory.create(couponModule));
            // Cached per root and passed to the detail, list and my-coupon view factories.
            this.couponAnalyticsProvider = DoubleCheck.provider(CouponModule_ProvideCouponAnalyticsFactory.create(couponModule));
            // Uses the same uncached context provider as the promotion helper, which is why that
            // provider is assigned earlier.
            this.couponSharePreferenceHelperProvider = DoubleCheck.provider(CouponSharePreferenceHelper_Factory.create(this.contextProvider));
            // Cached per root and injected into list fragments by CouponListComponentImpl.
            this.couponGoExternalPageServiceProvider = DoubleCheck.provider(CouponModule_CouponGoExternalPageServiceFactory.create(couponModule));
        }

        /**
         * The module is stored before initialize runs; initialize also receives it as a parameter,
         * so the field matters for later reads from child components.
         */
        private CouponComponentImpl(CouponModule couponModule, ILoginManager iLoginManager) {
            this.couponModule = couponModule;
            initialize(couponModule, iLoginManager);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public DetailComponent.Builder createDetailComponentBuilder() {
            return new DetailComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public CouponListComponent.Builder createCouponListComponentBuilder() {
            return new CouponListComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public MyCouponComponent.Builder createMyCouponComponentBuilder() {
            return new MyCouponComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public CouponPointExchangeListComponent.Builder createCouponPointExchangeListComponentBuilder() {
            return new CouponPointExchangeListComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public CouponOfflineUseComponent.Builder createCouponOfflineUseComponentBuilder() {
            return new CouponOfflineUseComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public CouponProductComponent.Builder createCouponProductComponentBuilder() {
            return new CouponProductComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public CouponHistoryComponent.Builder createCouponHistoryComponentBuilder() {
            return new CouponHistoryComponentBuilder(this.self);
        }

        @Override // com.torlanix.module.coupon.dagger.CouponComponent
        public StoreCouponListComponent.Factory createStoreCouponListComponentFactory() {
            return new StoreCouponListComponentFactory(this.self);
        }
    }

    /**
     * Collects the activity and disposable helper for the point exchange list screen; both setters
     * reject null and build() requires both.
     */
    private static final class CouponPointExchangeListComponentBuilder implements CouponPointExchangeListComponent.Builder {
        private CouponPointExchangeListActivity activity;
        private final CouponComponentImpl couponComponent;
        private CompositeDisposableHelper helper;

        private CouponPointExchangeListComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent.Builder
        public CouponPointExchangeListComponentBuilder setActivity(CouponPointExchangeListActivity couponPointExchangeListActivity) {
            // Throws NullPointerException on null right away; a later call replaces the stored
            // activity.
            this.activity = Preconditions.checkNotNull(couponPointExchangeListActivity);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent.Builder
        public CouponPointExchangeListComponentBuilder setHelper(CompositeDisposableHelper compositeDisposableHelper) {
            this.helper = Preconditions.checkNotNull(compositeDisposableHelper);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent.Builder
        public CouponPointExchangeListComponent build() {
            // Checked in declaration order; the first missing value throws IllegalStateException
            // naming its class.
            Preconditions.checkBuilderRequirement(this.activity, CouponPointExchangeListActivity.class);
            Preconditions.checkBuilderRequirement(this.helper, CompositeDisposableHelper.class);
            return new CouponPointExchangeListComponentImpl(this.couponComponent, this.activity, this.helper);
        }
    }

    /**
     * Per-screen graph for the point exchange list: caches the repository, presenter, adapter and
     * wallet store for its lifetime, while the root supplies the shared CouponManager, shop id and
     * id manager.
     */
    private static final class CouponPointExchangeListComponentImpl implements CouponPointExchangeListComponent {
        private Provider<CouponPointExchangeListActivity> activityProvider;
        private Provider<CouponPointExchangeListAdapter> adapterProvider;
        private final CouponComponentImpl couponComponent;
        private Provider<CouponMainRepo> couponMainRepoProvider;
        private Provider<CouponService> couponServiceProvider;
        private Provider<CompositeDisposableHelper> helperProvider;
        private Provider<CouponPointExchangeListPresenter> presenterProvider;
        private final CouponPointExchangeListComponentImpl self = this;
        private Provider<CouponPointExchangeListRepo> repoProvider;
        private Provider<WalletLauncherStore> walletLauncherStoreProvider;

        /**
         * The repository factory needs the activity, main repo and helper providers, and the
         * presenter factory needs the repository provider, so they are assigned in that order.
         */
        private void initialize(CouponPointExchangeListActivity couponPointExchangeListActivity, CompositeDisposableHelper compositeDisposableHelper) {
            // InstanceFactory wraps the given object so it can be passed where a provider is
            // expected; it rejects null, which the builder has already ruled out.
            this.activityProvider = InstanceFactory.create(couponPointExchangeListActivity);
            // Uncached: each get() asks the factory again instead of reusing a CouponService.
            this.couponServiceProvider = CouponService_Factory.create(this.couponComponent.versionNameProvider);
            // Combines the root's cached CouponManager, promotion helper, shop id and id manager
            // with this component's uncached service provider; the same five-input wiring appears
            // in the store, product and detail components.
            this.couponMainRepoProvider = CouponMainRepo_Factory.create(this.couponComponent.couponManagerProvider, this.couponComponent.promotionSharePreferenceHelperProvider, this.couponServiceProvider, this.couponComponent.shopIdProvider, this.couponComponent.idManagerProvider);
            this.helperProvider = InstanceFactory.create(compositeDisposableHelper);
            // Cached, so the presenter built from it keeps one repository for the component's
            // life.
            Provider<CouponPointExchangeListRepo> provider = DoubleCheck.provider(CouponPointExchangeListModule_ProvideCouponPointExchangeListRepoFactory.create(this.activityProvider, this.couponMainRepoProvider, this.helperProvider));
            this.repoProvider = provider;
            this.presenterProvider = DoubleCheck.provider(CouponPointExchangeListModule_ProvideCouponPointExchangeListPresenterFactory.create(provider));
            // Adapter and wallet store depend on the activity and are cached, so repeated inject
            // calls on this component pass the same objects.
            this.adapterProvider = DoubleCheck.provider(CouponPointExchangeListModule_ProvideCouponPointExchangeListAdapterFactory.create(this.activityProvider));
            this.walletLauncherStoreProvider = DoubleCheck.provider(CouponPointExchangeListModule_ProvideWalletLauncherStoreFactory.create(this.activityProvider));
        }

        private CouponPointExchangeListComponentImpl(CouponComponentImpl couponComponentImpl, CouponPointExchangeListActivity couponPointExchangeListActivity, CompositeDisposableHelper compositeDisposableHelper) {
            this.couponComponent = couponComponentImpl;
            initialize(couponPointExchangeListActivity, compositeDisposableHelper);
        }

        @Override // com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent
        public void inject(CouponPointExchangeListActivity couponPointExchangeListActivity) {
            injectCouponPointExchangeListActivity(couponPointExchangeListActivity);
        }

        @CanIgnoreReturnValue
        private CouponPointExchangeListActivity injectCouponPointExchangeListActivity(CouponPointExchangeListActivity couponPointExchangeListActivity) {
            CouponPointExchangeListActivity_MembersInjector.injectPresenter(couponPointExchangeListActivity, this.presenterProvider.get());
            CouponPointExchangeListActivity_MembersInjector.injectAdapter(couponPointExchangeListActivity, this.adapterProvider.get());
            CouponPointExchangeListActivity_MembersInjector.injectWalletStore(couponPointExchangeListActivity, this.walletLauncherStoreProvider.get());
            return couponPointExchangeListActivity;
        }
    }

    /**
     * Keeps the root reference so each create() can tie a new store list component to it.
     */
    private static final class StoreCouponListComponentFactory implements StoreCouponListComponent.Factory {
        private final CouponComponentImpl couponComponent;

        private StoreCouponListComponentFactory(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.store.StoreCouponListComponent.Factory
        public StoreCouponListComponent create() {
            return new StoreCouponListComponentImpl(this.couponComponent);
        }
    }

    /**
     * Per-screen graph for the store coupon list. Nothing here is wrapped in DoubleCheck, so each
     * injection builds a new view model factory whose map points to an uncached view model
     * provider.
     */
    private static final class StoreCouponListComponentImpl implements StoreCouponListComponent {
        private final CouponComponentImpl couponComponent;
        private Provider<CouponMainRepo> repoProvider;
        private Provider<CouponService> serviceProvider;
        private final StoreCouponListComponentImpl self = this;
        private Provider<StoreCouponListViewModel> viewModelProvider;

        /**
         * Called once per injection, so each fragment injection gets a distinct factory and map.
         */
        private CouponViewModelFactory createViewModelFactory() {
            return new CouponViewModelFactory(createViewModelMap());
        }

        /**
         * The service provider is assigned first because the repository factory captures it, and
         * the view model factory in turn captures the repository provider.
         */
        private void initialize() {
            this.serviceProvider = CouponService_Factory.create(this.couponComponent.versionNameProvider);
            this.repoProvider = CouponMainRepo_Factory.create(this.couponComponent.couponManagerProvider, this.couponComponent.promotionSharePreferenceHelperProvider, this.serviceProvider, this.couponComponent.shopIdProvider, this.couponComponent.idManagerProvider);
            // Not wrapped in DoubleCheck, so this component does not cache view models; each get()
            // goes back to the factory.
            this.viewModelProvider = StoreCouponListViewModel_Factory.create(this.repoProvider);
        }

        private StoreCouponListComponentImpl(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
            initialize();
        }

        @Override // com.torlanix.module.coupon.ui.store.StoreCouponListComponent
        public void inject(StoreCouponListFragment storeCouponListFragment) {
            injectStoreCouponListFragment(storeCouponListFragment);
        }

        @CanIgnoreReturnValue
        private StoreCouponListFragment injectStoreCouponListFragment(StoreCouponListFragment storeCouponListFragment) {
            StoreCouponListFragment_MembersInjector.injectViewModelFactory(storeCouponListFragment, createViewModelFactory());
            return storeCouponListFragment;
        }

        /**
         * Single-entry map keyed by the view model class; the raw casts let the specific provider
         * type fit the generic value type. ImmutableMap rejects changes, so entries cannot be
         * added afterwards.
         */
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> createViewModelMap() {
            return ImmutableMap.of((Class) StoreCouponListViewModel.class, (javax.inject.Provider) this.viewModelProvider);
        }
    }

    /**
     * Collects seven values for the coupon product screen; build() requires all seven, and the
     * primitives are boxed into nullable fields so an unset one can be detected.
     */
    private static final class CouponProductComponentBuilder implements CouponProductComponent.Builder {
        /**
         * Boxed so an unset value reads as null; setCouponId fills it and build() passes it on as
         * the collection id.
         */
        private Long couponId;
        private final CouponComponentImpl couponComponent;
        private String from;
        private CompositeDisposableHelper helper;
        private LifecycleOwner lifecycleOwner;
        private Boolean myCoupon;
        private Long slaveId;
        private ViewModelStoreOwner viewModelStoreOwner;

        private CouponProductComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setCompositeDisposableHelper(CompositeDisposableHelper compositeDisposableHelper) {
            // Throws NullPointerException on null; the helper is later wrapped as a provider for
            // the presenter.
            this.helper = Preconditions.checkNotNull(compositeDisposableHelper);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setCouponId(long couponId) {
            // Long.valueOf never returns null, so this check cannot fail; it keeps the same form
            // as the object setters. For example setCouponId(42) stores Long 42, which later
            // becomes the collection id provider.
            this.couponId = Preconditions.checkNotNull(Long.valueOf(couponId));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setFrom(String from) {
            this.from = Preconditions.checkNotNull(from);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setMyCoupon(boolean myCoupon) {
            // Boolean.valueOf never returns null, so only a missing call, not a bad value, can
            // make build() fail for this flag.
            this.myCoupon = Preconditions.checkNotNull(Boolean.valueOf(myCoupon));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setSlaveId(long slaveId) {
            this.slaveId = Preconditions.checkNotNull(Long.valueOf(slaveId));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponentBuilder setViewModelStoreOwner(ViewModelStoreOwner viewModelStoreOwner) {
            this.viewModelStoreOwner = Preconditions.checkNotNull(viewModelStoreOwner);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent.Builder
        public CouponProductComponent build() {
            Preconditions.checkBuilderRequirement(this.helper, CompositeDisposableHelper.class);
            // Checked in this order, so with only the helper set the exception names Long; since
            // the coupon id and slave id are both Long, that message alone does not tell which of
            // the two is missing.
            Preconditions.checkBuilderRequirement(this.couponId, Long.class);
            Preconditions.checkBuilderRequirement(this.slaveId, Long.class);
            Preconditions.checkBuilderRequirement(this.from, String.class);
            Preconditions.checkBuilderRequirement(this.viewModelStoreOwner, ViewModelStoreOwner.class);
            Preconditions.checkBuilderRequirement(this.lifecycleOwner, LifecycleOwner.class);
            Preconditions.checkBuilderRequirement(this.myCoupon, Boolean.class);
            // Arguments follow the implementation constructor's order, which differs from the
            // setter order above.
            return new CouponProductComponentImpl(this.couponComponent, this.helper, this.couponId, this.slaveId, this.from, this.viewModelStoreOwner, this.lifecycleOwner, this.myCoupon);
        }
    }

    /**
     * Per-screen graph for the coupon product fragment: the presenter and adapter are cached for
     * the component's life, and the CouponManager comes cached from the root.
     */
    private static final class CouponProductComponentImpl implements CouponProductComponent {
        private Provider<CouponProductAdapter> adapterProvider;
        private Provider<Long> collectionIdProvider;
        private final CouponComponentImpl couponComponent;
        private Provider<CouponMainRepo> couponMainRepoProvider;
        private Provider<CouponService> couponServiceProvider;
        private Provider<String> fromProvider;
        private Provider<CompositeDisposableHelper> helperProvider;
        private Provider<LifecycleOwner> lifecycleOwnerProvider;
        private Provider<Boolean> myCouponProvider;
        private Provider<CouponProductPresenter> presenterProvider;
        private final CouponProductComponentImpl self = this;
        private Provider<Long> slaveIdProvider;
        private Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

        /**
         * Inputs are wrapped first, then the service and repository, because the presenter factory
         * captures the helper, from, collection id, slave id, repository and my-coupon providers;
         * the two owners are wrapped just before the adapter that needs them.
         */
        private void initialize(CompositeDisposableHelper compositeDisposableHelper, Long collectionId, Long slaveId, String from, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, Boolean myCoupon) {
            this.helperProvider = InstanceFactory.create(compositeDisposableHelper);
            this.fromProvider = InstanceFactory.create(from);
            // The coupon id from the builder arrives here under the name collectionId.
            this.collectionIdProvider = InstanceFactory.create(collectionId);
            this.slaveIdProvider = InstanceFactory.create(slaveId);
            this.couponServiceProvider = CouponService_Factory.create(this.couponComponent.versionNameProvider);
            this.couponMainRepoProvider = CouponMainRepo_Factory.create(this.couponComponent.couponManagerProvider, this.couponComponent.promotionSharePreferenceHelperProvider, this.couponServiceProvider, this.couponComponent.shopIdProvider, this.couponComponent.idManagerProvider);
            this.myCouponProvider = InstanceFactory.create(myCoupon);
            // The presenter receives the root's CouponManager provider directly as well as through
            // the repository provider, and is cached so each get() in this component returns the
            // same presenter.
            this.presenterProvider = DoubleCheck.provider(CouponProductModule_ProvideCouponProductPresenter$NyCoupon_releaseFactory.create(this.couponComponent.couponManagerProvider, this.helperProvider, this.fromProvider, this.collectionIdProvider, this.slaveIdProvider, this.couponMainRepoProvider, this.myCouponProvider));
            this.viewModelStoreOwnerProvider = InstanceFactory.create(viewModelStoreOwner);
            this.lifecycleOwnerProvider = InstanceFactory.create(lifecycleOwner);
            // The adapter depends on from and the two owners but not on the presenter, so neither
            // needs the other to be created first.
            this.adapterProvider = DoubleCheck.provider(CouponProductModule_ProvideCouponProductAdapter$NyCoupon_releaseFactory.create(this.fromProvider, this.viewModelStoreOwnerProvider, this.lifecycleOwnerProvider));
        }

        private CouponProductComponentImpl(CouponComponentImpl couponComponentImpl, CompositeDisposableHelper compositeDisposableHelper, Long collectionId, Long slaveId, String from, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, Boolean myCoupon) {
            this.couponComponent = couponComponentImpl;
            initialize(compositeDisposableHelper, collectionId, slaveId, from, viewModelStoreOwner, lifecycleOwner, myCoupon);
        }

        @Override // com.torlanix.module.coupon.ui.product.di.CouponProductComponent
        public void inject(CouponProductFragment couponProductFragment) {
            injectCouponProductFragment(couponProductFragment);
        }

        @CanIgnoreReturnValue
        private CouponProductFragment injectCouponProductFragment(CouponProductFragment couponProductFragment) {
            CouponProductFragment_MembersInjector.injectPresenter(couponProductFragment, this.presenterProvider.get());
            CouponProductFragment_MembersInjector.injectAdapter(couponProductFragment, this.adapterProvider.get());
            CouponProductFragment_MembersInjector.injectCouponManager(couponProductFragment, this.couponComponent.couponManagerProvider.get());
            return couponProductFragment;
        }
    }

    /**
     * Collects the activity, disposable helper and refresh listener for the history screen;
     * build() requires all three.
     */
    private static final class CouponHistoryComponentBuilder implements CouponHistoryComponent.Builder {
        private Activity activity;
        private final CouponComponentImpl couponComponent;
        private CompositeDisposableHelper helper;
        private CouponHistoryView.OnCouponHistoryRefreshedListener listener;

        private CouponHistoryComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.history.CouponHistoryComponent.Builder
        public CouponHistoryComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.history.CouponHistoryComponent.Builder
        public CouponHistoryComponentBuilder setHelper(CompositeDisposableHelper compositeDisposableHelper) {
            this.helper = Preconditions.checkNotNull(compositeDisposableHelper);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.history.CouponHistoryComponent.Builder
        public CouponHistoryComponentBuilder setListener(CouponHistoryView.OnCouponHistoryRefreshedListener onCouponHistoryRefreshedListener) {
            // Throws NullPointerException on null; the listener reaches the history view through
            // its provider.
            this.listener = Preconditions.checkNotNull(onCouponHistoryRefreshedListener);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.history.CouponHistoryComponent.Builder
        public CouponHistoryComponent build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            Preconditions.checkBuilderRequirement(this.helper, CompositeDisposableHelper.class);
            // A missing listener throws IllegalStateException naming the nested listener
            // interface.
            Preconditions.checkBuilderRequirement(this.listener, CouponHistoryView.OnCouponHistoryRefreshedListener.class);
            return new CouponHistoryComponentImpl(this.couponComponent, this.activity, this.helper, this.listener);
        }
    }

    /**
     * Per-screen graph for coupon history: only the view is cached, while the presenter, its
     * repository and the repository's service are built with new on each injection.
     */
    private static final class CouponHistoryComponentImpl implements CouponHistoryComponent {
        private Provider<Activity> activityProvider;
        private final CouponComponentImpl couponComponent;
        /**
         * Kept as a plain field rather than a provider because createPresenter passes it straight
         * to the constructor.
         */
        private final CompositeDisposableHelper helper;
        private Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider;
        private final CouponHistoryComponentImpl self = this;
        private Provider<CouponHistoryView> viewProvider;

        /**
         * Reads each shared dependency from the root's cached providers, so repositories built
         * here share the CouponManager, promotion helper, shop id and id manager while each gets
         * its own CouponService.
         */
        private CouponMainRepo createCouponMainRepo() {
            return new CouponMainRepo(this.couponComponent.couponManagerProvider.get(), this.couponComponent.promotionSharePreferenceHelperProvider.get(), createCouponService(), this.couponComponent.shopIdProvider.get(), this.couponComponent.idManagerProvider.get());
        }

        private CouponService createCouponService() {
            return new CouponService(this.couponComponent.versionNameProvider.get());
        }

        /**
         * Uses the cached view, so the presenter and the fragment are given the same
         * CouponHistoryView instance.
         */
        private CouponHistoryPresenter createPresenter() {
            return new CouponHistoryPresenter(this.viewProvider.get(), this.helper, createCouponMainRepo());
        }

        /**
         * The helper parameter is not wrapped because the field above holds it; the activity and
         * listener are wrapped because the view factory needs them as providers.
         */
        private void initialize(Activity activity, CompositeDisposableHelper compositeDisposableHelper, CouponHistoryView.OnCouponHistoryRefreshedListener onCouponHistoryRefreshedListener) {
            this.activityProvider = InstanceFactory.create(activity);
            this.listenerProvider = InstanceFactory.create(onCouponHistoryRefreshedListener);
            this.viewProvider = DoubleCheck.provider(CouponHistoryModule_ProvideCouponHistoryViewFactory.create(this.activityProvider, this.listenerProvider));
        }

        private CouponHistoryComponentImpl(CouponComponentImpl couponComponentImpl, Activity activity, CompositeDisposableHelper compositeDisposableHelper, CouponHistoryView.OnCouponHistoryRefreshedListener onCouponHistoryRefreshedListener) {
            this.couponComponent = couponComponentImpl;
            this.helper = compositeDisposableHelper;
            initialize(activity, compositeDisposableHelper, onCouponHistoryRefreshedListener);
        }

        @Override // com.torlanix.module.coupon.ui.history.CouponHistoryComponent
        public void inject(CouponHistoryFragment couponHistoryFragment) {
            injectCouponHistoryFragment(couponHistoryFragment);
        }

        @CanIgnoreReturnValue
        private CouponHistoryFragment injectCouponHistoryFragment(CouponHistoryFragment couponHistoryFragment) {
            CouponHistoryFragment_MembersInjector.injectCouponHistoryView(couponHistoryFragment, this.viewProvider.get());
            CouponHistoryFragment_MembersInjector.injectCouponHistoryPresenter(couponHistoryFragment, createPresenter());
            return couponHistoryFragment;
        }
    }

    /**
     * Unlike the other builders, display data is optional: its setter accepts null and build()
     * does not check it, while activity info is required.
     */
    private static final class CouponOfflineUseComponentBuilder implements CouponOfflineUseComponent.Builder {
        private CouponOfflineUseActivityInfo activityInfo;
        private final CouponComponentImpl couponComponent;
        private CouponOfflineUseDisplayData displayData;

        private CouponOfflineUseComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseComponent.Builder
        public CouponOfflineUseComponentBuilder setActivityInfo(CouponOfflineUseActivityInfo couponOfflineUseActivityInfo) {
            // Throws NullPointerException on null, so build() can fail only when this setter was
            // never called.
            this.activityInfo = Preconditions.checkNotNull(couponOfflineUseActivityInfo);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseComponent.Builder
        public CouponOfflineUseComponentBuilder setDisplayData(CouponOfflineUseDisplayData couponOfflineUseDisplayData) {
            // No null check, so passing null or never calling this leaves the view model with null
            // display data.
            this.displayData = couponOfflineUseDisplayData;
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseComponent.Builder
        public CouponOfflineUseComponent build() {
            // Only activity info is required; display data may still be null here.
            Preconditions.checkBuilderRequirement(this.activityInfo, CouponOfflineUseActivityInfo.class);
            return new CouponOfflineUseComponentImpl(this.couponComponent, this.activityInfo, this.displayData);
        }
    }

    /**
     * Per-screen graph for offline coupon use: the repository and barcode generator are cached per
     * component, while the view model provider is not.
     */
    private static final class CouponOfflineUseComponentImpl implements CouponOfflineUseComponent {
        private Provider<CouponOfflineUseActivityInfo> activityInfoProvider;
        private final CouponComponentImpl couponComponent;
        private Provider<CouponOfflineUseDisplayData> displayDataProvider;
        private Provider<CouponBarcodeGenerator> generatorProvider;
        private Provider<CouponOfflineUseRepo> repoProvider;
        private final CouponOfflineUseComponentImpl self = this;
        private Provider<CouponOfflineUseViewModel> viewModelProvider;

        private CouponOfflineUseVMFactory createViewModelFactory() {
            return new CouponOfflineUseVMFactory(createViewModelMap());
        }

        private void initialize(CouponOfflineUseActivityInfo couponOfflineUseActivityInfo, CouponOfflineUseDisplayData couponOfflineUseDisplayData) {
            this.activityInfoProvider = InstanceFactory.create(couponOfflineUseActivityInfo);
            // createNullable lets null display data through, where InstanceFactory.create would
            // throw.
            this.displayDataProvider = InstanceFactory.createNullable(couponOfflineUseDisplayData);
            // The repository and generator are both built from the root's uncached context
            // provider; this component reads nothing else from the root.
            this.repoProvider = DoubleCheck.provider(CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory.create(this.couponComponent.contextProvider));
            this.generatorProvider = DoubleCheck.provider(CouponOfflineUseModule_ProvideCouponGeneratorFactory.create(this.couponComponent.contextProvider));
            // Captures all four providers; it is not wrapped in DoubleCheck, so view models
            // requested from it share the cached repository and generator but are not cached here
            // themselves.
            this.viewModelProvider = CouponOfflineUseViewModel_Factory.create(this.activityInfoProvider, this.displayDataProvider, this.repoProvider, this.generatorProvider);
        }

        private CouponOfflineUseComponentImpl(CouponComponentImpl couponComponentImpl, CouponOfflineUseActivityInfo couponOfflineUseActivityInfo, CouponOfflineUseDisplayData couponOfflineUseDisplayData) {
            this.couponComponent = couponComponentImpl;
            initialize(couponOfflineUseActivityInfo, couponOfflineUseDisplayData);
        }

        @Override // com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseComponent
        public void inject(CouponOfflineUseActivity couponOfflineUseActivity) {
            injectCouponOfflineUseActivity(couponOfflineUseActivity);
        }

        @CanIgnoreReturnValue
        private CouponOfflineUseActivity injectCouponOfflineUseActivity(CouponOfflineUseActivity couponOfflineUseActivity) {
            CouponOfflineUseActivity_MembersInjector.injectViewModelFactory(couponOfflineUseActivity, createViewModelFactory());
            return couponOfflineUseActivity;
        }

        /**
         * Single-entry map keyed by the view model class, with raw casts to fit the generic value
         * type; the same shape as the store list map.
         */
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> createViewModelMap() {
            return ImmutableMap.of((Class) CouponOfflineUseViewModel.class, (javax.inject.Provider) this.viewModelProvider);
        }
    }

    /**
     * Collects five values for the detail screen; the id and flag setters box their primitives so
     * build() can tell unset from set.
     */
    private static final class DetailComponentBuilder implements DetailComponent.Builder {
        private Activity activity;
        private Long collectionId;
        private final CouponComponentImpl couponComponent;
        private String from;
        private Boolean myCoupon;
        private Long slaveId;

        private DetailComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent.Builder
        public DetailComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent.Builder
        public DetailComponentBuilder setCouponId(long couponId) {
            // Stored as collectionId: the coupon id passed in becomes the collection id provider
            // in the detail graph.
            this.collectionId = Preconditions.checkNotNull(Long.valueOf(couponId));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent.Builder
        public DetailComponentBuilder setFrom(String from) {
            this.from = Preconditions.checkNotNull(from);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent.Builder
        public DetailComponentBuilder setEnabled(boolean enabled) {
            // The flag passed to setEnabled is stored as myCoupon and reaches the presenter
            // factory through the my-coupon provider.
            this.myCoupon = Preconditions.checkNotNull(Boolean.valueOf(enabled));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent.Builder
        public DetailComponentBuilder setSlaveId(long slaveId) {
            this.slaveId = Preconditions.checkNotNull(Long.valueOf(slaveId));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent.Builder
        public DetailComponent build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            Preconditions.checkBuilderRequirement(this.collectionId, Long.class);
            Preconditions.checkBuilderRequirement(this.slaveId, Long.class);
            Preconditions.checkBuilderRequirement(this.from, String.class);
            Preconditions.checkBuilderRequirement(this.myCoupon, Boolean.class);
            // A new DetailModule is created per build, and both detail provider factories use that
            // module instance.
            return new DetailComponentImpl(this.couponComponent, new DetailModule(), this.activity, this.collectionId, this.slaveId, this.from, this.myCoupon);
        }
    }

    /**
     * Per-screen graph for coupon detail: the view and the presenter are both cached, and the
     * presenter is built on the cached view, so the fragment and presenter share one DetailView.
     */
    private static final class DetailComponentImpl implements DetailComponent {
        private Provider<Activity> activityProvider;
        private Provider<Long> collectionIdProvider;
        private final CouponComponentImpl couponComponent;
        private Provider<String> fromProvider;
        private Provider<CouponMainRepo> couponMainRepoProvider;
        private Provider<CouponService> couponServiceProvider;
        private Provider<DetailPresenter> detailPresenterProvider;
        private Provider<DetailView> detailViewProvider;
        private Provider<Boolean> myCouponProvider;
        private final DetailComponentImpl self = this;
        private Provider<Long> slaveIdProvider;

        /**
         * The view is wired before the presenter because the presenter factory captures the view
         * provider; the view itself needs the activity, the root's analytics and the from
         * provider.
         */
        private void initialize(DetailModule detailModule, Activity activity, Long collectionId, Long slaveId, String from, Boolean myCoupon) {
            this.activityProvider = InstanceFactory.create(activity);
            this.fromProvider = InstanceFactory.create(from);
            this.detailViewProvider = DoubleCheck.provider(DetailModule_ProvidesDetailViewFactory.create(detailModule, this.activityProvider, this.couponComponent.couponAnalyticsProvider, this.fromProvider));
            this.collectionIdProvider = InstanceFactory.create(collectionId);
            this.slaveIdProvider = InstanceFactory.create(slaveId);
            this.couponServiceProvider = CouponService_Factory.create(this.couponComponent.versionNameProvider);
            // Repository wiring matches the other components: root singletons plus this
            // component's uncached service provider.
            this.couponMainRepoProvider = CouponMainRepo_Factory.create(this.couponComponent.couponManagerProvider, this.couponComponent.promotionSharePreferenceHelperProvider, this.couponServiceProvider, this.couponComponent.shopIdProvider, this.couponComponent.idManagerProvider);
            this.myCouponProvider = InstanceFactory.create(myCoupon);
            // Takes nine inputs: the module, the cached view, the root's uncached context and
            // cached CouponManager, the two ids, from, the repository provider and the my-coupon
            // flag.
            this.detailPresenterProvider = DoubleCheck.provider(DetailModule_ProvideDetailPresenterFactory.create(detailModule, this.detailViewProvider, this.couponComponent.contextProvider, this.couponComponent.couponManagerProvider, this.collectionIdProvider, this.slaveIdProvider, this.fromProvider, this.couponMainRepoProvider, this.myCouponProvider));
        }

        private DetailComponentImpl(CouponComponentImpl couponComponentImpl, DetailModule detailModule, Activity activity, Long collectionId, Long slaveId, String from, Boolean myCoupon) {
            this.couponComponent = couponComponentImpl;
            initialize(detailModule, activity, collectionId, slaveId, from, myCoupon);
        }

        @Override // com.torlanix.module.coupon.ui.detail.DetailComponent
        public void inject(DetailFragment detailFragment) {
            injectDetailFragment(detailFragment);
        }

        @CanIgnoreReturnValue
        private DetailFragment injectDetailFragment(DetailFragment detailFragment) {
            DetailFragment_MembersInjector.injectDetailView(detailFragment, this.detailViewProvider.get());
            DetailFragment_MembersInjector.injectDetailPresenter(detailFragment, this.detailPresenterProvider.get());
            return detailFragment;
        }
    }

    /**
     * Collects five values for My Coupon; it takes both a CompositeDisposable and a
     * CompositeDisposableHelper, and build() requires both.
     */
    private static final class MyCouponComponentBuilder implements MyCouponComponent.Builder {
        private CouponType couponType;
        private final CouponComponentImpl couponComponent;
        private CompositeDisposable disposable;
        private Fragment fragment;
        private Boolean giftMode;
        private CompositeDisposableHelper helper;

        private MyCouponComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent.Builder
        public MyCouponComponentBuilder setDisposable(CompositeDisposable compositeDisposable) {
            this.disposable = Preconditions.checkNotNull(compositeDisposable);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent.Builder
        public MyCouponComponentBuilder setHelper(CompositeDisposableHelper compositeDisposableHelper) {
            this.helper = Preconditions.checkNotNull(compositeDisposableHelper);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent.Builder
        public MyCouponComponentBuilder setFragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent.Builder
        public MyCouponComponentBuilder setGiftMode(boolean giftMode) {
            this.giftMode = Preconditions.checkNotNull(Boolean.valueOf(giftMode));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent.Builder
        public MyCouponComponentBuilder setCouponType(CouponType couponType) {
            this.couponType = Preconditions.checkNotNull(couponType);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent.Builder
        public MyCouponComponent build() {
            // Checked in this order; the first unset value throws IllegalStateException naming its
            // class.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            Preconditions.checkBuilderRequirement(this.giftMode, Boolean.class);
            Preconditions.checkBuilderRequirement(this.helper, CompositeDisposableHelper.class);
            Preconditions.checkBuilderRequirement(this.disposable, CompositeDisposable.class);
            Preconditions.checkBuilderRequirement(this.couponType, CouponType.class);
            return new MyCouponComponentImpl(this.couponComponent, this.fragment, this.giftMode, this.helper, this.disposable, this.couponType);
        }
    }

    /**
     * Per-screen graph for My Coupon: the key-in view and the main view are cached, while both
     * presenters and their repositories are created with new on each injection.
     */
    private static final class MyCouponComponentImpl implements MyCouponComponent {
        private Provider<CouponKeyInView> couponKeyInViewProvider;
        private final CouponComponentImpl couponComponent;
        /**
         * Given to MyCouponPresenter, whereas the helper field goes to CouponKeyInPresenter; the
         * two are separate inputs set on the builder.
         */
        private final CompositeDisposable disposable;
        private Provider<Fragment> fragmentProvider;
        private final Boolean giftMode;
        private final CompositeDisposableHelper helper;
        private final CouponType couponType;
        private final MyCouponComponentImpl self = this;

        private Provider<MyCouponView> viewProvider;

        /**
         * Stores the plain inputs as fields before initialize, because the create methods below
         * read them directly rather than through providers.
         */
        private MyCouponComponentImpl(CouponComponentImpl couponComponentImpl, Fragment fragment, Boolean bool, CompositeDisposableHelper compositeDisposableHelper, CompositeDisposable compositeDisposable, CouponType couponType) {
            this.couponComponent = couponComponentImpl;
            this.helper = compositeDisposableHelper;
            this.giftMode = bool;
            this.disposable = compositeDisposable;
            this.couponType = couponType;
            initialize(fragment, bool, compositeDisposableHelper, compositeDisposable, couponType);
        }

        /**
         * The giftMode flag fills the same constructor slot that CouponListComponentImpl fills
         * with its enabled flag.
         */
        private CouponKeyInPresenter createKeyInPresenter() {
            return new CouponKeyInPresenter(this.couponComponent.couponManagerProvider.get(), this.couponKeyInViewProvider.get(), this.helper, this.giftMode, this.couponComponent.couponSharePreferenceHelperProvider.get(), createCouponMainRepo());
        }

        /**
         * Called once per presenter, so one injection creates two repositories and two services;
         * both repositories share the root's cached objects.
         */
        private CouponMainRepo createCouponMainRepo() {
            return new CouponMainRepo(this.couponComponent.couponManagerProvider.get(), this.couponComponent.promotionSharePreferenceHelperProvider.get(), createCouponService(), this.couponComponent.shopIdProvider.get(), this.couponComponent.idManagerProvider.get());
        }

        private CouponService createCouponService() {
            return new CouponService(this.couponComponent.versionNameProvider.get());
        }

        private MyCouponPresenter createPresenter() {
            // Uses the disposable rather than the helper, along with the coupon type and a new
            // repository.
            return new MyCouponPresenter(this.couponComponent.couponManagerProvider.get(), this.viewProvider.get(), this.disposable, this.couponType, createCouponMainRepo());
        }

        /**
         * Only the fragment is wrapped; both views are built from it and cached, and the main view
         * also takes the root's analytics provider.
         */
        private void initialize(Fragment fragment, Boolean bool, CompositeDisposableHelper compositeDisposableHelper, CompositeDisposable compositeDisposable, CouponType couponType) {
            this.fragmentProvider = InstanceFactory.create(fragment);
            this.couponKeyInViewProvider = DoubleCheck.provider(MyCouponModule_ProvideCouponKeyInViewFactory.create(this.fragmentProvider));
            this.viewProvider = DoubleCheck.provider(MyCouponModule_ProvideMyCouponViewFactory.create(this.fragmentProvider, this.couponComponent.couponAnalyticsProvider));
        }

        @Override // com.torlanix.module.coupon.ui.my.MyCouponComponent
        public void inject(MyCouponFragment myCouponFragment) {
            injectMyCouponFragment(myCouponFragment);
        }

        @CanIgnoreReturnValue
        private MyCouponFragment injectMyCouponFragment(MyCouponFragment myCouponFragment) {
            MyCouponFragment_MembersInjector.injectKeyInView(myCouponFragment, this.couponKeyInViewProvider.get());
            MyCouponFragment_MembersInjector.injectKeyInPresenter(myCouponFragment, createKeyInPresenter());
            MyCouponFragment_MembersInjector.injectPresenter(myCouponFragment, createPresenter());
            MyCouponFragment_MembersInjector.injectView(myCouponFragment, this.viewProvider.get());
            return myCouponFragment;
        }
    }

    /**
     * Collects five values for the coupon list screen; the enabled flag is boxed so build() can
     * detect an unset one.
     */
    private static final class CouponListComponentBuilder implements CouponListComponent.Builder {
        private Activity activity;
        private final CouponComponentImpl couponComponent;
        private Boolean enabled;
        private CompositeDisposableHelper helper;
        private CouponListView.OnCouponListRefreshedListener listener;
        private CouponType type;

        private CouponListComponentBuilder(CouponComponentImpl couponComponentImpl) {
            this.couponComponent = couponComponentImpl;
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent.Builder
        public CouponListComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent.Builder
        public CouponListComponentBuilder setCompositeDisposableHelper(CompositeDisposableHelper compositeDisposableHelper) {
            this.helper = Preconditions.checkNotNull(compositeDisposableHelper);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent.Builder
        public CouponListComponentBuilder setCouponType(CouponType couponType) {
            this.type = Preconditions.checkNotNull(couponType);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent.Builder
        public CouponListComponentBuilder setRefreshedListener(CouponListView.OnCouponListRefreshedListener onCouponListRefreshedListener) {
            this.listener = Preconditions.checkNotNull(onCouponListRefreshedListener);
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent.Builder
        public CouponListComponentBuilder setEnabled(boolean enabled) {
            this.enabled = Preconditions.checkNotNull(Boolean.valueOf(enabled));
            return this;
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent.Builder
        public CouponListComponent build() {
            // Checked in this order; the first unset value throws IllegalStateException naming its
            // class.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            Preconditions.checkBuilderRequirement(this.enabled, Boolean.class);
            Preconditions.checkBuilderRequirement(this.helper, CompositeDisposableHelper.class);
            Preconditions.checkBuilderRequirement(this.listener, CouponListView.OnCouponListRefreshedListener.class);
            Preconditions.checkBuilderRequirement(this.type, CouponType.class);
            return new CouponListComponentImpl(this.couponComponent, this.activity, this.enabled, this.helper, this.listener, this.type);
        }
    }

    /**
     * Per-screen graph for the coupon list: the three views are cached, while three presenters,
     * each with its own new repository and service, are created on each injection.
     */
    private static final class CouponListComponentImpl implements CouponListComponent {
        private Provider<Activity> activityProvider;
        private final CouponComponentImpl couponComponent;
        private Provider<CouponExchangeEntryView> couponExchangeEntryViewProvider;
        private Provider<CouponKeyInView> couponKeyInViewProvider;
        private Provider<CouponListView.OnCouponListRefreshedListener> listenerProvider;
        /**
         * Passed to CouponKeyInPresenter in the slot that MyCouponComponentImpl fills with
         * giftMode.
         */
        private final Boolean enabled;
        private final CompositeDisposableHelper helper;
        private final CouponType type;
        private final CouponListComponentImpl self = this;

        private Provider<CouponListView> viewProvider;

        /**
         * Stores the plain inputs as fields before initialize, because the create methods read
         * them directly.
         */
        private CouponListComponentImpl(CouponComponentImpl couponComponentImpl, Activity activity, Boolean bool, CompositeDisposableHelper compositeDisposableHelper, CouponListView.OnCouponListRefreshedListener onCouponListRefreshedListener, CouponType couponType) {
            this.couponComponent = couponComponentImpl;
            this.helper = compositeDisposableHelper;
            this.enabled = bool;
            this.type = couponType;
            initialize(activity, bool, compositeDisposableHelper, onCouponListRefreshedListener, couponType);
        }

        private CouponExchangeEntryPresenter createExchangeEntryPresenter() {
            // Uses the cached exchange entry view and the coupon type, plus a new repository.
            return new CouponExchangeEntryPresenter(this.couponExchangeEntryViewProvider.get(), this.helper, createCouponMainRepo(), this.type);
        }

        private CouponKeyInPresenter createKeyInPresenter() {
            return new CouponKeyInPresenter(this.couponComponent.couponManagerProvider.get(), this.couponKeyInViewProvider.get(), this.helper, this.enabled, this.couponComponent.couponSharePreferenceHelperProvider.get(), createCouponMainRepo());
        }

        /**
         * Gets its context by calling the module's provide method on the root's module directly,
         * not through contextProvider; since that provider is uncached as well, either path asks
         * the module each time.
         */
        private CouponListPresenter createListPresenter() {
            return new CouponListPresenter(CouponModule_ProvideLanguageContextFactory.provideLanguageContext(this.couponComponent.couponModule), this.couponComponent.couponManagerProvider.get(), this.viewProvider.get(), this.helper, this.couponComponent.couponSharePreferenceHelperProvider.get(), this.type, createCouponMainRepo());
        }

        /**
         * Called by all three presenter methods, so one injection builds three CouponMainRepo and
         * three CouponService objects; for example injecting two fragments with one component
         * yields six repositories but one CouponListView.
         */
        private CouponMainRepo createCouponMainRepo() {
            return new CouponMainRepo(this.couponComponent.couponManagerProvider.get(), this.couponComponent.promotionSharePreferenceHelperProvider.get(), createCouponService(), this.couponComponent.shopIdProvider.get(), this.couponComponent.idManagerProvider.get());
        }

        private CouponService createCouponService() {
            return new CouponService(this.couponComponent.versionNameProvider.get());
        }

        /**
         * The list view needs the activity, the root's analytics and CouponManager, and the
         * listener, so the listener is wrapped before the view provider is created.
         */
        private void initialize(Activity activity, Boolean bool, CompositeDisposableHelper compositeDisposableHelper, CouponListView.OnCouponListRefreshedListener onCouponListRefreshedListener, CouponType couponType) {
            this.activityProvider = InstanceFactory.create(activity);
            this.couponKeyInViewProvider = DoubleCheck.provider(CouponListModule_ProvideCouponKeyInViewFactory.create(this.activityProvider));
            this.couponExchangeEntryViewProvider = DoubleCheck.provider(CouponListModule_ProvideCouponExchangeEntryViewFactory.create(this.activityProvider));
            this.listenerProvider = InstanceFactory.create(onCouponListRefreshedListener);
            this.viewProvider = DoubleCheck.provider(CouponListModule_ProvideCouponListViewFactory.create(this.activityProvider, this.couponComponent.couponAnalyticsProvider, this.couponComponent.couponManagerProvider, this.listenerProvider));
        }

        @Override // com.torlanix.module.coupon.ui.list.CouponListComponent
        public void inject(CouponListFragment couponListFragment) {
            injectCouponListFragment(couponListFragment);
        }

        @CanIgnoreReturnValue
        private CouponListFragment injectCouponListFragment(CouponListFragment couponListFragment) {
            CouponListFragment_MembersInjector.injectKeyInView(couponListFragment, this.couponKeyInViewProvider.get());
            CouponListFragment_MembersInjector.injectKeyInPresenter(couponListFragment, createKeyInPresenter());
            CouponListFragment_MembersInjector.injectCouponExchangeEntryView(couponListFragment, this.couponExchangeEntryViewProvider.get());
            CouponListFragment_MembersInjector.injectCouponExchangeEntryPresenter(couponListFragment, createExchangeEntryPresenter());
            CouponListFragment_MembersInjector.injectCouponListView(couponListFragment, this.viewProvider.get());
            CouponListFragment_MembersInjector.injectCouponListPresenter(couponListFragment, createListPresenter());
            CouponListFragment_MembersInjector.injectGoExternalService(couponListFragment, this.couponComponent.couponGoExternalPageServiceProvider.get());
            return couponListFragment;
        }
    }
}
