/*
 * Exposes the database's download-queue DAO, obtained once when constructed.
 */
package app.renratro

import no.rensavo.data.common.db.BeatDatabase

internal class RenraTroDataSource(db: BeatDatabase) {
    val database = db.downloadQueueDao()
}
