/*
 * Saves a QR code bitmap through qrCodeProcessor.saveQrCode and emits the resulting File; wrapping
 * the call in Observable.fromCallable delays the write until subscription and delivers an
 * IOException as onError.
 */
package com.evnevik.domain.contacts;

import android.graphics.Bitmap;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.QrCodeProcessor;
import com.evnevik.domain.scheduling.SchedulerProvider;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class QrCodeToCacheUseCase extends UseCase<Bitmap, File> {
    
    private final QrCodeProcessor qrCodeProcessor;
    
    public QrCodeToCacheUseCase(SchedulerProvider schedulerProvider, QrCodeProcessor qrCodeProcessor) {
        super(schedulerProvider);
        this.qrCodeProcessor = qrCodeProcessor;
    }
    
    @Override
    protected Observable<File> buildObservable(final Bitmap bitmap) {
        // Each subscription calls saveQrCode again, so two subscribers produce two saves; in
        // RxJava 2 a null File is reported as an error.
        Observable<File> observable = Observable.fromCallable((Callable) (new Callable() {
            @Override
            public Object call() throws IOException {
                return saveBitmap();
            }

            public final File saveBitmap() throws IOException {
                return qrCodeProcessor.saveQrCode(bitmap);
            }
        }));
        return observable;
    }
}
