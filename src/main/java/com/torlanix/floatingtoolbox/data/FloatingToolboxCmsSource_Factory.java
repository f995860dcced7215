/*
 * Creates a FloatingToolboxCmsSource from a single int, taken either as the static method's
 * argument or from the Integer provider on each get() call.
 */
package com.torlanix.floatingtoolbox.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FloatingToolboxCmsSource_Factory implements Factory<FloatingToolboxCmsSource> {
  public Provider<Integer> valueProvider;

  public static FloatingToolboxCmsSource newFloatingToolboxCmsSource(int value) {
    return new FloatingToolboxCmsSource(value);
  }

  @Override
  public FloatingToolboxCmsSource get() {
    // Unboxing the provided Integer means a null from the provider raises NullPointerException
    // before construction.
    return newFloatingToolboxCmsSource(valueProvider.get());
  }
}
