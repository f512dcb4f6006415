/*
 * Provider whose shared Holder instance hands out a new, empty ListenerSet on every get call.
 */
package app.events;

import app.inject2.Provider;

public final class ListenerSetProvider implements Provider {


  public static final class Holder {

    public static final ListenerSetProvider instance = new ListenerSetProvider();
  }

  @Override
  public final Object get() {
    return new ListenerSet();
  }

}
