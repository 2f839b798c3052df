/*
 * Creates numbered init key records and a signed key from one key agreement, either injected or
 * taken from the service registry.
 */
package com.evnevik.data.initkeybundle;

import com.evnevik.crypto.keys.InitKeyRecord;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.SignedInitKey;
import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.registry.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public class InitKeyGenerator {
    private final KeyAgreement generator;

    public InitKeyGenerator(KeyAgreement generator) {
        this.generator = generator;
    }

    public InitKeyGenerator() {
        this.generator = ServiceRegistry.instance.getKeyAgreement();
    }

    public List<InitKeyRecord> generateInitKeys(int offset, int batchSize) {
        final List<InitKeyRecord> records = new ArrayList<>();
        for (int i = 0; i < batchSize; i++) {
            KeyPair keyPair = generator.generateKeyPair();
            // Ids start one past offset: offset 10 with batchSize 3 gives ids 11, 12 and 13;
            // batchSize 0 or less gives an empty list.
            records.add(new InitKeyRecord(offset + i + 1, keyPair));
        }
        return records;
    }

    public SignedInitKey generateSignedPreKey(KeyPair identityKeyPair) {
        KeyPair keyPair = generator.generateKeyPair();
        // Signs the serialized public key with the identity pair; the result always has id 0 and
        // the current wall-clock time.
        byte[] signature = generator.sign(keyPair.getPublicKey().serialize(), identityKeyPair);
        return new SignedInitKey(0, keyPair, signature, System.currentTimeMillis());
    }
}
