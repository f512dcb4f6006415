package events

/**
 * The API client's auth event dispatcher under the name the DI graph uses
 * (see authlisteners.AuthEventNotifier, implemented by app.auth.events.AuthEventDispatcher).
 */
typealias EventDispatcher = authlisteners.AuthEventNotifier
