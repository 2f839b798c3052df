/*
 * Contract for injecting a LoginChooseActivity's fields from a dependency graph.
 */
package com.evnevik.mvp.login.choose.di;

import com.evnevik.mvp.login.choose.LoginChooseActivity;

public interface LoginChooseInjector {

    void injectActivity(LoginChooseActivity activity);

}
