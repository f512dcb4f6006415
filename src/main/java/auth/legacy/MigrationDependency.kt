/*
 * Holds one dependency and an integer kind that records which constructor set it: 0 for a
 * ListingRepository, 2 for a PrimaryController, 3 for a SecondaryController. No constructor here
 * sets kind to 1.
 */
package auth.legacy

import primary.PrimaryController
import repository.ListingRepository
import secondary.SecondaryController

// Holds a single dependency; kind tells which constructor supplied it.
class MigrationDependency {
    val kind: Int
    val dependency: Any

    constructor(sessionStore: ListingRepository) {
        this.kind = 0
        this.dependency = sessionStore
    }

    constructor(controller: PrimaryController) {
        this.kind = 2
        this.dependency = controller
    }

    constructor(controller: SecondaryController) {
        this.kind = 3
        this.dependency = controller
    }
}
