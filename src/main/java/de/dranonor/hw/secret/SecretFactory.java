package de.dranonor.hw.secret;

import java.security.SecureRandom;
import java.util.Arrays;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;

/**
 * A SecretFactory can be used to generate random {@link ByteSecret}s and to derive
 * {@link CharSecret}s from existing secrets.
 */
public class SecretFactory {

    /**
     * One SecureRandom per factory, reused for every secret it generates.
     */
    private SecureRandom random = new SecureRandom();

    public static SecretFactory create() {
        return new SecretFactory();
    }

    private SecretFactory() {
    }

    /**
     * Generate a new random {@link ByteSecret} of the supplied length.
     */
    public ByteSecret randomSecret(int length) {
        // A negative length throws NegativeArraySizeException. A length of 0 gives an empty
        // secret.
        byte[] randombytes = new byte[length];
        random.nextBytes(randombytes);
        // The freshly filled array is wrapped directly. No other reference to it remains here.
        return ByteSecret.wrap(randombytes);
    }

    /**
     * Derive a {@link CharSecret} from a {@link ByteSecret} with HKDF-SHA256 using the supplied
     * length and info parameters. The supplied secret is wiped.
     */
    public CharSecret deriveSecret(ByteSecret secret, String info, int length) {
        byte[] resultBytes = null;
        try {
            // The input secret is wiped at this point, even if derivation fails later.
            resultBytes = secret.toByteArrayAndWipe();
            SHA256Digest digest = new SHA256Digest();
            HKDFBytesGenerator hkdf = new HKDFBytesGenerator(digest);
            // The info string is encoded with the platform default charset, so the same info must
            // encode the same way wherever it is derived.
            hkdf.init(new HKDFParameters(resultBytes, info.getBytes(), null));
            byte[] result = new byte[length];
            // HKDF-SHA256 yields at most 255 * 32 = 8160 bytes. Larger lengths fail in the
            // generator.
            hkdf.generateBytes(result, 0, length);
            return CharSecret.wrap(bytesToChars(result));
        } finally {
            // Zeroes the copy of the input key that was fed to HKDF.
            wipe(resultBytes);
        }
    }

    private void wipe(byte[] resultBytes) {
        if (resultBytes != null) {
            Arrays.fill(resultBytes, (byte) 0);
        }
    }

    private char[] bytesToChars(byte[] resultBytes) {
        try {
            char[] resultChars = new char[resultBytes.length];
            for (int i = 0; i < resultChars.length; ++i) {
                resultChars[i] = (char) resultBytes[i];
            }
            return resultChars;
        } finally {
            // The raw HKDF output is zeroed. Only the char copy survives.
            wipe(resultBytes);
        }
    }
}
