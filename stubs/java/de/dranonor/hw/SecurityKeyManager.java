// Stand-in for the outside hardware security-key SDK's manager (not served by Maven Central). No
// NFC/USB key can be had here: presentSoftwareKey() stands for a key being held to the phone and
// hands a software SecurityKey to the registered callbacks, as a discovered key would be.
package de.dranonor.hw;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public final class SecurityKeyManager {
    private static final SecurityKeyManager INSTANCE = new SecurityKeyManager();

    private final List<SecurityKeyCallback> callbacks = new ArrayList<>();
    private Application application;
    private SecurityKeyManagerConfig config;

    public interface SecurityKeyCallback {
        /**
         * @return true when the key was handled
         */
        boolean onSecurityKeyDiscovered(SecurityKey securityKey);
    }

    private SecurityKeyManager() {
    }

    public static SecurityKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, SecurityKeyManagerConfig config) {
        this.application = application;
        this.config = config;
    }

    public synchronized void registerCallback(SecurityKeyCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * A key with the given serial (hex) comes in reach. The last registered callback is asked
     * first; the key goes no further once one has handled it.
     *
     * @return true when a callback handled the key
     */
    public boolean presentSoftwareKey(String serialHex) {
        List<SecurityKeyCallback> current;
        SecurityKey securityKey;
        synchronized (this) {
            if (application == null) {
                throw new IllegalStateException("SecurityKeyManager.init() was not called");
            }
            byte[] aid = ByteString.decodeHex(config.getAidPrefix() + serialHex).toByteArray();
            securityKey = new SecurityKey(application, aid);
            current = new ArrayList<>(callbacks);
        }
        for (int i = current.size() - 1; i >= 0; i--) {
            if (current.get(i).onSecurityKeyDiscovered(securityKey)) {
                return true;
            }
        }
        return false;
    }
}
