/*
 * Runs one of two composable bodies inside a single Function3, chosen by branch when invoke is
 * called. Branch 0 remembers an ItemContentFactory and a MeasureState built from it, may hand both
 * to a prefetch call, and ends in a subcomposed layout whose measure lambda is rebuilt only when
 * the factory or content changes. Any other branch registers a disposable effect, stores the
 * AnimatedVisibilityScope's target size in the root scope's map under modifier, and invokes
 * content. The constructor fields are only read, never changed.
 */
package app.pinning

import app.ui.LambdaDispatcher
import app.ui.common.MultiCaseLambda
import app.util3.AnimatedContentRootScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import app.ui.dispatch.ComposableSingletons
import app.ui.dispatch.ComposerEmpty2
import app.ui.dispatch.ComposerHelpers
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.m1_2
import com.google.android.gms.internal.measurement.q1
import kotlin.jvm.internal.Lambda
import prefetch.PrefetchState
import saveable.SavedStateHolder
import snapshot.StateList
import ui.layout.MeasureState
import ui.systembars.SystemBarsController

/**
 * Three-argument lambda shared by two call sites; [branch] selects the body that runs.
 */
class SavedStateVisibilityLambda(
    @JvmField val first: Any?,
    @JvmField val modifier: Any?,
    content: Function2<*, *, *>,
    @JvmField val changedFlags: Int,
    @JvmField val state: Any?,
    @JvmField val branch: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kept as a bare Function and cast where used: a two-argument measure function in branch 0, a
     * four-argument content lambda otherwise.
     */
    @JvmField
    val content: Function<*> = content

    /**
     * p3 is the changed bitmask; branch 0 reads and drops it and uses changedFlags from
     * construction instead.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val contentFn = content
        val flags = changedFlags
        val firstValue = first
        val secondValue = modifier
        val stateValue = state
        when (branch) {
            0 -> {
                // Remembers the item factory and the subcompose state, then lays out the content
                val saveableStateHolder = p1 as SavedStateHolder
                var composer = p2 as Composer
                (p3 as Number).toInt()
                val key = ComposableSingletons.marker
                composer = (composer as ComposerImpl)
                // Each remember is a start, rememberedValue, update, end sequence; starts and ends
                // must stay paired or the composer's groups go out of step.
                composer.startReplaceableGroup(-492369756)
                var rememberedFactory = composer.rememberedValue()
                val empty = ComposerEmpty2.empty
                // The empty sentinel means nothing is stored yet, so the factory is built once and
                // reused on recomposition; state must be a MutableState for the StateValueLambda.
                if (rememberedFactory == empty) {
                    rememberedFactory = ItemContentFactory(saveableStateHolder, StateValueLambda(stateValue as MutableState, 0))
                    composer.updateRememberedValue(rememberedFactory)
                }
                composer.end(false)
                val itemFactory = rememberedFactory as ItemContentFactory
                composer.startReplaceableGroup(-492369756)
                var rememberedLayoutState = composer.rememberedValue()
                if (rememberedLayoutState == empty) {
                    rememberedLayoutState = MeasureState(q1(itemFactory))
                    composer.updateRememberedValue(rememberedLayoutState)
                }
                composer.end(false)
                val layoutState = rememberedLayoutState as MeasureState
                composer.startReplaceableGroup(-1523808544)
                // When firstValue is null the prefetch call is skipped, but the group is still
                // opened and closed, so the group layout matches either way.
                val prefetchState = firstValue as PrefetchState?
                if (prefetchState != null) {
                    m1_2.d(prefetchState, itemFactory, layoutState, composer, flags shr 6 and 0xe or 0x240)
                    Unit
                }
                composer.end(false)
                composer.startReplaceableGroup(511388516)
                // Kotlin's or on Booleans evaluates both sides, so both changed checks always run;
                // a new factory or measure function rebuilds the LambdaDispatcher.
                val factoryChanged = composer.changed(itemFactory)
                val measureFunction = contentFn as Function2<Any?, Any?, Any?>
                val changed = factoryChanged or composer.changed(measureFunction)
                var rememberedMeasure = composer.rememberedValue()
                if (changed || rememberedMeasure == empty) {
                    rememberedMeasure = LambdaDispatcher(itemFactory, 3, measureFunction)
                    composer.updateRememberedValue(rememberedMeasure)
                }
                composer.end(false)
                val measure = rememberedMeasure as Function2<*, *, *>
                SystemBarsController.subcomposeLayout(layoutState, secondValue as Modifier, measure, composer, flags and 0x70 or 8)
                return Unit
            }
            else -> {
                // Records the child's size under its key and forwards to the content
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // Zero low bits mean the caller passed no change info for the scope, so changed()
                // decides: 4 if it differs from last time, 2 if not.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changed(visibilityScope)) 4 else 2
                }
                // The body is skipped only when the masked bits equal 18 and the composer allows
                // skipping; dirty 18 gives 18 and 0x5b = 18.
                if (dirty and 0x5b == 18 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val key = ComposableSingletons.marker
                    val contentScope = firstValue as AnimatedContentRootScope
                    // The effect is keyed on visibilityScope, so it is disposed and recreated when
                    // the scope changes.
                    ComposerHelpers.disposableEffect(visibilityScope, MultiCaseLambda(stateValue as StateList, secondValue, contentScope, 5), composer)
                    // Written on each composition that isn't skipped, so the map holds the latest
                    // target size for this key.
                    contentScope.targetSizeMap[secondValue] = (visibilityScope as AnimatedVisibilityScopeImpl).targetSize
                    // Example: dirty 4 and changedFlags 0x10000 give 0x10000 shr 9 = 0x80, 0x80
                    // and 0x380 = 0x80, so passedFlags is 0x84.
                    val passedFlags: Int = dirty and 0xe or (flags shr 9 and 0x380)
                    (contentFn as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(visibilityScope, secondValue, composer, passedFlags)
                }
                return Unit
            }
        }
    }
}
