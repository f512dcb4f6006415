/*
 * A RoomDatabase whose one abstract member hands out the DispatchInfoDao.
 */
package no.rensavo.sdk.android.report.dispatcher.data.db

import androidx.room.RoomDatabase
import dao.DispatchInfoDao

internal abstract class DispatcherDatabase : RoomDatabase() {
    abstract fun dispatchInfoDao(): DispatchInfoDao
}
