// Stand-in for the outside hardware security-key SDK (its OpenPGP part), which Maven Central does
// not serve: only the type that the tree's OpenPgpCapabilitiesValue names.
package de.dranonor.hw.openpgp.format;

/**
 * The format of a key slot on an OpenPGP card (algorithm attributes).
 */
public abstract class KeyFormat {
}
