package rating

import no.rensavo.data.common.db.BeatDatabase

class RatingLocalDataSource(
    internal val db: BeatDatabase
) {
    /**
     * The DAO is looked up once at construction and reused for every call.
     */
    internal val ratingDao = db.ratingDao()
}
