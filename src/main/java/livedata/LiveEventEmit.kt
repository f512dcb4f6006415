package livedata

import app.livedata.postUnit
import liveevent.LiveEvent

/** Sends the event to its observers. */
fun LiveEvent<Unit>.emit() = postUnit()
