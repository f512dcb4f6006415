package checks

/** The null check of a value that a provider hands out, as Dagger's generated code makes it. */
object ProvisionChecks {

    /** Returns [value], or throws NullPointerException when a provider produced null. */
    @JvmStatic
    fun <T : Any> checkProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
