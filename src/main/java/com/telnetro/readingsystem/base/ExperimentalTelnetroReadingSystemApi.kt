package com.telnetro.readingsystem.base

/**
 * Marks reading-system options whose behaviour may still change in the engine.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class ExperimentalTelnetroReadingSystemApi
