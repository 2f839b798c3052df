/*
 * Dagger factory with one shared instance, built in the static block, that creates a new
 * BurnOnReadViewModel on every get.
 */
package com.evnevik.mvp.chat.burnonread;

public final class BurnOnReadViewModelFactory implements dagger.internal.Factory<BurnOnReadViewModel>
{
    private static final BurnOnReadViewModelFactory INSTANCE;

    @Override
    public BurnOnReadViewModel get() {
        return this.createInstance();
    }

    public BurnOnReadViewModel createInstance() {

        // No caching, so two calls give two separate view models.
        return BurnOnReadViewModelFactory.newInstance();
    }

    public static BurnOnReadViewModel newInstance() {

        return new BurnOnReadViewModel();
    }

    public static BurnOnReadViewModelFactory getInstance() {

        return INSTANCE;
    }

    static {

        BurnOnReadViewModelFactory factory = new BurnOnReadViewModelFactory();
        INSTANCE = factory;
    }
}
