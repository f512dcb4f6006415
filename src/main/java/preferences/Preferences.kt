package preferences

/**
 * Builds the value of the Range header that pages a list request: the item unit, then the first
 * and the last index of the window (`releases=20-39` for offset 20, limit 20).
 */
class Preferences {
    fun pageQuery(offset: Int, limit: Int, unit: String): String = "$unit=$offset-${offset + limit - 1}"

    /** The window of page [page] (from 0) of [pageSize] items. */
    fun buildPagingQuery(page: Int, pageSize: Int, slug: String): String = pageQuery(page * pageSize, pageSize, slug)
}
