/*
 * Declares table-level database operations; query hands rows to a callback as a RowCursor instead
 * of returning them, and update is the only operation that returns a result.
 */
package cursor

import android.content.ContentValues

interface DatabaseAccess {
    /**
     * Only tableName and callback are required; every other query argument defaults to null.
     */
    fun query(
        tableName: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        callback: (RowCursor) -> Unit
    )

    fun insert(tableName: String, columnName: String, values: ContentValues)
    fun insertOrThrow(tableName: String, columnName: String, values: ContentValues)
    fun update(
        tableName: String,
        values: ContentValues,
        whereClause: String,
        whereArgs: Array<String>
    ): Int
    fun delete(tableName: String, whereClause: String, whereArgs: Array<String>)
}
