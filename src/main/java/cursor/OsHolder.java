/*
 * Gives access to a DatabaseAccess through a single getter, getOs.
 */
package cursor;

public interface OsHolder {
    DatabaseAccess getOs();
}
