/*
 * Holds a shared logger that SocketAsyncTimeout uses to report failures when closing sockets.
 */
package io;

import java.util.logging.Logger;

public final class Okio {

  public static final Logger LOGGER = Logger.getLogger("okio.Okio");

}
