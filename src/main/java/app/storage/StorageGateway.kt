/*
 * Contract that ProgressDaoImpl implements for storing and looking up Progress records by entity
 * and user.
 */
package app.storage

import progress.model.Progress

interface StorageGateway {
    fun save(progress: Progress)
    fun create(entityIdentifier: String?, entityType: String?, userId: String?): Progress?
    fun remove(progress: Progress)
}
