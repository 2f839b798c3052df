/*
 * Wraps Retrofit's RxJava 2 call adapters so that failed Completable, Single and Observable calls
 * fail with a DomainException instead of the raw error. The factory asks RxJava2CallAdapterFactory
 * for the adapter matching a method's return type and hands it to ErrorHandlingCallAdapter. That
 * adapter lets the delegate build the reactive type and then attaches onErrorResumeNext to it.
 * Each error goes through mapError, which converts it with ErrorMapper and, depending on the
 * result, calls the UnauthorizedListener or the ProfileEventSubject before the mapped error
 * reaches the subscriber.
 */
package com.evnevik.data.network.adapter;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.data.network.mapping.ErrorMapper;
import com.evnevik.domain.error.DomainException;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.events.ProfileEventSubject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rxAdapterFactory;
    private final ProfileEventSubject sessionManager;
    private final UnauthorizedListener unauthorizedListener;

    public ErrorHandlingCallAdapterFactory(ProfileEventSubject sessionManager, UnauthorizedListener unauthorizedListener) {
        this.sessionManager = sessionManager;
        this.unauthorizedListener = unauthorizedListener;
        // One RxJava2CallAdapterFactory is created here and reused for every return type Retrofit
        // asks about.
        this.rxAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The delegate alone decides which reactive type is produced; the cast lets the wrapper
        // pass Retrofit's Call straight through to it.
        return new ErrorHandlingCallAdapter<Object>(
                retrofit,
                (CallAdapter<Object, ?>) rxAdapterFactory.get(returnType, annotations, retrofit),
                sessionManager,
                unauthorizedListener);
    }

    private static class ErrorHandlingCallAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> delegate;
        private final ProfileEventSubject sessionManager;
        private final ErrorMapper errorMapper;
        private final UnauthorizedListener unauthorizedListener;

        public ErrorHandlingCallAdapter(Retrofit retrofit, CallAdapter<R, ?> delegate, ProfileEventSubject sessionManager, UnauthorizedListener unauthorizedListener) {
            this.delegate = delegate;
            this.sessionManager = sessionManager;
            // Each adapter builds its own ErrorMapper bound to this Retrofit instance, so error
            // bodies are decoded with the converters the service uses.
            this.errorMapper = new ErrorMapper(retrofit);
            this.unauthorizedListener = unauthorizedListener;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            // The delegate builds the reactive type first and error mapping is layered on top, so
            // it covers any error that type emits.
            Object adaptedCall = delegate.adapt(call);
            if (adaptedCall instanceof Completable) {
                return ((Completable) adaptedCall)
                        .onErrorResumeNext((Function<Throwable, CompletableSource>) throwable -> toCompletableError(throwable));
            }

            if (adaptedCall instanceof Single) {
                return ((Single) adaptedCall)
                        .onErrorResumeNext(throwable -> toSingleError(throwable));
            }

            if (adaptedCall instanceof Observable) {
                return ((Observable) adaptedCall)
                        .onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> toObservableError(throwable));
            }

            // Any other reactive type the delegate returns, such as Flowable or Maybe, is rejected
            // here rather than passed through unmapped.
            throw new IllegalStateException(String.format("%s type is not supported", adaptedCall.getClass().getName()));
        }

        private CompletableSource toCompletableError(Throwable throwable) throws Exception {
            return Completable.error(mapError(throwable));
        }

        private Object toSingleError(Object throwable) throws Exception {
            return Single.error(mapError((Throwable) throwable));
        }

        private ObservableSource toObservableError(Throwable throwable) throws Exception {
            return Observable.error(mapError(throwable));
        }

        /**
         * Runs once per failed request. An unauthorized HttpException2 triggers onUnauthorized and
         * an UnexpectedException triggers emit, but in both cases the same mapped error is still
         * returned to the subscriber.
         */
        private DomainException mapError(Throwable throwable) {
            DomainException systemError = errorMapper.toApiError(throwable);
            if (systemError instanceof HttpException2 && ((HttpException2)systemError).isUnauthorized()) {
                unauthorizedListener.onUnauthorized();
            }
            if (systemError instanceof UnexpectedException) {
                sessionManager.emit();
            }
            return systemError;
        }
    }
}
