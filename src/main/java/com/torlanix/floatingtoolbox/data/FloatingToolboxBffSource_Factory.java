/*
 * Creates a FloatingToolboxBffSource from one int, either passed to the static method or read from
 * the Integer provider in get().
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
public final class FloatingToolboxBffSource_Factory implements Factory<FloatingToolboxBffSource> {
  public Provider<Integer> valueProvider;

  public static FloatingToolboxBffSource newFloatingToolboxBffSource(int value) {
    return new FloatingToolboxBffSource(value);
  }

  @Override
  public FloatingToolboxBffSource get() {
    // The provided Integer is unboxed to int here, so a null from the provider throws
    // NullPointerException.
    return newFloatingToolboxBffSource(valueProvider.get());
  }
}
