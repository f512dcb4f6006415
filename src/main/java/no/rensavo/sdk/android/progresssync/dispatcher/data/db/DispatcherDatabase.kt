/*
 * Abstract Room database that exposes its ProgressDao access object through dispatchDao.
 */
package no.rensavo.sdk.android.progresssync.dispatcher.data.db

import app.progress3.ProgressDao
import androidx.room.RoomDatabase

abstract class DispatcherDatabase : RoomDatabase() {

    abstract fun dispatchDao(): ProgressDao
}
