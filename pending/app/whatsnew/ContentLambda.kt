/*
 * Packs the arguments for one of three composable calls into one object, so the call can run later
 * by invoking it with no arguments. Each public constructor fixes a mode and stores its arguments
 * in shared untyped slots, and invoke switches on that mode and casts each slot back to the type
 * that constructor took. One slot holds different types in different modes: action is a
 * ClickAction in mode 0, a callback in mode 1 and a String label in mode 2.
 */
package app.whatsnew

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.calendar.ClickAction
import app.compose.ComposeHelpers
import app.layout.MultiLambda

/**
 * The primary constructor is private, so mode and slot contents always come from one of the public
 * constructors and the casts in invoke line up with them.
 */
class ContentLambda private constructor(
    private val mode: Int,
    private val action: Any?,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val modifier: Any?,
    private val values: Any?,
    private val state: Any?,
    private val shape: Any?,
) {
    /**
     * Mode 0 mapping: n3 goes to action, n1 to modifier, n5 to values, n2 to state and n4 to
     * shape, and invoke reads each back from that same slot.
     */
    constructor(
        n0: Boolean,
        n1: MutableState<Any?>,
        n2: List<*>,
        n3: ClickAction,
        n4: MultiLambda,
        n5: MutableState<Any?>,
        changedFlags: Int,
    ) : this(
        mode = 0,
        action = n3,
        enabled = n0,
        changedFlags = changedFlags,
        modifier = n1,
        values = n5,
        state = n2,
        shape = n4,
    )

    /**
     * Mode 1 keeps each argument in the slot of the same name, in the order invoke later passes
     * them on.
     */
    constructor(
        action: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        values: PaddingValues,
        state: MutableInteractionSource,
        shape: @Composable RowScope.() -> Unit,
        changedFlags: Int,
    ) : this(
        mode = 1,
        action = action,
        enabled = enabled,
        changedFlags = changedFlags,
        modifier = modifier,
        values = values,
        state = state,
        shape = shape,
    )

    /**
     * Mode 2 keeps the String n4 in action, where it becomes the AnimatedVisibility label, and the
     * enter and exit transitions in values and state.
     */
    constructor(
        n0: Boolean,
        n1: Modifier,
        n2: EnterTransition,
        n3: ExitTransition,
        n4: String,
        n5: @Composable AnimatedVisibilityScope.() -> Unit,
        changedFlags: Int,
    ) : this(
        mode = 2,
        action = n4,
        enabled = n0,
        changedFlags = changedFlags,
        modifier = n1,
        values = n2,
        state = n3,
        shape = n5,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only modes 0 and 1 are matched, so mode 2 reaches the else branch.
        when (mode) {
            // The enabled flag becomes the visible argument, and the two MutableState slots go to
            // holder and isDarkTheme.
            0 -> ComposeHelpers.AccountList(
                visible = enabled,
                holder = modifier as MutableState<Any?>,
                items = state as List<*>,
                callback = action as ClickAction,
                source = shape as MultiLambda,
                isDarkTheme = values as MutableState<Any?>,
            )
            // The arguments go in constructor order, with the enabled flag unchanged in third
            // place.
            1 -> L.E0_2.b(
                action as () -> Unit,
                modifier as Modifier,
                enabled,
                values as PaddingValues,
                state as MutableInteractionSource,
                shape as @Composable RowScope.() -> Unit,
            )
            else -> {
                // Shows the content lambda stored in shape only while enabled is true, using the
                // stored transitions for entering and leaving.
                AnimatedVisibility(
                    visible = enabled,
                    modifier = modifier as Modifier,
                    enter = values as EnterTransition,
                    exit = state as ExitTransition,
                    label = action as String,
                    content = shape as @Composable AnimatedVisibilityScope.() -> Unit,
                )
            }
        }
    }
}
