package app.core

import app.mapping.ListMapper

/**
 * A list conversion that maps every element with [mapper], keeping the order. Callers hand the
 * element mapper twice (once as the mapper, once as its list form's element mapper); both are the
 * same conversion, so the first one is used.
 */
@Suppress("UNUSED_PARAMETER")
fun <A, B> listMapper(mapper: (A) -> B, elementMapper: (A) -> B): (List<A>) -> List<B> = ListMapper(mapper)
