/*
 * Exposes a Session to callers through one getter.
 */
package app.session;

import app.credentials.Session;

public interface SessionHolder {
    Session getSession();
}
