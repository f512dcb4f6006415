/*
 * Carries a required result plus optional id translations and operations.
 */
package app.operation

class OperationResult(
    val result: OperationResult2,
    val idTranslations: Map<String, String>? = null,
    val operations: List<Operation>? = null,
)
