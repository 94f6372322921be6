/*
 * Composable function object that draws ComposeUtil.TutorialSection from a captured MainViewState,
 * eight tooltip states and a flag. All fields are set once at construction and only read in
 * invoke, which forwards them unchanged. Because they are vals, a change in state or in
 * showSelectProjectTooltip reaches the tutorial section only when a new ScreenContentLambda is
 * built.
 */
package app.main

import androidx.compose.runtime.Composable
import app.ui.dialog.TooltipState
import app.ui3.ComposeUtil

// Re-invokes the tutorial section; both variants render the same content.
class ScreenContentLambda(
    private val state: MainViewState,
    private val showGuideTooltipState: TooltipState,
    private val workspacesTooltipState: TooltipState,
    private val hideGuideTooltipState: TooltipState,
    private val showProjectsTooltipState: TooltipState,
    private val showFiltersTooltipState: TooltipState,
    private val showTasksTooltipState: TooltipState,
    private val showTaskActionTooltipState: TooltipState,
    private val resetSignUpTooltipState: TooltipState,
    private val showSelectProjectTooltip: Boolean,
    private val changed: Int,
    private val variant: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Any variant other than 0 falls into the else branch. Both branches make the same call,
        // so editing one without the other would make the output depend on variant.
        when (variant) {
            0 -> {
                // The fields are copied to locals before the call, each matching the named
                // argument it feeds below. Pairing a local with the wrong parameter would hand one
                // tooltip's state to another tooltip's slot.
                val state = this.state
                val tooltipState = showGuideTooltipState
                val tooltipState2 = workspacesTooltipState
                val tooltipState3 = hideGuideTooltipState
                val tooltipState4 = showProjectsTooltipState
                val tooltipState5 = showFiltersTooltipState
                val tooltipState6 = showTasksTooltipState
                val tooltipState7 = showTaskActionTooltipState
                val tooltipState8 = resetSignUpTooltipState
                val z = showSelectProjectTooltip
                // Named arguments tie each value to its parameter, so the order of the lines does
                // not matter, but each name must match its source field.
                ComposeUtil.TutorialSection(
                    state = state,
                    showGuideTooltipState = tooltipState,
                    workspacesTooltipState = tooltipState2,
                    hideGuideTooltipState = tooltipState3,
                    showProjectsTooltipState = tooltipState4,
                    showFiltersTooltipState = tooltipState5,
                    showTasksTooltipState = tooltipState6,
                    showTaskActionTooltipState = tooltipState7,
                    resetSignUpTooltipState = tooltipState8,
                    showSelectProjectTooltip = z
                )
            }

            else -> {
                // This branch repeats the variant 0 branch value for value. Keep the two in step
                // when adding or renaming a tooltip state.
                val state2 = state
                val tooltipState9 = showGuideTooltipState
                val tooltipState10 = workspacesTooltipState
                val tooltipState11 = hideGuideTooltipState
                val tooltipState12 = showProjectsTooltipState
                val tooltipState13 = showFiltersTooltipState
                val tooltipState14 = showTasksTooltipState
                val tooltipState15 = showTaskActionTooltipState
                val tooltipState16 = resetSignUpTooltipState
                val z2 = showSelectProjectTooltip
                ComposeUtil.TutorialSection(
                    state = state2,
                    showGuideTooltipState = tooltipState9,
                    workspacesTooltipState = tooltipState10,
                    hideGuideTooltipState = tooltipState11,
                    showProjectsTooltipState = tooltipState12,
                    showFiltersTooltipState = tooltipState13,
                    showTasksTooltipState = tooltipState14,
                    showTaskActionTooltipState = tooltipState15,
                    resetSignUpTooltipState = tooltipState16,
                    showSelectProjectTooltip = z2
                )
            }
        }
    }
}
