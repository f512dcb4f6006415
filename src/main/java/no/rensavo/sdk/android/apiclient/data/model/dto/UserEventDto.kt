package no.rensavo.sdk.android.apiclient.data.model.dto

import app.dto.LocalDateTimeDto

/**
 * A user activity event: what was done (actionId) to which target entity, and from which source
 * entity when there is one.
 */
data class UserEventDto(
    val id: String,
    val title: String?,
    val created: LocalDateTimeDto?,
    val actionId: String,
    val target: Target,
    val entityType: String,
    val source: IdDto?,
    val sourceType: String?
) {
    /** The entity the event is about. */
    data class Target(val entityId: String)
}
