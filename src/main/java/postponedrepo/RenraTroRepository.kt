package postponedrepo

/**
 * The store of the user's postponed ("later") entries that RenraTroInteractor clears; it holds
 * the entries' data source (an app.renratro.RenraTroDataSource, internal to its package).
 */
class RenraTroRepository(val renraTroDataSource: Any)
