/*
 * Packs many unrelated one-argument callbacks into one function object. caseId picks the branch,
 * the three captured values are cast to whatever that branch needs, and p1 is cast to the branch's
 * input type. Branches range from registering back callbacks and launching coroutines to updating
 * graphics layers, building lazy-list items, reducing gallery state and cancelling a scroll job.
 * Some branches return Unit, and others return a result object such as DisposableResult,
 * DisposeHandle or a new GalleryState. Case 8 passes a nested MultiCaseLambda to its item content
 * as the click handler.
 */
package app.ui.common

import Ga.Q_2
import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.calendar3.CalendarViewModel
import app.calendar3.OwnerJob
import app.calendar3.SaveStateJobA
import app.calendar3.SaveStateJobB
import app.calendar3.SaveStateJobQ
import app.calendar3.SchedulePostJob
import app.captions.ComposeLambda
import app.cropper.ui.LoadCoroutine
import app.cropper.ui.FlowCollectingTask
import app.cropper.ui.FolderSelectionLoader
import app.cropper.ui.GalleryState
import app.cropper.ui.GalleryViewModel
import app.folders.Bucket
import app.pinning.DisposableResult
import app.pinning.PinnedItem
import app.post.GalleryItem
import app.post.PostType
import app.ui.compose.Refresher
import app.ui.dialog.DialogUtils
import app.ui.dialog.LineCalendarState
import app.ui.lambda.BottomDialogState
import app.ui4.StateChecks
import cache.PostCache
import colors.ItemColors
import effects.DisposeHandle
import events.OnboardingEvent
import factory.composableInstance
import factory.toAnalyticsValue
import grid.CustomGrid
import grid.DefaultGrid
import holders.ValueHolder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.lambdas.MappingLambda
import modes.MediaMode
import mvi.ReduceScope
import nodes.EffectNode
import app.ui.compose2.ComposeScreens
import scrolling.Responder
import scrolling.ScrollDriver
import util.StringUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Any caseId outside 0 to 11 falls through to the scroll branch. Each captured value must match
 * the type its branch casts it to, or invoke throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseId: Int
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                val owner = captured1 as OnBackPressedDispatcher
                val event = captured2 as LifecycleOwner
                val observer = captured3 as EntryDaoImpl
                // The callback is bound to the lifecycle of captured2, so the dispatcher enables
                // it only while that owner is started and drops it when the owner is destroyed;
                // the observer is then wrapped with 11 in the returned DisposableResult.
                owner.addCallback(event, observer)
                DisposableResult(11, observer)
            }
            1 -> {
                val action = p1 as String
                val onShowSnackbar = captured1 as Function1<String, Any?>
                // The snackbar callback runs synchronously before the refresh coroutine is
                // launched in captured2's scope, and the branch does not wait for that coroutine.
                onShowSnackbar(action)
                val refresher = captured3 as Refresher
                val task = LoadCoroutine(refresher, null)
                (captured2 as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                Unit
            }
            2 -> {
                val item = p1 as PostType
                // Without access only SaveStateJobQ is launched, and no analytics event is logged.
                val hasAccess = ComposeScreens.hasAccess(captured1 as Context)
                val vm = captured3 as CalendarViewModel
                if (hasAccess) {
                    val calendarState = captured2 as LineCalendarState
                    val selectedDate = calendarState.selection.value as LocalDate
                    // LocalTime wraps at midnight while the date stays fixed. A clock of 14:20
                    // gives the selected day at 15:20, but 23:30 gives 00:30 on the same selected
                    // day, not the next one.
                    val selectedDateTime = LocalDateTime.from(selectedDate.atTime(LocalTime.now().plusHours(1L)))
                    val logger = vm.logCalendar
                    val data = mapOf("type" to toAnalyticsValue(item))
                    logger.tracker.log(OnboardingEvent("calendar_tap_add_media", data))
                    // POST, STORY and REELS always schedule a post at selectedDateTime. Any other
                    // type schedules only once vm.isInitialized is true, and otherwise takes the
                    // dialog path.
                    if (item != PostType.POST && item != PostType.STORY && item != PostType.REELS && !vm.isInitialized) {
                        // If the dialog is already shown only SaveStateJobA is launched. Otherwise
                        // SaveStateJobB is launched, and OwnerJob is also started in the view
                        // model's scope.
                        if (vm.isDialogShown) {
                            DialogUtils.launchTransform(vm, SaveStateJobA(2, null))
                        } else {
                            DialogUtils.launchTransform(vm, SaveStateJobB(2, null))
                            vm.viewModelScope.launch(
                                block = OwnerJob(vm, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    } else {
                        DialogUtils.launchTransform(vm, SchedulePostJob(item, selectedDateTime, null))
                    }
                } else {
                    DialogUtils.launchTransform(vm, SaveStateJobQ(2, null))
                }
                Unit
            }
            3 -> {
                val longValue = (p1 as Number).toLong()
                val startTime = captured1 as Ref.LongRef
                val start = startTime.element
                // The first frame only records the start time
                if (start == 0L) {
                    startTime.element = longValue
                } else {
                    val colors = captured3 as ItemColors
                    // Elapsed time is measured from the first recorded frame: frames at 1000 then
                    // 1016 give valueAt(colors.start, 16). A stored start of 0 counts as not yet
                    // started.
                    val value = colors.valueAt(colors.start, longValue - start)
                    (captured2 as Ref.FloatRef).element = value
                }
                Unit
            }
            4 -> {
                StringUtils.verify(p1)
                // The receiver is null here, so this branch always throws
                throw NullPointerException()
            }
            5 -> {
                val key = captured2
                val holder = captured3 as ValueHolder
                val node = captured1 as EffectNode
                // p1 is ignored here; the branch only builds a DisposeHandle over the node, key
                // and holder.
                DisposeHandle(node, key, holder)
            }
            6 -> {
                val layer = p1 as GraphicsLayerScope
                // The states are read on each layer update. captured2 supplies one scale for both
                // axes, so scaling stays uniform.
                layer.alpha = ((captured1 as State<*>).value as Number).toFloat()
                val scale = captured2 as State<*>
                layer.scaleX = (scale.value as Number).toFloat()
                layer.scaleY = (scale.value as Number).toFloat()
                layer.transformOrigin = (captured3 as State<*>).value as TransformOrigin
                Unit
            }
            7 -> {
                val folder = p1 as Bucket
                // A folder pick starts two coroutines that are not awaited: FlowCollectingTask on
                // captured1's scope with the dialog state, and FolderSelectionLoader on the view
                // model's scope, with Q_2.a passed as the launch context.
                val state = captured3 as BottomDialogState
                (captured1 as CoroutineScope).launch(
                    block = FlowCollectingTask(state, null) as suspend CoroutineScope.() -> Unit
                )
                val vm = captured2 as GalleryViewModel
                vm.viewModelScope.launch(
                    Q_2.a,
                    block = FolderSelectionLoader(vm, folder, null, null, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            8 -> {
                val scope = p1 as LazyListScope
                val folders = captured1 as List<*>
                val size = folders.size
                // One lazy item is built per folder, with no keys. contentType maps each index
                // through MappingLambda, and each item's content receives the folder list, the
                // selected folder and the nested click handler, whose caseId decides what a click
                // does.
                val contentType = MappingLambda(folders, 25)
                val onFolderClick = captured3 as MultiCaseLambda
                val selectedFolder = captured2 as Bucket
                val itemContent = composableInstance(
                    -632812321,
                    ComposeLambda(folders, selectedFolder, onFolderClick, 2),
                    true
                )
                scope.items(
                    size,
                    null,
                    contentType as (Int) -> Any?,
                    itemContent as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            9 -> {
                val reduceScope = p1 as ReduceScope
                val current = reduceScope.state as GalleryState
                val item = (captured1 as Ref.ObjectRef<*>).element as GalleryItem
                val vm = captured2 as GalleryViewModel
                // The mode comes from modeWrapper when both the wrapper and its mode are non-null;
                // otherwise currentMode() supplies it.
                val mode = vm.modeWrapper?.mode as MediaMode? ?: vm.currentMode()
                val extraMargin = captured3 as PostCache
                val grid = (reduceScope.state as GalleryState).grid
                // The new state takes the captured item, the resolved mode and captured3. The grid
                // is replaced by the CustomGrid or DefaultGrid object matching the current grid's
                // type.
                GalleryState.copyWith(
                    current, null, item, null, false, null, mode, false, extraMargin,
                    if (grid is CustomGrid) CustomGrid else DefaultGrid, false, null, null, 241147
                )
            }
            10 -> {
                val keyPresses = captured2 as Map<*, *>
                val interactionSource = captured3 as MutableInteractionSource
                val pressed = captured1 as MutableState<*>
                DisposeHandle(pressed, keyPresses, interactionSource, 3)
            }
            11 -> {
                // Pinning happens only when captured2 passes StateChecks.isSet. A null captured1
                // is then stored as null, and the DisposableResult is returned in both cases.
                val isSet = StateChecks.isSet(captured2 as MutableState<*>)
                val state = captured3 as MutableState<Any?>
                if (isSet) {
                    val pinnedItem = captured1 as PinnedItem?
                    pinnedItem?.pin()
                    state.value = pinnedItem
                }
                DisposableResult(13, state)
            }
            else -> {
                val floatValue = (p1 as Number).toFloat()
                val appNavigator = captured1 as Responder
                // The delta is multiplied by sign before scrollBy and the result multiplied back,
                // so consumed is in p1's units. For example, with p1 = 10 and reverseDirection
                // false, scrollBy(-10) returning -6 gives consumed 6 < 10, which cancels the job;
                // a return of -10 cancels nothing.
                val sign = if (appNavigator.reverseDirection) 1.0f else -1.0f
                val absoluteDelta = sign * floatValue
                val consumed = (captured2 as ScrollDriver).scrollBy(absoluteDelta) * sign
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val cause = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed (" +
                            consumed + " < " + floatValue + ")",
                        null
                    )
                    (captured3 as Job).cancel(cause)
                }
                Unit
            }
        }
}
