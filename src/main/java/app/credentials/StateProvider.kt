package app.credentials

/** Something that holds a state of type T, which may be absent. */
interface StateProvider<T> {
    val state: StateAccessor<T?>
}
