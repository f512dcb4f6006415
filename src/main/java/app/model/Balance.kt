/*
 * Holds a required integer amount together with its BalanceUnit.
 */
package app.model

data class Balance(val amount: Int, val unit: BalanceUnit)
