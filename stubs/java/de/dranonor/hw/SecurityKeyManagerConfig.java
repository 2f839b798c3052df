// Part of the stand-in for the outside hardware security-key SDK (not served by Maven Central):
// the settings the app hands to SecurityKeyManager.init.
package de.dranonor.hw;

public final class SecurityKeyManagerConfig {
    private final String aidPrefix;

    private SecurityKeyManagerConfig(String aidPrefix) {
        this.aidPrefix = aidPrefix;
    }

    /**
     * Hex AID prefix of the card application that the app talks to.
     */
    public String getAidPrefix() {
        return aidPrefix;
    }

    public static final class Builder {
        private String aidPrefix = "";

        public Builder setAidPrefix(String aidPrefixHex) {
            this.aidPrefix = aidPrefixHex;
            return this;
        }

        public SecurityKeyManagerConfig build() {
            return new SecurityKeyManagerConfig(aidPrefix);
        }
    }
}
