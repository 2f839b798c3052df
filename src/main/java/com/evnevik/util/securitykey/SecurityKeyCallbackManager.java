package com.evnevik.util.securitykey;

import java.util.ArrayList;
import java.util.List;

import de.dranonor.hw.SecurityKey;
import de.dranonor.hw.SecurityKeyManager;

/**
 * The one callback the app registers with the security-key manager. A discovered key goes to the
 * screen that registered last (for example the pairing screen); when no screen takes it, the
 * token handler set at start-up gets it.
 */
public class SecurityKeyCallbackManager implements SecurityKeyManager.SecurityKeyCallback {

    private final List<SecurityKeyManager.SecurityKeyCallback> callbacks = new ArrayList<>();
    private SecurityKeyManager.SecurityKeyCallback tokenHandler;

    public synchronized void register(SecurityKeyManager.SecurityKeyCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(SecurityKeyManager.SecurityKeyCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized void setTokenHandler(SecurityKeyManager.SecurityKeyCallback tokenHandler) {
        this.tokenHandler = tokenHandler;
    }

    @Override
    public boolean onSecurityKeyDiscovered(SecurityKey securityKey) {
        List<SecurityKeyManager.SecurityKeyCallback> current;
        SecurityKeyManager.SecurityKeyCallback handler;
        synchronized (this) {
            current = new ArrayList<>(callbacks);
            handler = tokenHandler;
        }
        for (int i = current.size() - 1; i >= 0; i--) {
            if (current.get(i).onSecurityKeyDiscovered(securityKey)) {
                return true;
            }
        }
        return handler != null && handler.onSecurityKeyDiscovered(securityKey);
    }
}
