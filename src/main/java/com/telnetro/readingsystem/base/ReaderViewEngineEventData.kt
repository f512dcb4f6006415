package com.telnetro.readingsystem.base

/** Base of the engine events that a reader view sends; it adds no fields to [EngineEventData]. */
open class ReaderViewEngineEventData(
    objectType: EngineEventDataObjectType,
    type: EngineEventDataType
) : EngineEventData(objectType, type)
