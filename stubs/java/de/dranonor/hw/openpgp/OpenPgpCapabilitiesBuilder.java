// Stand-in for the outside hardware security-key SDK (its OpenPGP part), which Maven Central does
// not serve: the base type of the tree's OpenPgpCapabilitiesValue.Builder, with its setters.
package de.dranonor.hw.openpgp;

import de.dranonor.hw.openpgp.format.KeyFormat;

abstract class OpenPgpCapabilitiesBuilder {
    abstract OpenPgpCapabilitiesBuilder setAid(byte[] value);

    abstract OpenPgpCapabilitiesBuilder setHistoricalBytes(byte[] value);

    abstract OpenPgpCapabilitiesBuilder setFingerprintSign(byte[] value);

    abstract OpenPgpCapabilitiesBuilder setFingerprintEncrypt(byte[] value);

    abstract OpenPgpCapabilitiesBuilder setFingerprintAuth(byte[] value);

    abstract OpenPgpCapabilitiesBuilder setPwStatusBytes(byte[] value);

    abstract OpenPgpCapabilitiesBuilder setSignKeyFormat(KeyFormat value);

    abstract OpenPgpCapabilitiesBuilder setEncryptKeyFormat(KeyFormat value);

    abstract OpenPgpCapabilitiesBuilder setAuthKeyFormat(KeyFormat value);

    abstract OpenPgpCapabilitiesBuilder setHasKeyImport(boolean hasKeyImport);

    abstract OpenPgpCapabilitiesBuilder setAttributesChangable(boolean value);

    abstract OpenPgpCapabilitiesBuilder setHasSM(boolean value);

    abstract OpenPgpCapabilitiesBuilder setHasAesSm(boolean hasAesSm);

    abstract OpenPgpCapabilitiesBuilder setHasScp11bSm(boolean hasScp11bSm);

    abstract OpenPgpCapabilitiesBuilder setMaxCmdLen(Integer maxCmdLen);

    abstract OpenPgpCapabilitiesBuilder setMaxRspLen(Integer maxRspLen);

    abstract OpenPgpCapabilities build();
}
