/*
 * Binds interfaces to their implementations by returning each argument unchanged.
 */
package com.evnevik.data.initkeybundle.di;

import com.evnevik.data.initkeybundle.DefaultInitKeyRepository;
import com.evnevik.data.initkeybundle.InitKeyBundleSource;
import com.evnevik.domain.keybundle.InitKeyBundleRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class InitKeyBundleModule {
    @Provides
    InitKeyBundleSource provideRepository(DefaultInitKeyRepository uploadRepository) {
        return uploadRepository;
    }

    /**
     * Two types share the name InitKeyBundleRepository; the data-layer one, fully qualified here,
     * is exposed as the domain one.
     */
    @Provides
    InitKeyBundleRepository provideDomainInitKey(
            com.evnevik.data.initkeybundle.InitKeyBundleRepository uploadRepository) {
        return uploadRepository;
    }
}
