package app.mapping

/**
 * A named one-argument conversion. Callers reach the function as transform, mapper, map or by
 * invoking the mapper itself; all of them run the same function.
 */
open class Mapper<A, B>(@JvmField val transform: (A) -> B) : (A) -> B {
    @JvmField
    val mapper: (A) -> B = transform

    override fun invoke(p1: A): B = transform(p1)

    fun map(input: A): B = transform(input)

    /** A list mapper that runs [other] over each element, in order. */
    fun wrap(other: (A) -> B): ListMapper<A, B> = ListMapper(other)
}

/**
 * A conversion that takes the value and one piece of context (an owner id, a container, ...).
 */
open class BiMapper<A, C, B>(@JvmField val transform: (A, C) -> B) : (A, C) -> B {
    @JvmField
    val mapper: (A, C) -> B = transform

    override fun invoke(p1: A, p2: C): B = transform(p1, p2)

    fun map(input: A, context: C): B = transform(input, context)
}

/** Maps every element of a list with [mapper], keeping the order. */
class ListMapper<A, B>(private val mapper: (A) -> B) : (List<A>) -> List<B> {
    override fun invoke(p1: List<A>): List<B> = p1.map(mapper)
}

/** Maps every element of a list with [mapper], handing each the same context. */
fun <A, C, B> ListMapper(mapper: (A, C) -> B): (List<A>, C) -> List<B> =
    { list, context -> list.map { mapper(it, context) } }

object MapperFactory {
    /** The block runs with the input as its receiver. */
    fun <A, B> build(block: A.() -> B): Mapper<A, B> = Mapper { it.block() }

    /** The block runs with the input as its receiver and the context as its argument. */
    fun <A, C, B> build(block: A.(C) -> B): BiMapper<A, C, B> = BiMapper { a, c -> a.block(c) }

    fun <A, B> mapper(block: (A) -> B): Mapper<A, B> = Mapper(block)

    fun <A, B> create(block: (A) -> B): Mapper<A, B> = Mapper(block)

    fun <A, C, B> biMapper(block: (A, C) -> B): BiMapper<A, C, B> = BiMapper(block)

    fun <A, C, B> createBinary(block: (A, C) -> B): BiMapper<A, C, B> = BiMapper(block)
}

fun <A, B> build(block: A.() -> B): Mapper<A, B> = MapperFactory.build(block)

fun <A, C, B> build(block: A.(C) -> B): BiMapper<A, C, B> = MapperFactory.build(block)

fun <A, B> ((A) -> B).toModels(): Mapper<A, B> = Mapper(this)

fun <A, C, B> ((A, C) -> B).createModel(): BiMapper<A, C, B> = BiMapper(this)
