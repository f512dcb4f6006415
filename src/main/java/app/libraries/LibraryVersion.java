/*
 * Immutable pair of a name and a version that rejects null fields and is equal to any
 * LibraryVersionInfo with the same name and version.
 */
package app.libraries;

import app.helpers.ContextAppender;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    public LibraryVersion(String libraryName, String version) {
        // libraryName is checked first, so when both arguments are null the message names
        // libraryName.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters of any LibraryVersionInfo, not only this class, so another
        // implementation with the same values is equal.
        if (o instanceof LibraryVersionInfo) {
            LibraryVersionInfo other = (LibraryVersionInfo) o;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal LibraryVersion objects get equal hashes.
        return (this.libraryName.hashCode() ^ 0xf4243) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return ContextAppender.appendAndToString(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
