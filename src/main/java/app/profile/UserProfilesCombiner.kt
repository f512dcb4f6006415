/*
 * Returns the profile list when property is true, or when it is null and the list has at least two
 * entries; otherwise it returns an empty list.
 */
package app.profile

fun combineUserProfiles(property: Boolean?, userProfiles: List<*>): Collection<*> =
    if (property == true || (property == null && userProfiles.size > 1)) {
        userProfiles
    } else {
        emptyList<Any?>()
    }
