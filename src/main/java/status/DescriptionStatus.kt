/*
 * Lists the states a caption generation job reports, including failure.
 */
package status

/**
 * The state of a caption generation job, as the backend names it in lower case.
 */
enum class DescriptionStatus {
    PENDING,
    COMPLETED,
    ERROR
}
