/*
 * Reads and writes UserProfilesProperties as a JSON object with the keys account_users and
 * max_account_users, both parsed by one shared nullable Int adapter from Moshi. Reading walks the
 * object once, storing each matched value in a local variable and skipping unknown names, then
 * builds the model from those locals. Writing emits both keys in a fixed order.
 */
package no.rensavo.data.common.model.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfilesPropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfilesProperties>() {
    /**
     * selectName returns 0 for account_users, 1 for max_account_users and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_users", "max_account_users")

    /**
     * One boxed Int adapter serves both fields, so JSON null is accepted for either.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "accountUsers")

    override fun fromJson(reader: JsonReader): UserProfilesProperties {
        var accountUsers: Int? = null
        var maxAccountUsers: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"account_users":2,"max_account_users":5,"x":1} this reads 2, then 5 on the
                // next branch, and x is skipped, giving (2, 5).
                0 -> accountUsers = nullableIntAdapter.fromJson(reader)
                1 -> maxAccountUsers = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // A name that did not match has not been consumed yet, so it and its value are
                    // both discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional and must stay in declaration order: accountUsers, then
        // maxAccountUsers.
        return UserProfilesProperties(accountUsers, maxAccountUsers)
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserProfilesProperties?,
    ) {
        if (value == null) {
            // Null objects are rejected; wrap with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            // Both keys are always written; a null count goes through the delegate, so whether it
            // appears depends on serializeNulls.
            name("account_users")
            nullableIntAdapter.toJson(writer, value.accountUsers)

            name("max_account_users")
            nullableIntAdapter.toJson(writer, value.maxAccountUsers)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfilesProperties)"
}
