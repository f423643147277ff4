package consentstatus

/** Whether the user must be offered a way to change their consent choices. */
enum class OptionsRequirement {
    REQUIRED,
    NOT_REQUIRED,
}
