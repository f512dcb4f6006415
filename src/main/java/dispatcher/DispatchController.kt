package dispatcher

/**
 * The controller a progress dispatcher hands each offered progress to.
 */
interface DispatchController
