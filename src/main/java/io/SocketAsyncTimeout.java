package io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {

  public final Socket socket;

  /**
   * Returns a {@link SocketTimeoutException} with {@code cause} attached when present.
   */
  @Override
  public final IOException newTimeoutException(IOException cause) {
    // With a null cause, the exception is returned without a cause.
    SocketTimeoutException ioe = new SocketTimeoutException("timeout");
    if (cause != null) {
      ioe.initCause(cause);
    }
    return ioe;
  }

  /**
   * Closes the socket after the timeout has elapsed.
   */
  @Override
  public final void timedOut() {
    try {
      // Closing the socket makes threads blocked in its reads or writes fail with an exception.
      socket.close();
    } catch (Exception e) {
      // A failed close is logged, not thrown, so timedOut completes normally.
      Okio.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
    } catch (AssertionError e) {
      // Only recognised assertion errors are logged; any other is rethrown.
      if (AssertionErrors.isExpected(e)) {
        Okio.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
      } else {
        throw e;
      }
    }
  }

  public SocketAsyncTimeout(Socket socket) {
    this.socket = socket;
  }

}
