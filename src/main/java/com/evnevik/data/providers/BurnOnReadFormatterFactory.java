package com.evnevik.data.providers;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.util.android.ResourceProvider;

/**
 * Each get() builds a new BurnOnReadFormatter, calling get() on all three fields again, so no
 * formatter is reused between calls.
 */
public final class BurnOnReadFormatterFactory implements a.a.c_2<BurnOnReadFormatter> {
    private final javax.a.a_2<ResourceProvider> resourcesProvider;
    private final javax.a.a_2<BurningTimeFormatter> intervalNameProvider;
    private final javax.a.a_2<String> currentProfileId;

    @Override
    public BurnOnReadFormatter get() {
        return this.createFormatter();
    }

    public BurnOnReadFormatterFactory(javax.a.a_2<ResourceProvider> resourcesProvider, javax.a.a_2<BurningTimeFormatter> intervalNameProvider, javax.a.a_2<String> currentProfileId) {
        this.resourcesProvider = resourcesProvider;
        this.intervalNameProvider = intervalNameProvider;
        this.currentProfileId = currentProfileId;
    }

    public BurnOnReadFormatter createFormatter() {
        return new BurnOnReadFormatter(this.resourcesProvider.get(), this.intervalNameProvider.get(), this.currentProfileId.get());
    }

    /**
     * Reads the three suppliers once and returns a formatter directly, without keeping a factory.
     */
    public static BurnOnReadFormatter newInstance(javax.a.a_2<ResourceProvider> resourcesProvider, javax.a.a_2<BurningTimeFormatter> intervalNameProvider, javax.a.a_2<String> currentProfileId) {
        return new BurnOnReadFormatter(resourcesProvider.get(), intervalNameProvider.get(), currentProfileId.get());
    }

    /**
     * Only stores the suppliers; none of them is read until get or createFormatter runs.
     */
    public static BurnOnReadFormatterFactory create(javax.a.a_2<ResourceProvider> resourcesProvider, javax.a.a_2<BurningTimeFormatter> intervalNameProvider, javax.a.a_2<String> currentProfileId) {
        return new BurnOnReadFormatterFactory(resourcesProvider, intervalNameProvider, currentProfileId);
    }
}
