/*
 * Answers one request coming from the web side. The message is routed by its type to the
 * file-access or publication handler, and the result goes back in a success envelope carrying the
 * same request id. Any exception, including the one thrown for an unsupported type, becomes an
 * error envelope with that id instead, so each request gets exactly one reply. Replies go through
 * dispatch, so they wait in the queue if the bridge is not ready yet.
 */
package app.bridge

import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.readingsystem.exception.RequestHandleFailureException

class HandleIncomingRequestCoroutine(
    private val message: NativeBridgeMessage,
    private val bridge: NativeBridgeImpl,
    private val requestId: Int,
) {
    suspend fun invoke() {

        try {

            // Unsupported message types throw, so they end up in the error reply below.
            val result: NativeBridgeMessage = when (message) {
                is RandomAccessDataSourceIncomingRequest -> bridge.fileAccess.handleIncomingRequestAsync(
                    message
                )

                is ReaderPublicationIncomingRequest -> bridge.publicationHandler.decryptResource(
                    message
                )

                else -> throw RequestHandleFailureException()
            }

            // channelId is null on replies; the request id alone links a reply to its request.
            val responseEnvelope = NativeBridgeEnvelope(
                id = requestId,
                type = NativeEnvelopeType.RESPONSE_SUCCESS,
                message = result,
                channelId = null
            )

            bridge.dispatch(responseEnvelope)
        } catch (error: Exception) {

            // errorType is always "undefined", and a missing exception message is sent as an empty
            // string.
            val errorResponse = NativeBridgeErrorResponse(
                errorType = "undefined",
                message = error.message ?: ""
            )
            val responseEnvelope = NativeBridgeEnvelope(
                id = requestId,
                type = NativeEnvelopeType.RESPONSE_ERROR,
                message = errorResponse,
                channelId = null
            )

            bridge.dispatch(responseEnvelope)
        }
    }


}
