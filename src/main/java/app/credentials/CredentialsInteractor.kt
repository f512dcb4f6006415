package app.credentials

/** The API client's access to its stored credential. */
class CredentialsInteractor(val repository: CredentialsRepository)
