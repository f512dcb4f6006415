package state2

/** A state or outcome that a screen's container shows. */
interface NavContainerState
