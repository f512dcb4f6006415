package data.receipt;

import org.json.JSONException;

import uf.x_2;

import zf.d_2;

public interface ReceiptSender {
    /**
     * Returns Object and also takes a completion argument; may throw JSONException.
     */
    public Object sendReceiveReceipt(final String url,
                                     final String identifier,
                                     final String validity,
                                     d_2<? super x_2> completion) throws JSONException;
}
