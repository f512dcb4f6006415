package com.telnetro.readingsystem.exception

/** Base of every error that the reading system hands to its callers, through TelnetroResult.Error or onError. */
open class TelnetroException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** A failure of any kind becomes a TelnetroException; one that already is stays as it is. */
fun Throwable.toTelnetroException(): TelnetroException =
    this as? TelnetroException ?: TelnetroException(message ?: toString(), this)

class ConfigAlreadyInitializedException : TelnetroException("The reading system is already initialized.")

class InvalidReaderPublicationException : TelnetroException("The reader publication is invalid.")

class ViewAnnotationLayerDestroyedException : TelnetroException("The view annotation layer is destroyed.")

class ViewAnnotationDestroyedException : TelnetroException("The view annotation is destroyed.")

class ApiKeyNotSetException : TelnetroException("No API key or licence key is set.")

class BridgeDestroyedException : TelnetroException("The native bridge is destroyed.")

class DataFetchFailureException : TelnetroException("The data could not be fetched.")

class DecryptionFailException : TelnetroException("The resource could not be decrypted.")

class RequestHandleFailureException : TelnetroException("The request could not be handled.")

class VisiblePagesOutdatedException(message: String) : TelnetroException(message)

/** The error the native side answers a request with, as the waiting caller receives it. */
fun toTelnetroException(error: com.telnetro.nativebridge.message.NativeBridgeErrorResponse): TelnetroException =
    TelnetroException(error.message.ifEmpty { error.errorType })
