/*
 * Holds a fixed snapshot of an OpenPGP card's capabilities as an immutable value: its application
 * id, historical bytes, key fingerprints, password status bytes, per-slot key formats, feature
 * flags and optional maximum command and response lengths. The nested Builder collects these
 * values through chained setters. Its build method checks that every required value was set, and
 * only then calls the private constructor, so a built instance never holds null in its required
 * fields. equals and hashCode compare and hash arrays by content and the other fields by value, so
 * this object can be compared with any OpenPgpCapabilities.
 */
package de.dranonor.hw.openpgp;

import java.util.Arrays;

import de.dranonor.hw.openpgp.format.KeyFormat;

/**
 * Instances come from the nested Builder, because the constructor is private.
 */
final class OpenPgpCapabilitiesValue extends OpenPgpCapabilities {
    /**
     * Arrays are kept as the references given to the builder, and the getters return those same
     * references, so equals and hashCode follow their current contents.
     */
    private final byte[] aid;
    private final byte[] historicalBytes;
    /**
     * The three fingerprints may be null, because their setters accept null and build does not
     * require them; Arrays.equals and Arrays.hashCode handle null.
     */
    private final byte[] fingerprintSign;
    private final byte[] fingerprintEncrypt;
    private final byte[] fingerprintAuth;
    private final byte[] pwStatusBytes;
    /**
     * Key formats are never null in a built instance: their setters throw NullPointerException and
     * build rejects unset ones. That is why equals and hashCode can call their methods directly.
     */
    private final KeyFormat signKeyFormat;
    private final KeyFormat encryptKeyFormat;
    private final KeyFormat authKeyFormat;
    private final boolean hasKeyImport;
    private final boolean attributesChangable;
    private final boolean hasSM;
    private final boolean hasAesSm;
    private final boolean hasScp11bSm;
    /**
     * Optional limits, where null means no value was set; equals and hashCode handle null
     * explicitly.
     */
    private final Integer maxCmdLen;
    private final Integer maxRspLen;

    /**
     * Called from Builder.build after the required values have been checked; the boolean arguments
     * are unboxed from the builder's Boolean fields.
     */
    private OpenPgpCapabilitiesValue(byte[] aid, byte[] historicalBytes,
                                     byte[] fingerprintSign, byte[] fingerprintEncrypt, byte[] fingerprintAuth,
                                     byte[] pwStatusBytes,
                                     KeyFormat signKeyFormat, KeyFormat encryptKeyFormat, KeyFormat authKeyFormat,
                                     boolean hasKeyImport, boolean attributesChangable, boolean hasSM, boolean hasAesSm,
                                     boolean hasScp11bSm, Integer maxCmdLen, Integer maxRspLen) {
        this.aid = aid;
        this.historicalBytes = historicalBytes;
        this.fingerprintSign = fingerprintSign;
        this.fingerprintEncrypt = fingerprintEncrypt;
        this.fingerprintAuth = fingerprintAuth;
        this.pwStatusBytes = pwStatusBytes;
        this.signKeyFormat = signKeyFormat;
        this.encryptKeyFormat = encryptKeyFormat;
        this.authKeyFormat = authKeyFormat;
        this.hasKeyImport = hasKeyImport;
        this.attributesChangable = attributesChangable;
        this.hasSM = hasSM;
        this.hasAesSm = hasAesSm;
        this.hasScp11bSm = hasScp11bSm;
        this.maxCmdLen = maxCmdLen;
        this.maxRspLen = maxRspLen;
    }

    @Override
    public byte[] getAid() {
        // Returned without copying, as are the other array getters.
        return aid;
    }

    @Override
    public byte[] getHistoricalBytes() {
        return historicalBytes;
    }

    @Override
    public byte[] getFingerprintSign() {
        return fingerprintSign;
    }

    @Override
    public byte[] getFingerprintEncrypt() {
        return fingerprintEncrypt;
    }

