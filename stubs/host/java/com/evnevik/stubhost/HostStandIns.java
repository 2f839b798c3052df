package com.evnevik.stubhost;

import java.security.Security;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Installs the stand-ins for what the Robolectric host lacks and a device has (the Android
 * Keystore) before the first test runs; surefire starts it as a run listener (pom.xml).
 */
public class HostStandIns extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }
}
