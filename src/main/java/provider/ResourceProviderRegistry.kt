package provider

import com.telnetro.core.io.ResourceProvider

/**
 * The resource providers registered with the reading system, keyed by the id that the
 * resource provider URLs carry (app.annotation.ResourceRegistry holds them).
 */
interface ResourceProviderRegistry {
    val resourceProviders: Map<Int, ResourceProvider>
}
