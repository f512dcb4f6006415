/*
 * Reads and writes actor rows, and the banner_actor rows that link actors to banners, through
 * Room. Inserts ignore conflicts, so an actor row that already exists is kept and then patched by
 * an UPDATE. This gives two upsert variants: one refreshes bio fields and the other refreshes
 * names. Room re-emits the Flow-returning queries whenever the tables they watch change.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import app.data.ActorEntity
import app.data.ReleaseActorEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ActorDao {

    /**
     * Inserts first. Room returns -1 when IGNORE skipped the row because its key already exists,
     * and only then are name and bio overwritten. On that path sort_name keeps its stored value.
     */
    suspend fun upsertActor(actor: ActorEntity) {
        val result = insertActor(actor)
        if (result != -1L) return // succesfully inserted record
        updateActorBio(actor.actorId, actor.name, actor.bioSummary, actor.bioContent)
    }

    /**
     * Follows the same insert-then-update rule for each actor, but an existing row gets only its
     * name and sort name refreshed and keeps its bio fields. return@forEach moves on to the next
     * actor instead of leaving the method.
     */
    suspend fun upsertActors(actors: List<ActorEntity>) {
        actors.forEach { actor ->
            val result = insertActor(actor)
            if (result != -1L) return@forEach // succesfully inserted record
            updateActorName(actor.actorId, actor.name, actor.sortName)
        }
    }

    /**
     * Deletes every link for the banner, then inserts the new list, so links missing from the list
     * are dropped. An empty list leaves the banner with no actors.
     */
    suspend fun replaceReleaseActors(bannerId: String, actors: List<ReleaseActorEntity>) {
        deleteReleaseActors(bannerId)
        insertReleaseActors(actors)
    }

    /**
     * The caller supplies the SQL. observedEntities tells Room to re-run it whenever the actor
     * table changes.
     */
    @RawQuery(observedEntities = [ActorEntity::class])
    fun observeActor(query: String): Flow<List<ActorEntity>>

    @Query("SELECT * FROM actor WHERE actor_id IN (:actorIds)")
    fun observeActorsForReleases(actorIds: List<String>): Flow<List<ActorEntity>>

    @Query("SELECT * FROM actor WHERE actor_id IN (SELECT actor_id FROM banner_actor WHERE banner_id =:bannerId) ORDER BY sort_name ASC")
    fun observeSeriesActors(bannerId: String): Flow<List<ActorEntity>>

    /**
     * The name match ignores case through NOCASE, but sort_name must match exactly. Returns null
     * when no row matches.
     */
    @Query("SELECT actor_id FROM actor WHERE name = :name COLLATE NOCASE AND sort_name = :sortName LIMIT 1")
    suspend fun getActorIdWithRole(name: String, sortName: String): String?

    @Query("SELECT * FROM banner_actor where banner_id =:bannerId ORDER BY banner_id, role, actor_id ASC")
    fun observeReleaseActors(bannerId: String): Flow<List<ReleaseActorEntity>>

    @Query("SELECT * FROM actor WHERE actor_id IN (SELECT actor_id FROM banner_actor WHERE banner_id = :releaseId AND role = :role) ORDER BY sort_name ASC")
    fun observeActorsWithRole(releaseId: String, role: String): Flow<List<ActorEntity>>

    @Query("SELECT * FROM banner_actor WHERE banner_id = :releaseId AND role = :role")
    fun observeUserReleaseGroupActors(releaseId: String, role: String): Flow<List<ReleaseActorEntity>>

    @Query("DELETE FROM banner_actor where banner_id =:bannerId")
    suspend fun deleteReleaseActors(bannerId: String)

    @Query("UPDATE actor SET name =:name, sort_name =:sortName WHERE actor_id = :actorId")
    suspend fun updateActorName(actorId: String, name: String, sortName: String?)

    /**
     * Returns the sort_name column, not name. The result is null when no row has that id or when
     * the column itself is null.
     */
    @Query("SELECT sort_name FROM actor WHERE actor_id = :actorId")
    suspend fun getActorName(actorId: String): String?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertActor(actor: ActorEntity): Long

    @androidx.room.Transaction
    @Query("UPDATE actor SET name =:name, bio_summary=:bioSummary, bio_content=:bioContent WHERE actor_id = :actorId")
    suspend fun updateActorBio(actorId: String, name: String, bioSummary: String?, bioContent: String?)

    // overwrite existing entries if present
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReleaseActors(actors: List<ReleaseActorEntity>)

    @Update
    suspend fun updateActors(actors: List<ActorEntity>)

    @Update
    suspend fun updateActorRoles(releaseId: String, actors: List<ReleaseActorEntity>)

    @RawQuery(observedEntities = [ActorEntity::class])
    fun observeTopReleaseActors(query: String): Flow<List<String>>

}
