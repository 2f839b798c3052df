/*
 * Supplies the LinkRepository from the module's provideImageLoader for injection. Each get() calls
 * the module again. Preconditions.checkNotNull turns a null result into a NullPointerException
 * with the stated message, so consumers never receive null.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.LinkRepository;

public final class ProvideImageLoaderFactory implements Factory<LinkRepository> {
  private final SignupWithPhoneCreateProfileModule module;

  public ProvideImageLoaderFactory(SignupWithPhoneCreateProfileModule module) {
    this.module = module;
  }

  @Override
  public LinkRepository get() {
    return provideInstance(module);
  }

  public static LinkRepository provideInstance(SignupWithPhoneCreateProfileModule module) {
    return provideImageLoaderChecked(module);
  }

  public static ProvideImageLoaderFactory create(SignupWithPhoneCreateProfileModule module) {
    return new ProvideImageLoaderFactory(module);
  }

  /**
   * Public and static, so provideInstance and callers holding only a module share the same null
   * check.
   */
  public static LinkRepository provideImageLoaderChecked(SignupWithPhoneCreateProfileModule module) {
    return Preconditions.checkNotNull(
        module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
