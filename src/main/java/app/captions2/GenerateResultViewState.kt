package app.captions2

import app.captions.FlowType
import app.ui.compose2.NotificationBarData

/**
 * View state of the caption generation results.
 */
public data class GenerateResultViewState(
    public val selectedTextIndex: Int?,
    public val isInProgress: Boolean,
    public val notificationBarData: NotificationBarData?,
    public val generateResults: List<Any?>,
    public val type: FlowType
)
