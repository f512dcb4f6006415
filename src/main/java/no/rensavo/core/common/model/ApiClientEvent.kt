package no.rensavo.core.common.model

/**
 * Events of the API client that the app reacts to: a failed credential refresh signs the user out.
 */
enum class ApiClientEvent {
    CREDENTIAL_REFRESH_ERROR,
}
