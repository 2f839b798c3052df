/*
 * Holds one immutable set of boolean switches, created once as a static constant, and both static
 * accessors hand out that single instance. Each getter only reads a final field, so no value can
 * change at run time. Nine switches come from constructor arguments in declaration order, while
 * the message-copy switch is fixed to true by its initializer.
 */
package com.evnevik;

/**
 * The app's feature switches, fixed for a build. getInstance and getDefault return the same
 * switches.
 */
public final class FeatureToggle {
    /**
     * Arguments map in constructor order: enabled, newContactInfo, activityStateLogout (false, the
     * only switch off), burnOnRead, burnOnReadShareChange, groupAdmin, hardwareToken,
     * imageInAppViewing, readReceipt. Because all are booleans, swapping two positions compiles
     * and silently swaps the flags.
     */
    private static final FeatureToggle DEFAULT = new FeatureToggle(true, true, false, true, true,
            true, true, true, true);

    private final boolean enabled;
    private final boolean newContactInfoEnabled;
    private final boolean activityStateLogoutEnabled;
    private final boolean burnOnReadEnabled;
    private final boolean burnOnReadShareChangeEnabled;
    private final boolean groupAdminEnabled;
    private final boolean hardwareTokenEnabled;
    private final boolean imageInAppViewingEnabled;
    private final boolean readReceiptEnabled;
    /**
     * Set inline rather than through the constructor, so it is true for any instance.
     */
    private final boolean messageFeatureEnabled = true;

    /**
     * Private, so DEFAULT is the only instance that can exist.
     */
    private FeatureToggle(boolean enabled, boolean newContactInfoEnabled,
                          boolean activityStateLogoutEnabled, boolean burnOnReadEnabled,
                          boolean burnOnReadShareChangeEnabled, boolean groupAdminEnabled,
                          boolean hardwareTokenEnabled, boolean imageInAppViewingEnabled,
                          boolean readReceiptEnabled) {
        this.enabled = enabled;
        this.newContactInfoEnabled = newContactInfoEnabled;
        this.activityStateLogoutEnabled = activityStateLogoutEnabled;
        this.burnOnReadEnabled = burnOnReadEnabled;
        this.burnOnReadShareChangeEnabled = burnOnReadShareChangeEnabled;
        this.groupAdminEnabled = groupAdminEnabled;
        this.hardwareTokenEnabled = hardwareTokenEnabled;
        this.imageInAppViewingEnabled = imageInAppViewingEnabled;
        this.readReceiptEnabled = readReceiptEnabled;
    }

    /**
     * Returns the shared constant, so two calls give the identical object.
     */
    public static FeatureToggle getInstance() {
        return DEFAULT;
    }

    public static FeatureToggle getDefault() {
        return DEFAULT;
    }

    /** Burn-on-read sharing restrictions and the contact actions that go with them. */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNewContactInfoEnabled() {
        return newContactInfoEnabled;
    }

    /** Logging out when the app is sent to the background. */
    public boolean isActivityStateLogoutEnabled() {
        return activityStateLogoutEnabled;
    }

    public boolean isBurnOnReadEnabled() {
        return burnOnReadEnabled;
    }

    public boolean isBurnOnReadShareChangeEnabled() {
        return burnOnReadShareChangeEnabled;
    }

    public boolean isGroupAdminEnabled() {
        return groupAdminEnabled;
    }

    public boolean isHardwareTokenEnabled() {
        return hardwareTokenEnabled;
    }

    public boolean isImageInAppViewingEnabled() {
        return imageInAppViewingEnabled;
    }

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    /** Copying a message's text from the chat context menu. */
    public boolean isMessageFeatureEnabled() {
        return messageFeatureEnabled;
    }
}
