/*
 * Dagger factory that builds a CountryItemMapper from a LocaleProvider provider. get() goes
 * through newInstance, which calls provider.get() and constructs a new mapper, so each get()
 * returns a fresh instance; create() only wraps the provider.
 */
package com.evnevik.mvp.dialcode.mapper;

import com.evnevik.domain.common.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryItemMapperFactory implements Factory<CountryItemMapper> {
    private final Provider<LocaleProvider> provider;

    public CountryItemMapperFactory(Provider<LocaleProvider> provider) {
        this.provider = provider;
    }

    @Override
    public CountryItemMapper get() {
        return newInstance(provider);
    }

    public static CountryItemMapper newInstance(Provider<LocaleProvider> provider) {
        return new CountryItemMapper(provider.get());
    }

    public static CountryItemMapperFactory create(Provider<LocaleProvider> provider) {
        return new CountryItemMapperFactory(provider);
    }
}
