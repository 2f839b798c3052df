/*
 * Dagger factory that builds QrCodeProcessorImpl instances from a Context provider and an
 * ImageWriter provider.
 */
package com.evnevik.domain.contacts2;

import android.content.Context;

import com.evnevik.util.files.ImageWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeProcessorImplFactory implements Factory<QrCodeProcessorImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<ImageWriter> imageConverterProvider;


    public QrCodeProcessorImplFactory(Provider<Context> contextProvider, Provider<ImageWriter> imageConverterProvider) {

        this.contextProvider = contextProvider;
        this.imageConverterProvider = imageConverterProvider;
    }

    @Override
    public QrCodeProcessorImpl get() {
        // Dagger calls get, which goes through provide to newInstance, so every path builds the
        // same way.
        return provide();
    }

    public QrCodeProcessorImpl provide() {
        return newInstance(contextProvider, imageConverterProvider);
    }


    public static QrCodeProcessorImpl newInstance(Provider<Context> contextProvider, Provider<ImageWriter> imageConverterProvider) {
        // Reads both providers at call time, so every call creates a new processor from whatever
        // they return then.
        return new QrCodeProcessorImpl(contextProvider.get(), imageConverterProvider.get());
    }


    public static QrCodeProcessorImplFactory create(Provider<Context> contextProvider, Provider<ImageWriter> imageConverterProvider) {
        // Only stores the providers; nothing is built until get or provide is called.
        return new QrCodeProcessorImplFactory(contextProvider, imageConverterProvider);
    }
}
