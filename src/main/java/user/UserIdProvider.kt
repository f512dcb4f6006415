package user

/** The signed-in user's id as it changes, null while nobody is signed in. */
typealias UserIdProvider = app.session2.UserIdFlow
