package app.inject;

import coroutines.CoroutineScopeFactory;
import coroutines.Dispatchers;
import playback.PlaybackScope;
import app.session2.UserIdFlowFactory;

import repository.DispatcherProvider;

public final class SessionHolder {

  public final DispatcherProvider settings;
  public final PlaybackScope store;

  public SessionHolder(UserIdFlowFactory settings) {
    // The factory is stored as a DispatcherProvider, so it must implement that type.
    this.settings = settings;
    // Every new holder gets its own scope on the IO dispatcher.
    store = CoroutineScopeFactory.create(Dispatchers.IO);
  }
}
