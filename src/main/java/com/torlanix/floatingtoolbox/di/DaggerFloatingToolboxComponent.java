/*
 * Wires the floating toolbox objects: the builder takes the view, build() checks that it was
 * supplied, and the component's inject() places a presenter into a FloatingToolbox. The presenter
 * is built bottom-up on every injection. A shop id from FloatingToolboxModule makes a BFF source,
 * which becomes the remote data source. That source, a local source and a CMS config make the
 * repo, and the repo plus the stored view make the concrete presenter, which the module exposes as
 * the contract type. No instance is kept between calls, so each injection gets new objects and
 * shares only the view.
 */
package com.torlanix.floatingtoolbox.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torlanix.floatingtoolbox.FloatingToolboxContract;
import com.torlanix.floatingtoolbox.FloatingToolboxPresenter;
import com.torlanix.floatingtoolbox.FloatingToolboxRepo;
import com.torlanix.floatingtoolbox.data.FloatingToolboxBffSource;
import com.torlanix.floatingtoolbox.data.IFloatingToolboxDataSource;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.floatingtoolbox.view.FloatingToolbox_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFloatingToolboxComponent {
  public static FloatingToolboxComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements FloatingToolboxComponent.Builder {
    public FloatingToolboxContract.View view;

    @Override
    public Builder setView(FloatingToolboxContract.View view) {
      // Rejects null at once, so a missing view fails here rather than deep inside the object
      // graph.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FloatingToolboxComponent build() {
      // Throws if setView was never called, since every presenter this component builds needs the
      // view.
      Preconditions.checkBuilderRequirement(view, FloatingToolboxContract.View.class);
      return new FloatingToolboxComponentImpl(view);
    }
  }

  public static final class FloatingToolboxComponentImpl implements FloatingToolboxComponent {
    public final FloatingToolboxContract.View view;

    public final FloatingToolboxComponentImpl floatingToolboxComponentImpl = this;

    public FloatingToolboxComponentImpl(FloatingToolboxContract.View view) {
      this.view = view;
    }

    @Override
    public void inject(FloatingToolbox view) {
      injectFloatingToolbox(view);
    }

    @CanIgnoreReturnValue
    public final FloatingToolbox injectFloatingToolbox(FloatingToolbox instance) {
      FloatingToolbox_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }

    public final FloatingToolboxBffSource floatingToolboxBffSource() {
      // Calls provideShopId each time, and the source is not reused.
      return new FloatingToolboxBffSource(FloatingToolboxModule.provideShopId());
    }

    public final IFloatingToolboxDataSource provideRemoteSouceAndProvideRemoteDataSourceProvider() {
      return FloatingToolboxModule_ProvideRemoteSouceFactory.provideRemoteSouce(floatingToolboxBffSource());
    }

    public final FloatingToolboxRepo getFloatingToolboxRepo() {
      return new FloatingToolboxRepo(provideRemoteSouceAndProvideRemoteDataSourceProvider(), FloatingToolboxModule_ProvideLocalSourceFactory.provideLocalSource(), FloatingToolboxModule_ProvideCmsConfigFactory.provideCmsConfig());
    }

    public final FloatingToolboxPresenter getFloatingToolboxPresenter() {
      return new FloatingToolboxPresenter(getFloatingToolboxRepo(), view);
    }

    public final FloatingToolboxContract.Presenter getPresenter() {
      return FloatingToolboxModule_ProvidePresenterFactory.providePresenter(getFloatingToolboxPresenter());
    }
  }
}
