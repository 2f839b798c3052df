/*
 * Factory that exposes LoginChooseModule.provideParam as a LoginChooseParam provider. get, provide
 * and provideParam all delegate to checkParam, which throws NullPointerException if the module
 * returns null.
 */
package com.evnevik.mvp.login.choose.di;

import dagger.internal.Preconditions;

import com.evnevik.mvp.login.choose.param.LoginChooseParam;

public final class LoginChooseParamFactory implements dagger.internal.Factory<LoginChooseParam> {

    private final LoginChooseModule module;

    public LoginChooseParamFactory(LoginChooseModule module) {
        this.module = module;
    }

    @Override
    public LoginChooseParam get() {
        return provide();
    }

    public LoginChooseParam provide() {
        return provideParam(module);
    }

    public static LoginChooseParam provideParam(LoginChooseModule instance) {
        return checkParam(instance);
    }

    public static LoginChooseParamFactory create(LoginChooseModule module) {
        return new LoginChooseParamFactory(module);
    }

    /**
     * Nothing is cached: each call asks the module again, which in turn reads the activity's
     * Intent extra again.
     */
    public static LoginChooseParam checkParam(LoginChooseModule instance) {
        return Preconditions.checkNotNull(instance.provideParam(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
