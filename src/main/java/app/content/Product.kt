/*
 * Immutable value pairing a product's required recurring price and interval with optional trial
 * and lock terms, each nullable.
 */
package app.content

data class Product(
    val id: String,
    val name: String,
    val description: String?,
    val surfaceId : String,
    val type: Int,
    val recurringPrice: Int,
    val recurringInterval: Int,
    val recurringIntervalUnit: String,
    val trialPrice: Int?,
    val trialInterval: Int?,
    val trialIntervalUnit: String?,
    val lockInterval: Int?,
    val lockIntervalUnit: String?,
);
