/*
 * Models the bridge-ready message, which carries no payload: serializing writes only the inherited
 * type field, and parsing ignores the node's contents entirely.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

class BridgeReadyNotification :
    NativeBridgeMessage("IChannelReadyNotification") {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        
    }

    companion object {
        
        fun parse(node: ObjectNode): BridgeReadyNotification {
            return BridgeReadyNotification()
        }
        
    }
    
}
