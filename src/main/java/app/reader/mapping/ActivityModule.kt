package app.reader.mapping

/**
 * The activity-level module that ActivityComponentManager hands to each activity's component; the
 * activity-level bindings need nothing from it beyond the activity itself.
 */
class ActivityModule
