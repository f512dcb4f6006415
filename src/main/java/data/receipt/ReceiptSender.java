/*
 * Suspending contract that sends a receive receipt to a URL with an identifier and a validity
 * value; it may throw JSONException.
 */
package data.receipt;

import org.json.JSONException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ReceiptSender {
    public Object sendReceiveReceipt(final String url,
                                     final String identifier,
                                     final String validity,
                                     Continuation<? super Unit> completion) throws JSONException;
}
