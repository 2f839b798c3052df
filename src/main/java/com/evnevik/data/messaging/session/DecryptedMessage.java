/*
 * Immutable pair of decrypted text and the CipherParams (key and IV) recovered while decrypting
 * it, produced by SessionCipher and read by MessageRepository.
 */
package com.evnevik.data.messaging.session;

import com.evnevik.domain.conversations.models.CipherParams;

public class DecryptedMessage {
    private final String content;
    private final CipherParams header;

    public DecryptedMessage(String content, CipherParams header) {
        this.content = content;
        this.header = header;
    }

    public String getContent() {
        return content;
    }

    public CipherParams getHeader() {
        return header;
    }
}
