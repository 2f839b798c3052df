// Stand-in for the outside hardware security-key SDK (its OpenPGP part), which Maven Central does
// not serve: the base type of the tree's VersionImpl.
package de.dranonor.hw.openpgp;

abstract class Version {
    abstract String getVersion();
}
