package auth

/**
 * The stored API credential (app.auth.SessionRepository) under the name
 * injection.CredentialsRepositoryFactory takes it by.
 */
typealias CredentialsRepository = app.auth.SessionRepository
