package app.content

import java.time.LocalDateTime

/**
 * A subscription to a product; a date the server leaves out stays null. status is the server's
 * state code.
 */
data class Subscription(
    val id: String,
    val productId: String,
    val startDate: LocalDateTime?,
    val expiryDate: LocalDateTime?,
    val nextBillingDate: LocalDateTime?,
    val status: Int
)
