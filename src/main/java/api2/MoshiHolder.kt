/*
 * Carries the Moshi instance that CommonApiCallHandler uses to decode error bodies.
 */
package api2

import com.squareup.moshi.Moshi

class MoshiHolder(val moshi: Moshi)
