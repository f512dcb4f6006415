/*
 * Builds one ec.c_2 database lazily from the application's context on the first read of os, using
 * double-checked locking on a private lock object.
 */
package app.notification.storage

import ac.f_2
import cursor.b_2
import cursor.c_2

class OsDatabaseProvider(
    private val application: f_2,
) : c_2 {
    override val os: b_2
        get() {
            if (osDatabase == null) {
                synchronized(lock) {
                    // Re-checked inside the lock so a thread that waited on it does not build a
                    // second instance.
                    if (osDatabase == null) {
                        osDatabase = ec.c_2(
                            com.onesignal.session.internal.outcomes.impl.m_2(),
                            application.getAppContext()
                        )
                    }
                }
            }

            return osDatabase!!
        }

    private var osDatabase: ec.c_2? = null
    private val lock = Any()
}
