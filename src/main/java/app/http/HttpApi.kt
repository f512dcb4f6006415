/*
 * Declares suspend HTTP calls that each return an HttpResult; post, put and patch send a JSON
 * body, and get takes an optional query.
 */
package app.http

import org.json.JSONObject

interface HttpApi {
    suspend fun get(url: String, query: String? = null): HttpResult
    suspend fun post(url: String, body: JSONObject): HttpResult
    suspend fun put(url: String, body: JSONObject): HttpResult
    suspend fun patch(url: String, body: JSONObject): HttpResult
    suspend fun delete(url: String): HttpResult
}
