/*
 * Pairs a user id with an optional publication id; equality compares both values.
 */
package app.identity

data class Identity(val userId:String, val publicationId:String?)
