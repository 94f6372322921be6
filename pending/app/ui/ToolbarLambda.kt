/*
 * Composable body with two kinds, fixed by its constructors: kind 0 draws one item row and kind 1
 * the gallery toolbar. Each constructor fills the untyped slots in the order its branch casts
 * them, plus an enabled flag and a MutableState that the drawn UI receives. invoke takes the state
 * holder once, then applies the same skip check as ContentLambda before casting any slot.
 */
package app.ui

import actions.CallbackLambda
import android.support.v4.media.session.ItemRows
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import components.ScreenController
import filters.FilterState
import app.cropper.ui.GalleryViewModel
import galleryui.GalleryScreens
import graphics.ColorValue
import app.cropper.ui.ViewModelAction
import androidx.compose.foundation.interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import app.whatsnew.SelectionState

class ToolbarLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val enabled: Boolean
    /**
     * Holds the color state for kind 0 and the mode state for kind 1. invoke only treats it as a
     * read-only State.
     */
    val state: MutableState<*>
    val fifth: Any?

    constructor(
        item: ItemModel,
        controller: ScreenController,
        secondController: ScreenController,
        interactionSource: InteractionSource,
        enabled: Boolean,
        colorState: MutableState<*>,
        onItemClick: Function1<*, *>,
    ) : super(2) {
        // Kind 0 stores the item row's arguments in the same slot order ContentLambda uses for its
        // kind 0.
        kind = 0
        first = item
        second = controller
        third = secondController
        fourth = interactionSource
        this.enabled = enabled
        state = colorState
        fifth = onItemClick
    }

    constructor(
        viewModel: GalleryViewModel,
        title: String,
        backAction: CallbackLambda,
        enabled: Boolean,
        selection: SelectionState,
        filter: FilterState,
        modeState: MutableState<*>,
    ) : super(2) {
        // Any kind other than 0 takes the else branch in invoke, and the constructors only ever
        // set kind 1 there.
        kind = 1
        first = viewModel
        second = title
        third = backAction
        this.enabled = enabled
        fourth = selection
        fifth = filter
        state = modeState
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Widened to State once so both branches read it the same way. Kind 0 reads its value,
        // while kind 1 passes the holder itself.
        val currentState: State<*> = state
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = first as ItemModel
                    val info = item.info
                    val title = info.title
                    val selected = info.isSelected
                    val checked = info.isChecked
                    // Unlike ContentLambda's item row, this one passes the stored enabled flag and
                    // builds its ItemClickHandler with 3 instead of 2.
                    val color = (currentState.value as ColorValue).value
                    val onItemClick = fifth as Function1<*, *>
                    val onClick = ItemClickHandler(onItemClick, item, 3)
                    val details = item.details
                    ItemRows.itemRow(
                        title,
                        onClick,
                        second as ScreenController,
                        third as ScreenController,
                        fourth as InteractionSource,
                        enabled,
                        color,
                        selected,
                        checked,
                        details,
                        composer,
                        29184,
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = first as GalleryViewModel
                    // The toolbar gets a bound reference to the view model's onGridModeClicked and
                    // a ViewModelAction built from the view model and the state holder. Both are
                    // created anew on every run of this body.
                    val onGridModeClicked = viewModel::onGridModeClicked
                    val stateAction = ViewModelAction(viewModel, 3, currentState)
                    val backAction = third as CallbackLambda
                    // The title, back action, selection and filter are passed from their slots
                    // unchanged, with enabled controlling the toolbar as stored at construction.
                    GalleryScreens.galleryToolbar(
                        second as String,
                        backAction,
                        enabled,
                        fourth as SelectionState,
                        stateAction,
                        fifth as FilterState,
                        onGridModeClicked,
                        composer,
                        0,
                        0,
                    )
                }
            }
        }
    }
}
