/*
 * Supplies, on each call, a message embedding the configuration's string form.
 */
package app.auth5

import apiconfig.ApiClientConfiguration

class ApiClientInitMessage(private val config: ApiClientConfiguration) : () -> String {
    override fun invoke(): String {
        return "Initializing ApiClient with config: $config"
    }
}
