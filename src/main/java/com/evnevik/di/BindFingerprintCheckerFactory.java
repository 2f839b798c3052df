/*
 * Supplies a FingerprintChecker by handing a DeviceFingerprintChecker from the injected provider
 * to AppModule.bindFingerprintChecker. Control runs from get() to the static provideInstance and
 * then to the static proxyBindFingerprintChecker. Each get() runs the whole chain again, so
 * whether instances are reused depends on the provider and the module, not on this class.
 */
package com.evnevik.di;

import com.evnevik.domain.passcode.DeviceFingerprintChecker;
import com.evnevik.domain.passcode.FingerprintChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindFingerprintCheckerFactory implements Factory<FingerprintChecker> {
    private final AppModule module;

    /**
     * Asked for a value only inside get(), never at construction, so creating the factory builds
     * no checker.
     */
    private final Provider<DeviceFingerprintChecker> domainProvider;

    public BindFingerprintCheckerFactory(AppModule module, Provider<DeviceFingerprintChecker> domainProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
    }

    @Override
    public FingerprintChecker get() {
        return provideInstance(module, domainProvider);
    }

    public static FingerprintChecker provideInstance(AppModule module, Provider<DeviceFingerprintChecker> domainProvider) {
        return proxyBindFingerprintChecker(module, domainProvider.get());
    }

    public static BindFingerprintCheckerFactory create(AppModule module, Provider<DeviceFingerprintChecker> domainProvider) {
        return new BindFingerprintCheckerFactory(module, domainProvider);
    }

    public static FingerprintChecker proxyBindFingerprintChecker(AppModule instance,
                                                                 DeviceFingerprintChecker fingerprintChecker) {
        // If the module method returns null, checkNotNull throws NullPointerException with this
        // message, so get() never returns null.
        return Preconditions.checkNotNull(instance.bindFingerprintChecker(fingerprintChecker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
