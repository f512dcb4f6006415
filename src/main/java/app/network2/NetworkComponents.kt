/*
 * Holds the HTTP clients holder and event dispatcher that ComponentProvider builds for kind 0.
 */
package app.network2

import apiconfig.OkHttpClientsHolder
import events.EventDispatcher

class NetworkComponents(
    val httpClientsHolder: OkHttpClientsHolder,
    val eventDispatcher: EventDispatcher,
)
