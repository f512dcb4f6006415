/*
 * Holds the database and the DAOs the series code uses, each fetched once at construction.
 */
package app.series2

import no.rensavo.data.common.db.BeatDatabase

class SeriesLocalDataSource(
    db: BeatDatabase,
) {
    val database = db
    val releaseDao = db.releaseDao()
    val seriesDao = db.seriesDao()
    val seriesLinkDao = db.imageDao()
    val artistDao = db.actorDao()
}
