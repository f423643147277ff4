package app.stream

/**
 * Error stays null on success. Format defaults to "unknown".
 */
internal data class ValidationResult(
    val isValid: Boolean,
    val format: String = "unknown",
    val error: String? = null
)
