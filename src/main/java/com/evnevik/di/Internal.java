package com.evnevik.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the app's encrypted SharedPreferences (AppModule.provideAppSharedPreferences).
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Internal {
}
