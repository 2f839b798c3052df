// Stand-in for the outside hardware security-key SDK (its OpenPGP part), which Maven Central does
// not serve: the base type of the tree's OpenPgpCapabilitiesValue, with the getters it implements.
package de.dranonor.hw.openpgp;

import de.dranonor.hw.openpgp.format.KeyFormat;

public abstract class OpenPgpCapabilities {
    public abstract byte[] getAid();

    public abstract byte[] getHistoricalBytes();

    public abstract byte[] getFingerprintSign();

    public abstract byte[] getFingerprintEncrypt();

    public abstract byte[] getFingerprintAuth();

    public abstract byte[] getPwStatusBytes();

    public abstract KeyFormat getSignKeyFormat();

    public abstract KeyFormat getEncryptKeyFormat();

    public abstract KeyFormat getAuthKeyFormat();

    abstract boolean getHasKeyImport();

    public abstract boolean getAttributesChangable();

    abstract boolean getHasSM();

    abstract boolean getHasAesSm();

    public abstract boolean getHasScp11bSm();

    abstract Integer getMaxCmdLen();

    abstract Integer getMaxRspLen();
}
