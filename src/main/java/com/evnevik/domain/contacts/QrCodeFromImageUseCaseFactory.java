/*
 * Dagger factory that creates a new QrCodeFromImageUseCase on each get, resolving the scheduler
 * provider and the QrCodeProcessor from their Providers at build time. get delegates to
 * createQrCodeFromImageUseCase, which forwards the stored Providers to the static newInstance; the
 * static create builds the factory.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QrCodeFromImageUseCaseFactory implements Factory<QrCodeFromImageUseCase> {
    
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<QrCodeProcessor> qrCodeProcessorProvider;
    
    @Override
    public QrCodeFromImageUseCase get() {
        return createQrCodeFromImageUseCase();
    }

    public QrCodeFromImageUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<QrCodeProcessor> qrCodeProcessorProvider) {
        this.schedulerProvider = schedulerProvider;
        this.qrCodeProcessorProvider = qrCodeProcessorProvider;
    }

    public QrCodeFromImageUseCase createQrCodeFromImageUseCase() {
        // Providers stay unresolved until newInstance calls get on them.
        return newInstance(this.schedulerProvider, this.qrCodeProcessorProvider);
    }

    public static QrCodeFromImageUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<QrCodeProcessor> qrCodeProcessorProvider) {
        return new QrCodeFromImageUseCase(schedulerProvider.get(), qrCodeProcessorProvider.get());
    }
    
    public static QrCodeFromImageUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<QrCodeProcessor> qrCodeProcessorProvider) {
        return new QrCodeFromImageUseCaseFactory(schedulerProvider, qrCodeProcessorProvider);
    }
    
}
