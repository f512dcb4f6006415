/*
 * Describes a position or span in the content, identified by a SimpleLocatorData. A location can
 * be compared with other locators, turned into new locations by ranging or collapsing, and asked
 * which documents and navigation items it touches. Text around it is read through contentResolver.
 * Methods that derive a location return another ContentLocation, so calls can be chained, for
 * example createRangeTo(end) followed by collapseToEnd().
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import app.locator.SimpleLocatorData

/**
 * A location in the content. Each query is offered both as a suspending function
 * and as a variant taking success and error callbacks.
 */
interface ContentLocation {
    /**
     * Reads the text at and around this location; see ContentLocationContentResolver.
     */
    val contentResolver: ContentLocationContentResolver

    /**
     * The locator that points to this location.
     */
    val locator: SimpleLocatorData

    /**
     * Each query comes in two forms. The suspend form wraps success or failure in a
     * TelnetroResult, and the callback form splits them into onSuccess and onError.
     */
    suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    /**
     * The comparisons take a plain SimpleLocatorData rather than another ContentLocation, so a
     * location can be checked against a raw locator without building a location for it first.
     */
    fun equalsLocator(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    fun intersects(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    fun isBefore(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    fun isAfter(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    fun contains(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * The result is typed as out ContentLocation, so an implementation may return its own subtype
     * of ContentLocation.
     */
    suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<out ContentLocation>

    fun createRangeTo(
        endLocation: SimpleLocatorData,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    suspend fun collapseToStart(): TelnetroResult<out ContentLocation>

    fun collapseToStart(
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    suspend fun collapseToEnd(): TelnetroResult<out ContentLocation>

    fun collapseToEnd(
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * Both the list and its entries are nullable, so callers must handle a null result as well as
     * null items inside the list.
     */
    suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument?>?>

    suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResultData?>

    fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions,
        onSuccess: (FetchNavigationItemReferencesResultData) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * Callback form of fetchReaderDocuments. It is declared after the navigation methods but pairs
     * with the suspend declaration above them.
     */
    fun fetchReaderDocuments(
        onSuccess: (List<ReaderDocument?>?) -> Unit,
        onError: (TelnetroException) -> Unit,
    )
}
