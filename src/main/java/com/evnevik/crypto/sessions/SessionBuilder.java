/*
 * Turns handshake parameters into an initialized session. Both roles first call agreeSecrets,
 * which concatenates a 32-byte prefix of 0xFF with three or four key agreements chosen by role,
 * then runs one key derivation to get a root key and a chain key. The initiator also generates an
 * ephemeral key pair, combines the derived root key with the peer's core key to get the root key
 * and sending chain it keeps, and registers the first chain key as a receiving chain. The
 * responder uses the first chain key directly as its sending chain, paired with its own core key
 * pair.
 */
package com.evnevik.crypto.sessions;

import com.evnevik.crypto.bytes.ByteUtilsKt;
import com.evnevik.crypto.DerivedKeys;
import com.evnevik.crypto.KeyAgreement;
import com.evnevik.crypto.KeyDerivationFunction;
import com.evnevik.crypto.handshake.AliceParameters;
import com.evnevik.crypto.handshake.BobParameters;
import com.evnevik.crypto.handshake.CryptoParameters;
import com.evnevik.crypto.keys.ChainKey;
import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.keys.RootAndChainKey;
import com.evnevik.crypto.keys.RootKey;
import com.evnevik.crypto.keys.SendingChain;
import com.evnevik.util.crypto.CryptoException;
import com.evnevik.crypto.registry.ServiceRegistry;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class SessionBuilder {
    private final KeyAgreement keyAgreement;
    private final KeyDerivationFunction keyDerivation;

    public SessionBuilder(KeyAgreement keyAgreement, KeyDerivationFunction keyDerivation) {
        Intrinsics.checkParameterIsNotNull(keyAgreement, "keyAgreement");
        Intrinsics.checkParameterIsNotNull(keyDerivation, "keyDerivation");
        this.keyAgreement = keyAgreement;
        this.keyDerivation = keyDerivation;
    }

    /**
     * Takes both primitives from the global ServiceRegistry instance.
     */
    public SessionBuilder() {
        this(ServiceRegistry.instance.getKeyAgreement(), ServiceRegistry.instance.getKeyDerivationFunction());
    }

    /**
     * Each call generates a new key pair, which becomes our ephemeral ratchet key before
     * sendInitiate runs.
     */
    public final void initiate(SessionState session, int sessionVersion, AliceParameters parameters) throws Throwable {
        Intrinsics.checkParameterIsNotNull(session, "session");
        Intrinsics.checkParameterIsNotNull(parameters, "parameters");
        this.sendInitiate(session, sessionVersion, parameters, this.keyAgreement.generateKeyPair());
    }

    /**
     * The session version is written first, then the session state is replaced as a whole; no
     * receiving chain is added on this side.
     */
    public final void initiateFromPreKey(com.evnevik.crypto.sessions.SessionState session, int sessionVersion, BobParameters parameters) throws Throwable {
        Intrinsics.checkParameterIsNotNull(session, "session");
        Intrinsics.checkParameterIsNotNull(parameters, "parameters");
        session.setSessionVersion(sessionVersion);
        RootAndChainKey rootAndChainKey = this.agreeSecrets(parameters);
        IdentityKey theirIdentityKey = parameters.getTheirIdentityKey();
        PublicKey ourIdentityPublicKey = parameters.getOurIdentityKeyPair().getPublicKey();
        IdentityKey ourIdentityKey = new IdentityKey(ourIdentityPublicKey);
        RootKey rootKey = rootAndChainKey.getRootKey();
        ChainKey chainKey = rootAndChainKey.getChainKey();
        KeyPair ourCoreKey = parameters.getOurCoreKey();
        SendingChain sendingChain = new SendingChain(ourCoreKey, chainKey);
        session.setSessionState(new InitializedSessionState(theirIdentityKey, ourIdentityKey, rootKey, sendingChain));
    }

    private final void sendInitiate(com.evnevik.crypto.sessions.SessionState session, int sessionVersion, AliceParameters parameters, KeyPair ourEphemeralKey) throws Throwable {
        session.setSessionVersion(sessionVersion);
        RootAndChainKey agreed = this.agreeSecrets(parameters);
        // The agreed root key is not stored itself; it is combined with the peer's core key and
        // our ephemeral key to derive the root key and sending chain key that are actually kept.
        RootAndChainKey sendingKeys = agreed.getRootKey().createChain(parameters.getTheirCoreKey(), ourEphemeralKey);
        session.setSessionState(new InitializedSessionState(parameters.getTheirIdentityKey(), new IdentityKey(parameters.getOurIdentityKeyPair().getPublicKey()), sendingKeys.getRootKey(), new SendingChain(ourEphemeralKey, sendingKeys.getChainKey())));
        // The first agreed chain key is registered as a receiving chain under the peer's core key.
        session.addReceiverChain(parameters.getTheirCoreKey(), agreed.getChainKey());
    }

    private final RootAndChainKey deriveKeys(byte[] secret) {
        // The derivation uses the fixed info bytes and a constant four-byte third argument; the
        // cipher-key part becomes the root key and the MAC-key part the chain key, created with 0
        // as its second argument.
        DerivedKeys derivedKeys = this.keyDerivation.deriveKeys(secret, KdfInfo.getInfo(), new byte[]{0, 0, 0, 0});
        return new RootAndChainKey(new RootKey(derivedKeys.cipherKey()), new ChainKey(derivedKeys.macKey(), 0));
    }

    private final RootAndChainKey agreeSecrets(CryptoParameters parameters) throws Throwable {
        // secretList is the same boxed list seen as a raw Collection for addAll; secretParamsList
        // is turned back into a byte array at the end.
        ArrayList<Byte> secretParamsList = new ArrayList<>();
        Collection secretList = secretParamsList;
        // 32 bytes of 0xFF precede the agreed secrets
        byte[] discontinuityBytes = ByteUtilsKt.repeatByte((byte) 255, 32);
        secretList.addAll(ArraysKt.toList(discontinuityBytes));
        // Initiator order: their signed init key with our identity, their identity with our base
        // key, their signed init key with our base key, then optionally their one-time key with
        // our base key. The responder branch pairs the same keys from the other side in the same
        // order, so both concatenations line up when agree gives the same output from either side.
        if (parameters instanceof AliceParameters) {
            AliceParameters params = (AliceParameters) parameters;
            byte[] agreement = this.keyAgreement.agree(params.getTheirSignedInitKey(), params.getOurIdentityKeyPair());
            secretList.addAll(ArraysKt.toList(agreement));
            agreement = this.keyAgreement.agree(params.getTheirIdentityKey().getPublicKey(), params.getOurBaseKey());
            secretList.addAll(ArraysKt.toList(agreement));
            agreement = this.keyAgreement.agree(params.getTheirSignedInitKey(), params.getOurBaseKey());
            secretList.addAll(ArraysKt.toList(agreement));
            PublicKey theirOneTimeInitKey = params.getTheirOneTimeInitKey();
            // With no one-time key only three agreements follow the prefix; with 32-byte agreement
            // outputs the secret is 128 bytes rather than 160.
            if (theirOneTimeInitKey != null) {
                agreement = this.keyAgreement.agree(theirOneTimeInitKey, params.getOurBaseKey());
                secretList.addAll(ArraysKt.toList(agreement));
            }
        } else {

            // Any CryptoParameters other than these two subclasses is rejected before any
            // agreement runs.
            if (!(parameters instanceof BobParameters)) {
                throw new CryptoException("Parameters type not supported");
            }
            BobParameters params = (BobParameters) parameters;
            byte[] agreement = this.keyAgreement.agree(params.getTheirIdentityKey().getPublicKey(), params.getOurSignedInitKey());
            secretList.addAll(ArraysKt.toList(agreement));
            agreement = this.keyAgreement.agree(params.getTheirBaseKey(), params.getOurIdentityKeyPair());
            secretList.addAll(ArraysKt.toList(agreement));
            agreement = this.keyAgreement.agree(params.getTheirBaseKey(), params.getOurSignedInitKey());
            secretList.addAll(ArraysKt.toList(agreement));
            KeyPair ourOneTimeInitKey = params.getOurOneTimeInitKey();
            if (ourOneTimeInitKey != null) {
                agreement = this.keyAgreement.agree(params.getTheirBaseKey(), ourOneTimeInitKey);
                secretList.addAll(ArraysKt.toList(agreement));
            }
        }

        return this.deriveKeys(CollectionsKt.toByteArray(secretParamsList));
    }
}
