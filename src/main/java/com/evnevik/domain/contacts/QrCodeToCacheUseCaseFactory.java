/*
 * Dagger factory that makes a new QrCodeToCacheUseCase on every get, resolving the scheduler
 * provider and the QrCodeProcessor from their Providers when it is built. get goes through
 * createQrCodeToCacheUseCase to the static newInstance; the static create builds the factory.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QrCodeToCacheUseCaseFactory implements Factory<QrCodeToCacheUseCase> {
    
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<QrCodeProcessor> qrCodeProcessorProvider;
    
    @Override
    public QrCodeToCacheUseCase get() {
        return createQrCodeToCacheUseCase();
    }

    public QrCodeToCacheUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<QrCodeProcessor> qrCodeProcessorProvider) {
        this.schedulerProvider = schedulerProvider;
        this.qrCodeProcessorProvider = qrCodeProcessorProvider;
    }

    public QrCodeToCacheUseCase createQrCodeToCacheUseCase() {
        // Passes the Providers themselves, so both are asked again for every use case built.
        return newInstance(this.schedulerProvider, this.qrCodeProcessorProvider);
    }

    public static QrCodeToCacheUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<QrCodeProcessor> qrCodeProcessorProvider) {
        return new QrCodeToCacheUseCase(schedulerProvider.get(), qrCodeProcessorProvider.get());
    }
    
    public static QrCodeToCacheUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<QrCodeProcessor> qrCodeProcessorProvider) {
        return new QrCodeToCacheUseCaseFactory(schedulerProvider, qrCodeProcessorProvider);
    }
    
}
