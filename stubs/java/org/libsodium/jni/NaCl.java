// Stand-in for org.libsodium.jni.NaCl of libsodium-jni, whose native library is built for Android
// only. Pure Java, so it runs the same on every host; the work is done by Sodium below.
package org.libsodium.jni;

public class NaCl {
    private static final Sodium SODIUM = new Sodium();

    /**
     * The real class loads the native library here; this one has nothing to load.
     */
    public static Sodium sodium() {
        return SODIUM;
    }
}
