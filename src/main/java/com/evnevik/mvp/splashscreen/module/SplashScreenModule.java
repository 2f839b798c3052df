/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.evnevik.mvp.splashscreen.module;

public class SplashScreenModule {

}
