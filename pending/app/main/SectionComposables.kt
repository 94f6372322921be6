/*
 * Packs the arguments for one of eleven composable branches into a single content lambda. Each
 * constructor maps its parameters onto the same three untyped slots (title, onDismiss, onConfirm)
 * plus a flag. At invoke, section decides which composable receives the slots and what types they
 * are cast to. Section 0 comes from the ConstraintLayoutScope constructor, 1 from the list
 * constructor and 10 from the content constructor; the other constructors take section from the
 * caller.
 */
package app.main

import android.graphics.Bitmap
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import app.account.AccountList
import app.calendar.CalendarDate
import app.date.CalendarDay
import app.profile.AccountState
import publication.DayPublications
import app.selection.ItemSelection
import app.ui.alert.AlertDialog
import app.ui.components.SelectableRow
import app.ui.dialog.ChangeAccountDialog
import app.ui.dialog.ConfirmDeleteDialog
import app.ui.dialog.LoadingDialog

/**
 * Every public constructor stores its Boolean in viewModel, and each branch passes it on as that
 * composable's flag.
 */
class SectionComposables private constructor(
    private val section: Int,
    private val title: Any?,
    private val onDismiss: Any?,
    private val onConfirm: Any?,
    private val viewModel: Boolean,
    private val message: Int
) : @Composable () -> Unit {

    /**
     * For the title row: scope becomes title, onHelpersChanged becomes onDismiss and onClick
     * becomes onConfirm.
     */
    constructor(
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        checked: Boolean,
        onClick: () -> Unit,
        changed: Int
    ) : this(0, scope, onHelpersChanged, onClick, checked, changed)

    /**
     * This and the next two constructors take the same slots in different parameter orders; all
     * three store first, second and third as title, onDismiss and onConfirm.
     */
    constructor(
        first: Any,
        second: Any,
        third: Any,
        flag: Boolean,
        changed: Int,
        section: Int
    ) : this(section, first, second, third, flag, changed)

    constructor(
        first: Any,
        third: Any,
        flag: Boolean,
        second: () -> Unit,
        changed: Int,
        section: Int
    ) : this(section, first, second, third, flag, changed)

    constructor(
        first: Any,
        flag: Boolean,
        second: Any,
        third: Function<*>,
        changed: Int,
        section: Int
    ) : this(section, first, second, third, flag, changed)

    constructor(
        flag: Boolean,
        items: List<*>,
        state: MutableState<*>,
        selection: ItemSelection,
        changed: Int
    ) : this(1, items, state, selection, flag, changed)

    /**
     * Section 10 matches no numbered branch, so this constructor always reaches the AlertDialog
     * branch, with content as title.
     */
    constructor(
        flag: Boolean,
        second: () -> Unit,
        third: () -> Unit,
        content: @Composable () -> Unit,
        changed: Int
    ) : this(10, content, second, third, flag, changed)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // A slot holding a different class than its branch casts to throws ClassCastException
        // during composition. For example, section 4 given a non-String onDismiss fails here.
        when (section) {
            0 -> with(title as ConstraintLayoutScope) {
                // The hash is saved before reset() and before the content runs, so the end of this
                // branch can compare against it.
                val previousHelpersHashCode = helpersHashCode
                reset()
                val (titleRef, buttonRef) = createRefs()
                Text(
                    text = stringResource(id = 2131886995),
                    modifier = Modifier.constrainAs(titleRef) { centerTo(parent) },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.b
                )
                // The flag picks which of two drawables the button shows.
                val iconRes = if (viewModel) 2131231035 else 2131231034
                IconButton(
                    onClick = onConfirm as () -> Unit,
                    modifier = Modifier.constrainAs(buttonRef) {
                        // The button is pinned to the end and centered vertically, independently
                        // of the title, which stays centered across the full width.
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                ) {
                    Icon(painter = painterResource(id = iconRes), contentDescription = null)
                }
                // Layout helpers changed while composing the content
                if (helpersHashCode != previousHelpersHashCode) {
                    (onDismiss as () -> Unit).invoke()
                }
            }
            1 -> {
                SelectableRow(
                    viewModel,
                    title as List<*>,
                    onDismiss as MutableState<*>,
                    onConfirm as ItemSelection
                )
            }
            2 -> {
                com.bumptech.glide.d_2.e(
                    title as Modifier,
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit,
                    viewModel
                )
            }
            // Unlike section 2, onDismiss holds a list, onConfirm is a one-argument callback and
            // the flag comes second.
            3 -> {
                com.bumptech.glide.d_2.f(
                    title as Modifier,
                    viewModel,
                    onDismiss as List<*>,
                    onConfirm as (Any?) -> Unit
                )
            }
            // Sections 4 and 5 both take title as a Modifier; 4 expects a String and a Bitmap,
            // while 5 expects two Bitmaps.
            4 -> {
                LoadingDialog(
                    title as Modifier,
                    onDismiss as String,
                    onConfirm as Bitmap,
                    viewModel
                )
            }
            5 -> {
                ConfirmDeleteDialog(
                    title as Modifier,
                    onDismiss as Bitmap,
                    onConfirm as Bitmap,
                    viewModel
                )
            }
            // Sections 6 and 7 read onConfirm before onDismiss, so the onDismiss callback is
            // passed last.
            6 -> {
                ChangeAccountDialog(
                    title as NavController,
                    onConfirm as AccountState,
                    viewModel,
                    onDismiss as () -> Unit
                )
            }
            7 -> {
                AccountList(
                    title as Painter,
                    onConfirm as String,
                    viewModel,
                    onDismiss as () -> Unit
                )
            }
            8 -> {
                com.google.android.gms.internal.measurement.r1_2.d(
                    title as String,
                    viewModel,
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit
                )
            }
            9 -> {
                CalendarDate(
                    title as CalendarDay,
                    onDismiss as DayPublications,
                    onConfirm as (Any?) -> Unit,
                    viewModel
                )
            }
            else -> {
                // Reached by section 10 and by any section outside 0 to 9; title must then be a
                // composable lambda.
                AlertDialog(
                    viewModel,
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit,
                    title as @Composable () -> Unit
                )
            }
        }
    }
}
