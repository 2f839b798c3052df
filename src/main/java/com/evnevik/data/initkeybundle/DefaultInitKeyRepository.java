/*
 * Assembles the key bundle that describes this device's keys: one-time init keys, a signed init
 * key and the identity public key, all Base64-encoded. createInitKeys generates a fresh batch of
 * init keys, stores each in the pre-key store and then generates and stores a new signed init key.
 * createBundle instead reads back whatever init keys are already stored and loads the signed key,
 * generating one only if loading throws. Both paths end in buildBundle, and both use the profile's
 * suggested signed-key id for storing and advertising the signed key, so a bundle built later can
 * find the key stored earlier.
 */
package com.evnevik.data.initkeybundle;

import com.evnevik.crypto.keys.InitKeyRecord;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.SignedInitKey;
import com.evnevik.crypto.registry.ServiceRegistry;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;
import com.evnevik.data.model.IndexedRecord;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.domain.keybundle.model.InitKeyAttribute;
import com.evnevik.domain.keybundle.model.InitKeyBundle;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.util.HexUtils;
import com.evnevik.util.exceptions.StateException;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class DefaultInitKeyRepository implements InitKeyBundleSource {
    private final PreKeyStore preKeyStore;
    private final SignedPreKeyStore signedInitKeyStore;
    private final IdentityKeyStore identityKeyProvider;
    private final InitKeyGenerator initKeyApi;

    public DefaultInitKeyRepository(PreKeyStore preKeyStore,
                                    SignedPreKeyStore signedInitKeyStore,
                                    IdentityKeyStore identityKeyProvider,
                                    InitKeyGenerator initKeyApi) {
        this.preKeyStore = preKeyStore;
        this.signedInitKeyStore = signedInitKeyStore;
        this.identityKeyProvider = identityKeyProvider;
        this.initKeyApi = initKeyApi;
    }

    @Override
    public int getInitKeyCount() {
        return this.preKeyStore.getPreKeyCount();
    }

    @Override
    public InitKeyBundle createInitKeys(LoggedInUser user) {
        // Each generated record is stored before its attribute is built, so if storing throws
        // partway, records already stored stay in the store while no bundle is returned.
        List<InitKeyRecord> entities = initKeyApi.generateInitKeys(1, 100);
        List<InitKeyAttribute> attributes = new ArrayList<>(entities.size());
        for (InitKeyRecord rec : entities) {
            // The record's own id becomes the store index, which is what lets createBundle later
            // publish the same public id for this key via getIndex.
            IndexedRecord recMsg = new IndexedRecord.Builder()
                    .withIndex(rec.getId())
                    .withContent(rec)
                    .build();
            preKeyStore.storePreKey(recMsg);

            byte[] pubKey = rec.getKeyPair().getPublicKey().serialize();
            Timber.v("Stored initkey %d, public key %s, %s", rec.getId(), HexUtils.toHex(pubKey),
                    Base64Codec.instance.encodeBytes(pubKey));
            attributes.add(toDomainInitKey(rec));
        }

        // This id is both the storage key passed to storeSignedPreKey and the id published in the
        // bundle; they must match for the load in createBundle to find the key.
        final String signedInitKeyId = user.getProfile().getSuggestedSignedInitKeyPublicId();
        final SignedInitKey signedInitKey = generateSignedInitKey(signedInitKeyId);
        return buildBundle(user, attributes, signedInitKey, signedInitKeyId);
    }

    @Override
    public InitKeyBundle createBundle(LoggedInUser user) {

        // An empty store gives a bundle with an empty attribute list rather than an error.
        List<IndexedRecord> entities = preKeyStore.getPreKeys();
        List<InitKeyAttribute> attributes = new ArrayList<>(entities.size());
        for (IndexedRecord rec : entities) {
            byte[] pubKey = rec.getContent().getKeyPair().getPublicKey().serialize();
            attributes.add(toDomainInitKeyFromStored(rec, pubKey));
        }

        final String signedInitKeyId = user.getProfile().getSuggestedSignedInitKeyPublicId();
        SignedInitKey signedInitKey;
        // Any exception from loading, not only a missing key, leads to a new signed key stored
        // under the same id; if that generation also fails, StateException propagates.
        try {
            signedInitKey = signedInitKeyStore.loadSignedPreKey(signedInitKeyId);
        } catch (Exception e) {
            Timber.e(e, "Cannot load SignedInitKey, generating a new one #%s", signedInitKeyId);
            signedInitKey = generateSignedInitKey(user.getProfile().getSuggestedSignedInitKeyPublicId());
        }
        return buildBundle(user, attributes, signedInitKey, signedInitKeyId);
    }

    @Override
    public void addGeneratedInitKey() {
        Timber.i("Generating and storing InitKey");
        // The content id is -1 and the builder is given no index, so this key's id does not come
        // from the record as it does in createInitKeys.
        IndexedRecord rec = new IndexedRecord.Builder()
                .withContent(new InitKeyRecord(-1,
                        ServiceRegistry.instance.getKeyAgreement().generateKeyPair()))
                .build();
        preKeyStore.storePreKey(rec);
    }

    private InitKeyAttribute toDomainInitKey(InitKeyRecord rec) {
        byte[] initKeyPublicValue = rec.getKeyPair().getPublicKey().serialize();
        return new InitKeyAttribute.InitKeyAttributeBuilder()
                .setPublicId(rec.getId())
                .setPublicValue(Base64Codec.instance.encodeBytes(initKeyPublicValue))
                .build();
    }

    private InitKeyAttribute toDomainInitKeyFromStored(IndexedRecord rec,
                                                       byte[] pubKey) {

        return new InitKeyAttribute.InitKeyAttributeBuilder()
                .setPublicId(rec.getIndex())
                .setPublicValue(Base64Codec.instance.encodeBytes(pubKey))
                .build();
    }

    /**
     * The identity key pair is read from the store on every call rather than cached, and the
     * multicast id comes from the user's device.
     */
    private InitKeyBundle buildBundle(LoggedInUser user,
                                      List<InitKeyAttribute> initKeyPublics,
                                      SignedInitKey signedInitKey,
                                      String signedInitKeyId) {

        //noinspection UnnecessaryLocalVariable
        InitKeyBundle bundle = new InitKeyBundle.InitKeyBundleBuilder()
                .setProfileId(user.getProfile().getId())
                .setMulticastId(user.getDevice().getMulticastId())
                .setIdentityKey(Base64Codec.instance.encodeBytes(
                        identityKeyProvider.getIdentityKeyPair().getPublicKey().serialize()))
                .setSignedInitKeyPublicId(signedInitKeyId)
                .setSignedInitKeyPublicValue(Base64Codec.instance.encodeBytes(
                        signedInitKey.getInitKeyRecord().getKeyPair().getPublicKey().serialize()))
                .setSignedInitKeySignature(Base64Codec.instance.encodeBytes(signedInitKey.getSignature()))
                .setInitKeyAttributes(initKeyPublics)
                .build();

        return bundle;
    }

    /**
     * Signs with the identity key pair and stores the result under the given id; every failure is
     * wrapped in StateException, so the method never returns null.
     */
    private SignedInitKey generateSignedInitKey(String signedInitKeyId) {
        KeyPair identityKeyPair = identityKeyProvider.getIdentityKeyPair();
        SignedInitKey sk;
        try {
            sk = initKeyApi.generateSignedPreKey(identityKeyPair);
            signedInitKeyStore.storeSignedPreKey(signedInitKeyId, sk);
        } catch (Exception e) {
            Timber.e(e, "Cannot generate SignedInitKey");
            throw new StateException(e);
        }
        return sk;
    }
}
