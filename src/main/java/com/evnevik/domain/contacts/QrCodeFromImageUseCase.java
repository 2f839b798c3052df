/*
 * Decodes a QR code from an image Uri into a String: buildObservable wraps
 * qrCodeProcessor.decodeQrCode in Observable.fromCallable, so decoding waits for subscription,
 * runs again for every subscriber, and an IOException from the processor arrives as onError.
 */
package com.evnevik.domain.contacts;

import android.net.Uri;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class QrCodeFromImageUseCase extends UseCase<Uri, String> {

    private final QrCodeProcessor qrCodeProcessor;

    public QrCodeFromImageUseCase(SchedulerProvider schedulerProvider, QrCodeProcessor qrCodeProcessor) {
        super(schedulerProvider);
        this.qrCodeProcessor = qrCodeProcessor;
    }

    @Override
    protected Observable<String> buildObservable(final Uri imageUri) {
        // In RxJava 2, fromCallable reports a null return as an error, so a decode that yields
        // null reaches the subscriber as a NullPointerException.
        Observable<String> observable = Observable.fromCallable((Callable) (new Callable() {
            @Override
            public Object call() throws IOException {
                return decodeQrCode();
            }

            public final String decodeQrCode() throws IOException {
                return qrCodeProcessor.decodeQrCode(imageUri);
            }
        }));
        return observable;
    }

}
