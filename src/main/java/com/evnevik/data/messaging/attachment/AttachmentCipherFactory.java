/*
 * Dagger factory held as a single shared instance; get, provide and newCipher each return a new
 * AttachmentCipher, which has no fields.
 */
package com.evnevik.data.messaging.attachment;

import dagger.internal.Factory;

public final class AttachmentCipherFactory implements Factory<AttachmentCipher> {
    private static final AttachmentCipherFactory INSTANCE = new AttachmentCipherFactory();

    @Override
    public AttachmentCipher get() {
        return provide();
    }

    public static AttachmentCipherFactory getInstance() {
        return INSTANCE;
    }

    public AttachmentCipher provide() {
        return newCipher();
    }

    public static AttachmentCipher newCipher() {
        return new AttachmentCipher();
    }
}
