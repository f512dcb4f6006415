/*
 * Reads the text of a location, and text of a requested length after or before it.
 */
package com.telnetro.readingsystem.base

interface ContentLocationContentResolver {
    suspend fun fetchTextContent(): String
    suspend fun fetchTextContentAfter(textLength: Int): String
    suspend fun fetchTextContentBefore(textLength: Int): String
}
