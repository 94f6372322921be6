/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and an int. Each constructor sets kind to 0, 1 or 2 and stores its parameters in
 * loosely typed fields. invoke switches on kind, casts every field back to the type that
 * constructor took and forwards them with a changed mask derived from changedFlags. Because all
 * kinds share the fields, what a field holds depends on which constructor built the object, not on
 * its name.
 */
package app.paywall2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.main.MainNavigationLambda
import app.main.ScreenActionRef
import app.paywall.SubscriptionProduct
import app.post.CropMatrix
import app.post.PostCache
import app.ui.DispatchLambda
import app.ui.ReceiverDispatchFunction
import app.ui.dispatch.ComposerHelpers
import com.bumptech.glide.c_2
import composeargs.ComposableArgs
import editor.EditorScreens
import errors.ErrorMessage
import app.ui.home.HiddenPostsComposables
import hiddenposts.PostTypeItem
import kotlin.jvm.internal.Lambda
import slots.ComposableSlot
import tasks.TaskAction

class ComposeDispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 goes to c_2.i, 1 to EditorScreens.postEditor and any other
     * value to HiddenPostsComposables.postTypeRow; only the constructors set it, to 0, 1 or 2.
     */
    val kind: Int
    val data: Any?
    val flag: Boolean
    val modifier: Any?
    val dataSource: Any?
    val colors: Function<*>
    val textStyle: Any?
    val function: Function<*>
    val extraArgs: Any?
    val changedFlags: Int

    /**
     * Builds the kind 1 form for EditorScreens.postEditor; its parameter order differs from the
     * call order in invoke, which reads the fields by name.
     */
    constructor(
        changedFlags: Int,
        colors: ComposableSlot,
        modifier: Modifier,
        data: String,
        function: Function1<*, *>,
        dataSource: CropMatrix,
        textStyle: PostCache,
        extraArgs: ComposableArgs,
        flag: Boolean,
    ) : super(2) {
        kind = 1
        this.data = data
        this.flag = flag
        this.modifier = modifier
        this.dataSource = dataSource
        this.colors = colors
        this.textStyle = textStyle
        this.function = function
        this.extraArgs = extraArgs
        this.changedFlags = changedFlags
    }

    /**
     * Returns Unit on every branch; a field whose runtime type does not match the cast for the
     * current kind throws ClassCastException, so each field must come from the constructor of that
     * kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The int argument is converted but not used; the cast still throws if it is not a
                // Number.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = ComposerHelpers.updateChangedFlags(changedFlags or 1)
                val dataSource = this.dataSource as ScreenActionRef
                val colors = this.colors as DispatchLambda
                val textStyle = this.textStyle as MainNavigationLambda
                val function = this.function as MainNavigationLambda
                c_2.i(
                    data as SubscriptionProduct?,
                    modifier as Function0<*>,
                    dataSource,
                    flag,
                    colors,
                    extraArgs as ErrorMessage?,
                    textStyle,
                    function,
                    composer,
                    changed
                )
            }

            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = ComposerHelpers.updateChangedFlags(changedFlags or 1)
                val textStyle = this.textStyle as PostCache
                val colors = this.colors as ComposableSlot
                EditorScreens.postEditor(
                    data as String,
                    flag,
                    modifier as Modifier,
                    dataSource as CropMatrix,
                    colors,
                    textStyle,
                    function as Function1<*, *>,
                    extraArgs as ComposableArgs,
                    composer,
                    changed
                )
            }

            else -> {
                // Reached for kind 2, and for any other value that is neither 0 nor 1.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val changed = ComposerHelpers.updateChangedFlags(changedFlags or 1)
                val modifier = this.modifier as TaskAction
                val textStyle = this.textStyle as ReceiverDispatchFunction
                val extraArgs = this.extraArgs as ReceiverDispatchFunction
                val dataSource = this.dataSource as TaskAction
                val colors = this.colors as TaskAction
                HiddenPostsComposables.postTypeRow(
                    data as PostTypeItem,
                    flag,
                    modifier,
                    textStyle,
                    function as Function1<*, *>,
                    extraArgs,
                    dataSource,
                    colors,
                    composer,
                    changed
                )
            }
        }
        return Unit
    }

    /**
     * Builds the kind 0 form whose arguments go to c_2.i; for this kind modifier holds a Function0
     * rather than a Modifier.
     */
    constructor(
        data: SubscriptionProduct?,
        modifier: Function0<*>,
        dataSource: ScreenActionRef,
        flag: Boolean,
        colors: DispatchLambda,
        extraArgs: ErrorMessage?,
        textStyle: MainNavigationLambda,
        function: MainNavigationLambda,
        changedFlags: Int,
    ) : super(2) {
        kind = 0
        this.data = data
        this.modifier = modifier
        this.dataSource = dataSource
        this.flag = flag
        this.colors = colors
        this.extraArgs = extraArgs
        this.textStyle = textStyle
        this.function = function
        this.changedFlags = changedFlags
    }

    /**
     * Builds the kind 2 form for HiddenPostsComposables.postTypeRow; modifier, dataSource and
     * colors all hold TaskAction values.
     */
    constructor(
        data: PostTypeItem,
        flag: Boolean,
        modifier: TaskAction,
        textStyle: ReceiverDispatchFunction,
        function: Function1<*, *>,
        extraArgs: ReceiverDispatchFunction,
        dataSource: TaskAction,
        colors: TaskAction,
        changedFlags: Int,
    ) : super(2) {
        kind = 2
        this.data = data
        this.flag = flag
        this.modifier = modifier
        this.textStyle = textStyle
        this.function = function
        this.extraArgs = extraArgs
        this.dataSource = dataSource
        this.colors = colors
        this.changedFlags = changedFlags
    }
}
