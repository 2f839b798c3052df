/*
 * Supplies a MediaItemMapper obtained from AppModule.provideAppContext, with no inputs beyond the
 * module, and null-checks it on every get() call.
 */
package com.evnevik.di;

import com.evnevik.data.attachment.MediaItemMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceFactory implements Factory<MediaItemMapper> {
  private final AppModule module;

  public DataSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaItemMapper get() {
    return provideDataSource(module);
  }

  public static MediaItemMapper provideInstance(AppModule module) {
    return provideDataSource(module);
  }

  public static DataSourceFactory create(AppModule module) {
    return new DataSourceFactory(module);
  }

  // The module method used here is provideAppContext; its return value must be a non-null
  // MediaItemMapper, or Preconditions throws NullPointerException.
  public static MediaItemMapper provideDataSource(AppModule module) {
    return Preconditions.checkNotNull(module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
