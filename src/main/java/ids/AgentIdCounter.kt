package ids

/** The process-wide id counter, under the name the search agents take their ids from. */
typealias AgentIdCounter = app.util.IdCounter
