package dispatchinteractor

import dispatcher.DispatchController

/**
 * Holds the controller that a progress dispatcher passes its progress updates to.
 */
class DispatcherInteractor(val interactor: DispatchController)
