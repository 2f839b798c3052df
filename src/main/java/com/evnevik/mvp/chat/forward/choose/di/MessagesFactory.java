/*
 * Supplies the list of original messages to forward by calling
 * ForwardMessageModule.provideMessages on each get, via provideInstance, provideValue and
 * provideNonNull.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import com.evnevik.mvp.common.OriginalMessageParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MessagesFactory implements Factory<List<OriginalMessageParam>> {
    private final ForwardMessageModule module;

    public List<OriginalMessageParam> provideInstance() {
        return provideValue(module);
    }

    public static List<OriginalMessageParam> provideValue(ForwardMessageModule module) {
        return provideNonNull(module);
    }

    public static MessagesFactory create(ForwardMessageModule module) {
        return new MessagesFactory(module);
    }

    public static List<OriginalMessageParam> provideNonNull(ForwardMessageModule module) {
        // The module already maps a missing extra to a one-element list holding
        // OriginalMessageParam.getEMPTY(), so checkNotNull only guards against a null from that
        // method itself.
        return Preconditions.checkNotNull( module.provideMessages(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public MessagesFactory(ForwardMessageModule module) {
        this.module = module;
    }

    @Override
    public List<OriginalMessageParam> get() {
        return provideInstance();
    }
}
