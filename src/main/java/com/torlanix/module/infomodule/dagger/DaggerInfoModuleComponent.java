/*
 * Wires the recommendation, detail and list fragments to their presenters, repositories, adapters
 * and data source. A caller gets a Builder, must set a non-null Context, then builds the root
 * component, whose three builder methods each return a child builder. Each child build() makes a
 * fresh module and child component, which creates its caching providers once in its constructor,
 * in dependency order. Its inject method then pulls instances from those providers into fragment
 * fields. Instances are cached per child component, so fragments injected through one child share
 * a presenter and adapter, while separately built children get their own.
 */
package com.torlanix.module.infomodule.dagger;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2_MembersInjector;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailPresenter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailRepo;
import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailComponent;
import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailModule;
import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailModule_ProvideDefaultProductCardDataSourceFactory;
import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailModule_ProvideInfoModuleDetailPresenterFactory;
import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailModule_ProvideInfoModuleDetailRepoFactory;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment_MembersInjector;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendPresenter;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendRepo;
import com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeComponent;
import com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeModule;
import com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeModule_ProvideInfoModuleCommonListAdapterFactory;
import com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeModule_ProvideInfoModuleRecommendPresenterFactory;
import com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeModule_ProvideInfoModuleRecommendationFragmentRepositoryFactory;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentPresenter;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentRepo;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment_MembersInjector;
import com.torlanix.module.infomodule.ui.list.di.InfoModuleListComponent;
import com.torlanix.module.infomodule.ui.list.di.InfoModuleListModule;
import com.torlanix.module.infomodule.ui.list.di.InfoModuleListModule_ProvideInfoModuleCommonListAdapterFactory;
import com.torlanix.module.infomodule.ui.list.di.InfoModuleListModule_ProvideInfoModuleListFragmentPresenterFactory;
import com.torlanix.module.infomodule.ui.list.di.InfoModuleListModule_ProvideInfoModuleListFragmentRepoFactory;
import com.torlanix.productcard.repo.DefaultProductCardDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point for the component graph; its nested classes carry all state, and the outer class
 * itself holds none.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerInfoModuleComponent {
  // Each call returns a new, empty builder; the null tag only selects the delegating constructor,
  // which ends in the no-argument one.
  public static InfoModuleComponent.Builder builder() {
    return new Builder(null);
  }

  // Collects the one required input, the Context, before build() is allowed to succeed.
  public static final class Builder implements InfoModuleComponent.Builder {
    public Context context;

    /**
     * The tag argument is ignored; this overload exists only so callers with a
     * SyntheticConstructorTag reach the plain constructor.
     */
    public Builder(SyntheticConstructorTag tag) {
      this();
    }

    @Override
    public Builder setContext(Context context) {
      // Rejects null right away with a NullPointerException, so the later build() check only fails
      // when setContext was never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public InfoModuleComponent build() {
      // Throws an IllegalStateException if setContext was skipped, so a component is never built
      // without a Context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new InfoModuleComponentImpl(context, null);
    }

    public Builder() {
    }
  }

  // Root component that holds nothing beyond a reference to itself, which it hands to every child
  // builder it creates.
  public static final class InfoModuleComponentImpl implements InfoModuleComponent {
    /**
     * Self-reference passed to each child builder and kept by each child component as its parent
     * link.
     */
    public final InfoModuleComponentImpl infoModuleComponentImpl = this;

    public InfoModuleComponentImpl(Context contextParam, SyntheticConstructorTag tag) {
      this(contextParam);
    }

    /**
     * The Context is accepted here but not stored; nothing in the root component reads it after
     * construction.
     */
    public InfoModuleComponentImpl(Context contextParam) {

    }

    /**
     * Returns a new child builder on every call, so each build through it yields an independent
     * home component with its own cached objects.
     */
    @Override
    public InfoModuleHomeComponent.Builder homeComponentBuilder() {
      return new InfoModuleHomeComponentBuilder(infoModuleComponentImpl, null);
    }

    @Override
    public InfoModuleDetailComponent.Builder detailComponentBuilder() {
      return new InfoModuleDetailComponentBuilder(infoModuleComponentImpl, null);
    }

    @Override
    public InfoModuleListComponent.Builder listComponentBuilder() {
      return new InfoModuleListComponentBuilder(infoModuleComponentImpl, null);
    }
  }

  // Holds the parent link until build(); it takes no modules from the caller and always constructs
  // its own InfoModuleHomeModule.
  public static final class InfoModuleHomeComponentBuilder implements InfoModuleHomeComponent.Builder {
    public final InfoModuleComponentImpl infoModuleComponentImpl;

    public InfoModuleHomeComponentBuilder(InfoModuleComponentImpl infoModuleComponentImplParam, SyntheticConstructorTag tag) {
      this(infoModuleComponentImplParam);
    }

    public InfoModuleHomeComponentBuilder(InfoModuleComponentImpl infoModuleComponentImplParam) {
      this.infoModuleComponentImpl = infoModuleComponentImplParam;
    }

    @Override
    public InfoModuleHomeComponent build() {
      // A new module per build means the providers below cache per child component, not across the
      // whole app.
      return new InfoModuleHomeComponentImpl(infoModuleComponentImpl, new InfoModuleHomeModule(), null);
    }
  }

  public static final class InfoModuleDetailComponentBuilder implements InfoModuleDetailComponent.Builder {
    public final InfoModuleComponentImpl infoModuleComponentImpl;

    public InfoModuleDetailComponentBuilder(InfoModuleComponentImpl infoModuleComponentImplParam, SyntheticConstructorTag tag) {
      this(infoModuleComponentImplParam);
    }

    public InfoModuleDetailComponentBuilder(InfoModuleComponentImpl infoModuleComponentImplParam) {
      this.infoModuleComponentImpl = infoModuleComponentImplParam;
    }

    @Override
    public InfoModuleDetailComponent build() {
      return new InfoModuleDetailComponentImpl(infoModuleComponentImpl, new InfoModuleDetailModule(), null);
    }
  }

  public static final class InfoModuleListComponentBuilder implements InfoModuleListComponent.Builder {
    public final InfoModuleComponentImpl infoModuleComponentImpl;

    public InfoModuleListComponentBuilder(InfoModuleComponentImpl infoModuleComponentImplParam, SyntheticConstructorTag tag) {
      this(infoModuleComponentImplParam);
    }

    public InfoModuleListComponentBuilder(InfoModuleComponentImpl infoModuleComponentImplParam) {
      this.infoModuleComponentImpl = infoModuleComponentImplParam;
    }

    @Override
    public InfoModuleListComponent build() {
      return new InfoModuleListComponentImpl(infoModuleComponentImpl, new InfoModuleListModule(), null);
    }
  }

  // Child component for the recommendation screen; its three providers are filled by initialize
  // during construction and shared by every inject call on this instance.
  public static final class InfoModuleHomeComponentImpl implements InfoModuleHomeComponent {
    public final InfoModuleComponentImpl infoModuleComponentImpl;

    public final InfoModuleHomeComponentImpl infoModuleHomeComponentImpl = this;

    /**
     * Left unset until initialize runs, so it is only usable after the constructor returns.
     */
    public Provider<InfoModuleRecommendRepo> provideInfoModuleRecommendationFragmentRepositoryProvider;

    public Provider<InfoModuleRecommendPresenter> provideInfoModuleRecommendPresenterProvider;

    public Provider<InfoModuleCommonListAdapter> provideInfoModuleCommonListAdapterProvider;

    public InfoModuleHomeComponentImpl(InfoModuleComponentImpl infoModuleComponentImplParam, InfoModuleHomeModule module, SyntheticConstructorTag tag) {
      this(infoModuleComponentImplParam, module);
    }

    public InfoModuleHomeComponentImpl(InfoModuleComponentImpl infoModuleComponentImplParam, InfoModuleHomeModule module) {
      this.infoModuleComponentImpl = infoModuleComponentImplParam;

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(InfoModuleHomeModule module) {
      // The repository provider must be assigned first, because the presenter factory on the next
      // line captures this field's current value; swapping the lines would hand it null.
      this.provideInfoModuleRecommendationFragmentRepositoryProvider = DoubleCheck.provider(InfoModuleHomeModule_ProvideInfoModuleRecommendationFragmentRepositoryFactory.create(module));
      // DoubleCheck caches the first result, so every get() returns the one presenter, built
      // around the single cached repository.
      this.provideInfoModuleRecommendPresenterProvider = DoubleCheck.provider(InfoModuleHomeModule_ProvideInfoModuleRecommendPresenterFactory.create(module, provideInfoModuleRecommendationFragmentRepositoryProvider));
      this.provideInfoModuleCommonListAdapterProvider = DoubleCheck.provider(InfoModuleHomeModule_ProvideInfoModuleCommonListAdapterFactory.create(module));
    }

    /**
     * Sets the presenter, then the adapter, on the given fragment and returns the same instance so
     * callers can chain it.
     */
    @CanIgnoreReturnValue
    public final InfoModuleRecommendFragment injectInfoModuleRecommendFragment(
        InfoModuleRecommendFragment instance) {
      // Repeated injections through this component give each fragment the same presenter object,
      // not a new one.
      InfoModuleRecommendFragment_MembersInjector.injectPresenter(instance, provideInfoModuleRecommendPresenterProvider.get());
      InfoModuleRecommendFragment_MembersInjector.injectAdapter(instance, provideInfoModuleCommonListAdapterProvider.get());
      return instance;
    }

    /**
     * Interface entry point; it discards the returned fragment since the fields are already set in
     * place.
     */
    @Override
    public void inject(InfoModuleRecommendFragment instance) {
      injectInfoModuleRecommendFragment(instance);
    }
  }

  // Child component for the detail screen; the data source sits at the bottom of its chain,
  // feeding the repository, which feeds the presenter.
  public static final class InfoModuleDetailComponentImpl implements InfoModuleDetailComponent {
    public final InfoModuleComponentImpl infoModuleComponentImpl;

    public final InfoModuleDetailComponentImpl infoModuleDetailComponentImpl = this;

    public Provider<InfoModuleDetailRepo> provideInfoModuleDetailRepoProvider;

    public Provider<DefaultProductCardDataSource> provideDefaultProductCardDataSourceProvider;

    public Provider<InfoModuleDetailPresenter> provideInfoModuleDetailPresenterProvider;

    public InfoModuleDetailComponentImpl(InfoModuleComponentImpl infoModuleComponentImplParam, InfoModuleDetailModule module, SyntheticConstructorTag tag) {
      this(infoModuleComponentImplParam, module);
    }

    public InfoModuleDetailComponentImpl(InfoModuleComponentImpl infoModuleComponentImplParam, InfoModuleDetailModule module) {
      this.infoModuleComponentImpl = infoModuleComponentImplParam;

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(InfoModuleDetailModule module) {
      // Created first because the repository factory below captures this provider; reordering
      // would pass null into it.
      this.provideDefaultProductCardDataSourceProvider = DoubleCheck.provider(InfoModuleDetailModule_ProvideDefaultProductCardDataSourceFactory.create(module));
      // The repository is built from the cached data source, so it shares that one instance with
      // the fragment injected below.
      this.provideInfoModuleDetailRepoProvider = DoubleCheck.provider(InfoModuleDetailModule_ProvideInfoModuleDetailRepoFactory.create(module, provideDefaultProductCardDataSourceProvider));
      // Depends on the repository provider set just above, completing the chain data source,
      // repository, presenter.
      this.provideInfoModuleDetailPresenterProvider = DoubleCheck.provider(InfoModuleDetailModule_ProvideInfoModuleDetailPresenterFactory.create(module, provideInfoModuleDetailRepoProvider));
    }

    /**
     * Injects the presenter and the data source into the fragment and returns that fragment.
     */
    @CanIgnoreReturnValue
    public final InfoModuleDetailFragmentV2 injectInfoModuleDetailFragmentV2(
        InfoModuleDetailFragmentV2 instance) {
      InfoModuleDetailFragmentV2_MembersInjector.injectPresenter(instance, provideInfoModuleDetailPresenterProvider.get());
      // Because the provider is cached, the fragment receives the very data source object the
      // repository was built with.
      InfoModuleDetailFragmentV2_MembersInjector.injectDataSource(instance, provideDefaultProductCardDataSourceProvider.get());
      return instance;
    }

    @Override
    public void inject(InfoModuleDetailFragmentV2 instance) {
      injectInfoModuleDetailFragmentV2(instance);
    }
  }

  // Child component for the list screen, laid out like the home component: repository, then
  // presenter, plus an independent adapter.
  public static final class InfoModuleListComponentImpl implements InfoModuleListComponent {
    public final InfoModuleComponentImpl infoModuleComponentImpl;

    public final InfoModuleListComponentImpl infoModuleListComponentImpl = this;

    public Provider<InfoModuleListFragmentRepo> provideInfoModuleListFragmentRepoProvider;

    public Provider<InfoModuleListFragmentPresenter> provideInfoModuleListFragmentPresenterProvider;

    public Provider<InfoModuleCommonListAdapter> provideInfoModuleCommonListAdapterProvider;

    public InfoModuleListComponentImpl(InfoModuleComponentImpl infoModuleComponentImplParam, InfoModuleListModule module, SyntheticConstructorTag tag) {
      this(infoModuleComponentImplParam, module);
    }

    public InfoModuleListComponentImpl(InfoModuleComponentImpl infoModuleComponentImplParam, InfoModuleListModule module) {
      this.infoModuleComponentImpl = infoModuleComponentImplParam;

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(InfoModuleListModule module) {
      // Assigned before the presenter provider, which takes this field as its dependency when
      // created.
      this.provideInfoModuleListFragmentRepoProvider = DoubleCheck.provider(InfoModuleListModule_ProvideInfoModuleListFragmentRepoFactory.create(module));
      this.provideInfoModuleListFragmentPresenterProvider = DoubleCheck.provider(InfoModuleListModule_ProvideInfoModuleListFragmentPresenterFactory.create(module, provideInfoModuleListFragmentRepoProvider));
      // The adapter has no dependency here, only the module, and is cached like the others.
      this.provideInfoModuleCommonListAdapterProvider = DoubleCheck.provider(InfoModuleListModule_ProvideInfoModuleCommonListAdapterFactory.create(module));
    }

    @CanIgnoreReturnValue
    public final InfoModuleListFragment injectInfoModuleListFragment(InfoModuleListFragment instance) {
      // Fills the presenter and adapter fields with the cached instances; injecting two fragments
      // through one component makes them share both.
      InfoModuleListFragment_MembersInjector.injectMPresenter(instance, provideInfoModuleListFragmentPresenterProvider.get());
      InfoModuleListFragment_MembersInjector.injectMAdapter(instance, provideInfoModuleCommonListAdapterProvider.get());
      return instance;
    }

    @Override
    public void inject(InfoModuleListFragment instance) {
      injectInfoModuleListFragment(instance);
    }
  }
}
