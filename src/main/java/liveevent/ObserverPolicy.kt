package liveevent

/** Who receives a LiveEvent's value: every observer once, or only the first that takes it. */
enum class ObserverPolicy {
    Normal,
    PreferFirstObserver,
}
