/*
 * Dagger-style factory that builds BurnOnReadFormatter from three Providers. get and
 * createFormatter read every provider on each call, so each call returns a new formatter holding
 * the providers' current values. The static create wraps the providers in a factory, while
 * newInstance builds a formatter straight from them.
 */
package com.evnevik.data.providers;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.util.android.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BurnOnReadFormatterFactory implements Factory<BurnOnReadFormatter> {
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<BurningTimeFormatter> intervalNameProvider;
    private final Provider<String> currentProfileId;

    @Override
    public BurnOnReadFormatter get() {
        return this.createFormatter();
    }

    public BurnOnReadFormatterFactory(Provider<ResourceProvider> resourcesProvider, Provider<BurningTimeFormatter> intervalNameProvider, Provider<String> currentProfileId) {
        this.resourcesProvider = resourcesProvider;
        this.intervalNameProvider = intervalNameProvider;
        this.currentProfileId = currentProfileId;
    }

    public BurnOnReadFormatter createFormatter() {
        // Provider values are read and passed in constructor order: the resource provider, the
        // interval formatter, then the current profile id.
        return new BurnOnReadFormatter(this.resourcesProvider.get(), this.intervalNameProvider.get(), this.currentProfileId.get());
    }

    public static BurnOnReadFormatter newInstance(Provider<ResourceProvider> resourcesProvider, Provider<BurningTimeFormatter> intervalNameProvider, Provider<String> currentProfileId) {
        return new BurnOnReadFormatter(resourcesProvider.get(), intervalNameProvider.get(), currentProfileId.get());
    }

    public static BurnOnReadFormatterFactory create(Provider<ResourceProvider> resourcesProvider, Provider<BurningTimeFormatter> intervalNameProvider, Provider<String> currentProfileId) {
        return new BurnOnReadFormatterFactory(resourcesProvider, intervalNameProvider, currentProfileId);
    }
}