    @Override
    public byte[] getFingerprintAuth() {
        return fingerprintAuth;
    }

    @Override
    public byte[] getPwStatusBytes() {
        return pwStatusBytes;
    }

    @Override
    public KeyFormat getSignKeyFormat() {
        return signKeyFormat;
    }

    @Override
    public KeyFormat getEncryptKeyFormat() {
        return encryptKeyFormat;
    }

    @Override
    public KeyFormat getAuthKeyFormat() {
        return authKeyFormat;
    }

    @Override
    boolean getHasKeyImport() {
        return hasKeyImport;
    }

    @Override
    public boolean getAttributesChangable() {
        return attributesChangable;
    }

    @Override
    boolean getHasSM() {
        return hasSM;
    }

    @Override
    boolean getHasAesSm() {
        return hasAesSm;
    }

    @Override
    public boolean getHasScp11bSm() {
        return hasScp11bSm;
    }

    @Override
    Integer getMaxCmdLen() {
        return maxCmdLen;
    }

    @Override
    Integer getMaxRspLen() {
        return maxRspLen;
    }

    @Override
    public String toString() {
        // Arrays print as lists of signed decimal bytes, so a byte 0xD2 shows as -46; the label
        // uses the base type name.
        return "OpenPgpCapabilities{"
                + "aid=" + Arrays.toString(aid)
                + ", historicalBytes=" + Arrays.toString(historicalBytes)
                + ", fingerprintSign=" + Arrays.toString(fingerprintSign)
                + ", fingerprintEncrypt=" + Arrays.toString(fingerprintEncrypt)
                + ", fingerprintAuth=" + Arrays.toString(fingerprintAuth)
                + ", pwStatusBytes=" + Arrays.toString(pwStatusBytes)
                + ", signKeyFormat=" + signKeyFormat
                + ", encryptKeyFormat=" + encryptKeyFormat
                + ", authKeyFormat=" + authKeyFormat
                + ", hasKeyImport=" + hasKeyImport
                + ", attributesChangable=" + attributesChangable
                + ", hasSM=" + hasSM
                + ", hasAesSm=" + hasAesSm
                + ", hasScp11bSm=" + hasScp11bSm
                + ", maxCmdLen=" + maxCmdLen
                + ", maxRspLen=" + maxRspLen
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The identity check skips all field comparisons when both references are the same object.
        if (o == this) {
            return true;
        }
        // Any OpenPgpCapabilities is accepted, not only this class. When the other object is also
        // an instance of this class, its array fields are read directly; otherwise they are read
        // through its getters.
        if (o instanceof OpenPgpCapabilities) {
            OpenPgpCapabilities that = (OpenPgpCapabilities) o;
            // Arrays are compared by content, and two null fingerprints count as equal. Key
            // formats use their own equals, booleans compare with ==, and the nullable lengths
            // match when both are null or when both are equal.
            return (Arrays.equals(this.aid, ((that instanceof OpenPgpCapabilitiesValue) ? ((OpenPgpCapabilitiesValue) that).aid : that.getAid())))
                    && (Arrays.equals(this.historicalBytes, ((that instanceof OpenPgpCapabilitiesValue) ? ((OpenPgpCapabilitiesValue) that).historicalBytes : that.getHistoricalBytes())))
                    && (Arrays.equals(this.fingerprintSign, ((that instanceof OpenPgpCapabilitiesValue) ? ((OpenPgpCapabilitiesValue) that).fingerprintSign : that.getFingerprintSign())))
                    && (Arrays.equals(this.fingerprintEncrypt, ((that instanceof OpenPgpCapabilitiesValue) ? ((OpenPgpCapabilitiesValue) that).fingerprintEncrypt : that.getFingerprintEncrypt())))
                    && (Arrays.equals(this.fingerprintAuth, ((that instanceof OpenPgpCapabilitiesValue) ? ((OpenPgpCapabilitiesValue) that).fingerprintAuth : that.getFingerprintAuth())))
                    && (Arrays.equals(this.pwStatusBytes, ((that instanceof OpenPgpCapabilitiesValue) ? ((OpenPgpCapabilitiesValue) that).pwStatusBytes : that.getPwStatusBytes())))
                    && (this.signKeyFormat.equals(that.getSignKeyFormat()))
                    && (this.encryptKeyFormat.equals(that.getEncryptKeyFormat()))
                    && (this.authKeyFormat.equals(that.getAuthKeyFormat()))
                    && (this.hasKeyImport == that.getHasKeyImport())
                    && (this.attributesChangable == that.getAttributesChangable())
                    && (this.hasSM == that.getHasSM())
                    && (this.hasAesSm == that.getHasAesSm())
                    && (this.hasScp11bSm == that.getHasScp11bSm())
                    && ((this.maxCmdLen == null) ? (that.getMaxCmdLen() == null) : this.maxCmdLen.equals(that.getMaxCmdLen()))
                    && ((this.maxRspLen == null) ? (that.getMaxRspLen() == null) : this.maxRspLen.equals(that.getMaxRspLen()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing in that field's hash,
        // so the order of the fields changes the result. For example, with an empty aid array
        // Arrays.hashCode gives 1, so after the first field h = 1 * 1000003 ^ 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= Arrays.hashCode(aid);
        h *= 1000003;
        h ^= Arrays.hashCode(historicalBytes);
        h *= 1000003;
        h ^= Arrays.hashCode(fingerprintSign);
        h *= 1000003;
        h ^= Arrays.hashCode(fingerprintEncrypt);
        h *= 1000003;
        h ^= Arrays.hashCode(fingerprintAuth);
        h *= 1000003;
        h ^= Arrays.hashCode(pwStatusBytes);
        h *= 1000003;
        h ^= signKeyFormat.hashCode();
        h *= 1000003;
        h ^= encryptKeyFormat.hashCode();
        h *= 1000003;
        h ^= authKeyFormat.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h ^= hasKeyImport ? 1231 : 1237;
        h *= 1000003;
        h ^= attributesChangable ? 1231 : 1237;
        h *= 1000003;
        h ^= hasSM ? 1231 : 1237;
        h *= 1000003;
        h ^= hasAesSm ? 1231 : 1237;
        h *= 1000003;
        h ^= hasScp11bSm ? 1231 : 1237;
        h *= 1000003;
        // A null limit contributes 0, consistent with equals, where two nulls are equal.
        h ^= (maxCmdLen == null) ? 0 : maxCmdLen.hashCode();
        h *= 1000003;
        h ^= (maxRspLen == null) ? 0 : maxRspLen.hashCode();
        return h;
    }

    /**
     * Collects the values for one instance; each setter returns the builder for chaining, and
     * build succeeds only once every required value has been set.
     */
    static final class Builder extends OpenPgpCapabilitiesBuilder {
        private byte[] aid;
        private byte[] historicalBytes;
        private byte[] fingerprintSign;
        private byte[] fingerprintEncrypt;
        private byte[] fingerprintAuth;
        private byte[] pwStatusBytes;
        private KeyFormat signKeyFormat;
        private KeyFormat encryptKeyFormat;
        private KeyFormat authKeyFormat;
        /**
         * Boxed so that build can tell a flag that was never set (null) from one that was set to
         * false.
         */
        private Boolean hasKeyImport;
        private Boolean attributesChangable;
        private Boolean hasSM;
        private Boolean hasAesSm;
        private Boolean hasScp11bSm;
        private Integer maxCmdLen;
        private Integer maxRspLen;

        @Override
        OpenPgpCapabilitiesBuilder setAid(byte[] value) {
            // Required values fail fast here with NullPointerException, so a null never reaches
            // build through this setter.
            if (value == null) {
                throw new NullPointerException("Null aid");
            }
            this.aid = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setHistoricalBytes(byte[] value) {
            if (value == null) {
                throw new NullPointerException("Null historicalBytes");
            }
            this.historicalBytes = value;
            return this;
        }

        /**
         * Fingerprints are optional, so null is accepted and stored.
         */
        @Override
        OpenPgpCapabilitiesBuilder setFingerprintSign(byte[] value) {
            this.fingerprintSign = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setFingerprintEncrypt(byte[] value) {
            this.fingerprintEncrypt = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setFingerprintAuth(byte[] value) {
            this.fingerprintAuth = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setPwStatusBytes(byte[] value) {
            if (value == null) {
                throw new NullPointerException("Null pwStatusBytes");
            }
            this.pwStatusBytes = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setSignKeyFormat(KeyFormat value) {
            if (value == null) {
                throw new NullPointerException("Null signKeyFormat");
            }
            this.signKeyFormat = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setEncryptKeyFormat(KeyFormat value) {
            if (value == null) {
                throw new NullPointerException("Null encryptKeyFormat");
            }
            this.encryptKeyFormat = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setAuthKeyFormat(KeyFormat value) {
            if (value == null) {
                throw new NullPointerException("Null authKeyFormat");
            }
            this.authKeyFormat = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setHasKeyImport(boolean hasKeyImport) {
            this.hasKeyImport = hasKeyImport;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setAttributesChangable(boolean value) {
            this.attributesChangable = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setHasSM(boolean value) {
            this.hasSM = value;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setHasAesSm(boolean hasAesSm) {
            this.hasAesSm = hasAesSm;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setHasScp11bSm(boolean hasScp11bSm) {
            this.hasScp11bSm = hasScp11bSm;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setMaxCmdLen(Integer maxCmdLen) {
            // No null check: maxCmdLen and maxRspLen are optional and build does not require them.
            this.maxCmdLen = maxCmdLen;
            return this;
        }

        @Override
        OpenPgpCapabilitiesBuilder setMaxRspLen(Integer maxRspLen) {
            this.maxRspLen = maxRspLen;
            return this;
        }

        @Override
        OpenPgpCapabilities build() {
            // Each unset required property is appended with a leading space, so a single exception
            // names all of them; for example, with aid and hasSM unset the message reads "Missing
            // required properties: aid hasSM".
            String missing = "";
            if (this.aid == null) {
                missing += " aid";
            }
            if (this.historicalBytes == null) {
                missing += " historicalBytes";
            }
            if (this.pwStatusBytes == null) {
                missing += " pwStatusBytes";
            }
            if (this.signKeyFormat == null) {
                missing += " signKeyFormat";
            }
            if (this.encryptKeyFormat == null) {
                missing += " encryptKeyFormat";
            }
            if (this.authKeyFormat == null) {
                missing += " authKeyFormat";
            }
            if (this.hasKeyImport == null) {
                missing += " hasKeyImport";
            }
            if (this.attributesChangable == null) {
                missing += " attributesChangable";
            }
            if (this.hasSM == null) {
                missing += " hasSM";
            }
            if (this.hasAesSm == null) {
                missing += " hasAesSm";
            }
            if (this.hasScp11bSm == null) {
                missing += " hasScp11bSm";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // All required checks have passed, so unboxing the Boolean fields here cannot throw.
            return new OpenPgpCapabilitiesValue(this.aid, this.historicalBytes,
                    this.fingerprintSign, this.fingerprintEncrypt, this.fingerprintAuth,
                    this.pwStatusBytes,
                    this.signKeyFormat, this.encryptKeyFormat, this.authKeyFormat,
                    this.hasKeyImport, this.attributesChangable,
                    this.hasSM, this.hasAesSm, this.hasScp11bSm,
                    this.maxCmdLen, this.maxRspLen);
        }
    }

}
