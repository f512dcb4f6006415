package contextmodule

/**
 * The module that hands the application context to the report dispatcher's database factory
 * (app.di2.ServiceProvider, last kind); the context itself comes from that factory's provider.
 */
class ContextModule
