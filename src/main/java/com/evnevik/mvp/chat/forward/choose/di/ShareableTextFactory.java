/*
 * Supplies the shared text on each get by calling ForwardMessageModule.provideShareableText
 * through provideValue and provideText.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import dagger.internal.Factory;

public final class ShareableTextFactory implements Factory<String> {
    private final ForwardMessageModule module;

    public String provideInstance() {
        return provideValue(module);
    }

    public static String provideValue(ForwardMessageModule module) {
        return provideText(module);
    }

    public static ShareableTextFactory create(ForwardMessageModule module) {
        return new ShareableTextFactory(module);
    }

    public static String provideText(ForwardMessageModule module) {
        // No null check, unlike the sibling factories: a missing text extra comes through as null.
        return module.provideShareableText();
    }

    public ShareableTextFactory(ForwardMessageModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance();
    }
}
