// Stand-in for a connected hardware security key of the outside SDK (not served by Maven Central).
// No device can be had: this software key keeps what the card would hold (its encryption key pair
// and PIN) in the app's private preferences under its AID, and answers as a paired key would.
package de.dranonor.hw;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import de.dranonor.hw.pairedkey.PairedSecurityKey;
import de.dranonor.hw.secret.ByteSecret;
import de.dranonor.hw.secret.SecretFactory;
import de.dranonor.hw.storage.PairedPinStorage;
import okio.ByteString;

public class SecurityKey {
    public static final String CIPHER = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    private static final String CARD_PREFERENCES = "dranonor_software_security_keys";
    private static final int PIN_LENGTH = 16;

    private final SharedPreferences card;
    private final byte[] aid;

    SecurityKey(Context context, byte[] aid) {
        this.card = context.getSharedPreferences(CARD_PREFERENCES, Context.MODE_PRIVATE);
        this.aid = aid.clone();
    }

    public byte[] getSecurityKeyAid() {
        return aid.clone();
    }

    /**
     * Puts a new encryption key and a random PIN on the key, keeps the PIN in pinStorage and
     * returns the pairing (AID and public key).
     */
    public PairedSecurityKey setupPairedKey(PairedPinStorage pinStorage) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            ByteSecret pin = SecretFactory.create().randomSecret(PIN_LENGTH);
            String id = ByteString.of(aid).hex();
            card.edit()
                    .putString(id + ".key", Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .putString(id + ".pin", ByteString.of(pin.toByteArray()).hex())
                    .commit();
            pinStorage.putPairedPin(aid, pin);
            return new PairedSecurityKey(aid, keyPair.getPublic().getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot set up the security key", e);
        }
    }

    /**
     * Decrypts data encrypted to this key's public key, once the PIN is verified.
     */
    public byte[] decrypt(byte[] encrypted, ByteSecret pin) throws IOException {
        String id = ByteString.of(aid).hex();
        String storedKey = card.getString(id + ".key", null);
        String storedPin = card.getString(id + ".pin", null);
        if (storedKey == null || storedPin == null) {
            throw new IOException("Security key holds no encryption key");
        }
        if (!MessageDigest.isEqual(ByteString.decodeHex(storedPin).toByteArray(), pin.toByteArray())) {
            throw new IOException("Wrong security key PIN");
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(storedKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encrypted);
        } catch (GeneralSecurityException e) {
            throw new IOException("Security key cannot decrypt", e);
        }
    }
}
