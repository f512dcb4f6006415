package network

/**
 * The error handler that [app.session3.SessionComponents] is built with; it calls no member of it.
 */
interface ErrorHandler
