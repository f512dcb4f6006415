package com.telnetro.core.io

/**
 * A byte range: [start] inclusive, [end] exclusive; a null end runs to the end of the resource.
 */
data class ByteRange(
    val start: Long,
    val end: Long? = null,
)
