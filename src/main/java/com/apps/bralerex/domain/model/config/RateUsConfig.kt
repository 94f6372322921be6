package com.apps.bralerex.domain.model.config

/**
 * When to ask for a review: after reviewPostTriggerCount posts, at most once per
 * reviewIntervalDays days.
 */
data class RateUsConfig(
    val reviewPostTriggerCount: Int,
    val reviewIntervalDays: Int
)
