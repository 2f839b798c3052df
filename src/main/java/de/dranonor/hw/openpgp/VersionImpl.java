/*
 * Holds a non-null version string as a Version value, with equality and hashing based on that
 * string alone.
 */
package de.dranonor.hw.openpgp;

final class VersionImpl extends Version {
    private final String version;

    VersionImpl(String version) {
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Version{"
                + "version=" + version
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Version counts as equal when getVersion returns an equal string, so other subclasses
        // can match this one.
        if (o instanceof Version) {
            Version that = (Version) o;
            return (this.version.equals(that.getVersion()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null version is rejected in the constructor, so this call cannot fail.
        h ^= this.version.hashCode();
        return h;
    }
}
