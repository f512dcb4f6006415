package listeners

/** What the API client tells of its credential (renewed, removed) and of failed requests. */
typealias RequestListener = authlisteners.RequestListener
