/*
 * Pairs an id and an integer value with a Metric; instances are compared by value.
 */
package app.content

data class RewardBalance(val id: String, val value: Int, val metric: Metric)
