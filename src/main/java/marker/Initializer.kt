package marker

/** Marks the call that sets a component up; it runs once, before the component is first used. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class Initializer
