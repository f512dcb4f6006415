/*
 * Abstract Room database that hands out its StorageGateway access object through progressDao.
 */
package no.rensavo.sdk.android.progresssync.client.data.db

import app.storage.StorageGateway
import androidx.room.RoomDatabase

abstract class ClientDatabase : RoomDatabase() {

    abstract fun progressDao(): StorageGateway
}
