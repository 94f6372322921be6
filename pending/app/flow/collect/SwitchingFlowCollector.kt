/*
 * Transforms each upstream value according to a kind that is fixed when the collector is built,
 * and forwards zero or one result to delegate. Each call to emit casts the value to the type its
 * branch expects, so a value of the wrong type throws ClassCastException. The branches filter,
 * map, unwrap or reduce the value to a flag. Some branches drop a value by returning before they
 * forward it. Branch 10 instead forwards every value of an inner flow to delegate unchanged.
 */
package app.flow.collect

import app.account.InstagramAccount
import app.account.Profile
import app.daltalor.DaltaLorGenerate
import app.daltalor.DaltaLorGenerateWithResult
import app.post.Post
import app.post.PostWithItems
import app.ui.SelectableItem
import app.whatsnew.SelectionState
import app.refresh.PagingCallback
import app.refresh.PagingData
import app.refresh.PagingHelpers
import app.refresh.PagingSourceFlow
import app.refresh.PagingState
import app.cropper.ui.MediaItemLambda
import app.geometry.SizeValue
import app.codec.Constraints
import app.datastore.ReadResult
import app.navigation.BackStackEntry
import app.size.Dimension
import app.size.Dimensions
import app.sort.InstagramAccountOrder
import app.state.IndexedLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

/**
 * Transforms each collected value according to [kind] and passes the result on to [delegate].
 */
internal class SwitchingFlowCollector(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Sends every value of flow straight to delegate, so those values skip emit's transformation.
     * It suspends until flow completes.
     */
    suspend fun collectFrom(flow: Flow<Any?>) {
        flow.collect(delegate)
    }

    /**
     * Picks one branch per call from kind. A kind with no matching branch falls through to the
     * list-to-SelectableItem mapping.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Keeps only back-stack entries whose navigator name is "animatedComposable". An empty
            // result is still emitted.
            0 -> delegate.emit(
                (value as List<*>).filter {
                    ((it as BackStackEntry).destination.navigatorName == "animatedComposable")
                }
            )

            // Forwards only false and drops true. Unit is just the value of each branch.
            1 -> if (value as Boolean) {
                Unit
            } else {
                delegate.emit(value)
                Unit
            }

            // Counts the days from today's local date until the UTC date-time parsed from
            // referralPremiumExpiresAt as an ISO instant. A null profile or null field gives 0, an
            // expiry in the past gives a negative count, and a malformed string throws from parse.
            // Example: if today is the 10th and expiry is the 15th of the same month at noon UTC,
            // the result is 5.
            2 -> delegate.emit(
                (value as Profile?)?.referralPremiumExpiresAt?.let { str ->
                    val epochMilli = DateTimeFormatter.ISO_INSTANT.parse(str, Instant::from).toEpochMilli()
                    val date = LocalDate.now()
                    LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(epochMilli),
                        ZoneOffset.UTC
                    ).let { localDateTime ->
                        ChronoUnit.DAYS.between(date, localDateTime)
                    }
                }?.toInt() ?: 0
            )

            // Unspecified maps to Dimensions.ORIGINAL. A side below 0.5 yields null, and the elvis
            // return then ends emit without sending anything. Otherwise each side is rounded, and
            // an infinite side becomes Dimension.Unspecified. Example: 99.6 by Infinity gives
            // Fixed(100) and Unspecified.
            3 -> delegate.emit(
                (value as SizeValue).let { sizeValue ->
                    if (sizeValue != SizeValue.Unspecified) {
                        // roundToInt turns any value from 0.5 upward into at least 1, so a side
                        // that passes this check never becomes Fixed(0).
                        if (sizeValue.width >= 0.5 && sizeValue.height >= 0.5) {
                            val width = sizeValue.width
                            val height = sizeValue.height
                            return@let Dimensions(
                                if (width.isInfinite() || width.isNaN()) {
                                    Dimension.Unspecified
                                } else {
                                    Dimension.Fixed(width.roundToInt())
                                },
                                if (height.isInfinite() || height.isNaN()) {
                                    Dimension.Unspecified
                                } else {
                                    Dimension.Fixed(height.roundToInt())
                                }
                            )
                        }
                        return@let null
                    }
                    Dimensions.ORIGINAL
                } ?: return
            )

            // A max width or max height of zero drops the value. Otherwise a bounded side becomes
            // Fixed(max) and an unbounded side becomes Unspecified.
            4 -> delegate.emit(
                (value as Constraints).let { constraints ->
                    if (constraints.maxWidth != 0 && constraints.maxHeight != 0) {
                        val width = if (constraints.hasBoundedWidth) {
                            Dimension.Fixed(constraints.maxWidth)
                        } else {
                            Dimension.Unspecified
                        }
                        val height = if (constraints.hasBoundedHeight) {
                            Dimension.Fixed(constraints.maxHeight)
                        } else {
                            Dimension.Unspecified
                        }
                        return@let Dimensions(width, height)
                    }
                    return@let null
                } ?: return
            )

            // Behaves like branch 1: only false is forwarded.
            5 -> {
                if (value as Boolean) {
                    return
                }
                delegate.emit(value)
            }

            // Emits the first account flagged as current, or null when no account is current or
            // the list is empty.
            6 -> delegate.emit(
                (value as List<*>).firstOrNull {
                    (it as InstagramAccount).isCurrent
                }
            )

            // Builds a new generate record that copies ai's fields but takes items from the
            // wrapper. ai itself is left unchanged.
            7 -> {
                val daltaLorGenerateWithResult: DaltaLorGenerateWithResult =
                    value as DaltaLorGenerateWithResult
                val ai: DaltaLorGenerate = daltaLorGenerateWithResult.generate
                delegate.emit(
                    DaltaLorGenerate(
                        ai.id,
                        ai.time,
                        ai.description,
                        ai.language,
                        ai.toneOfVoice,
                        ai.descriptionLength,
                        daltaLorGenerateWithResult.items
                    )
                )
            }

            // Replaces each post with its withSortedItems() result and keeps the list order.
            8 -> delegate.emit(
                (value as List<*>).map { postWithItems ->
                    (postWithItems as PostWithItems).withSortedItems()
                }
            )

            // Success yields its value. Failure and Error rethrow their exception into the
            // collecting coroutine. Pending raises IllegalStateException through error.
            9 -> delegate.emit(
                when (val result = value as ReadResult<Any?>) {
                    is ReadResult.Failure -> throw result.exception
                    is ReadResult.Error -> throw result.exception
                    is ReadResult.Success -> result.value
                    is ReadResult.Pending -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            )

            // Later upstream values wait until this inner flow has been fully collected.
            10 -> collectFrom(value as Flow<Any?>)
            // Drops null and forwards any other value unchanged.
            11 -> {
                if (value == null) {
                    return
                }
                delegate.emit(value)
            }

            // Drops an empty map and forwards a non-empty one as is.
            12 -> {
                if ((value as Map<*, *>).isEmpty()) {
                    return
                }
                delegate.emit(value)
            }

            // A null profile counts as not paying.
            13 -> delegate.emit(
                (value as Profile?)?.isPaying ?: false
            )

            // Pairs the state's cached flow with a paging-source flow over the same state. It
            // reuses the UI and hint receivers from the state's current paging data.
            14 -> {
                val pagingState: PagingState<Any?> = value as PagingState<Any?>
                delegate.emit(
                    PagingData(
                        WrappedFlow(
                            FlowBuilder(
                                pagingState.cache.flow,
                                PagingSourceFlow(pagingState, null)
                            ),
                            PagingCallback(0, null, pagingState)
                        ),
                        pagingState.pagingData.uiReceiver,
                        pagingState.pagingData.hintReceiver,
                        IndexedLambda(6, pagingState)
                    )
                )
            }

            // Forwards the second element of the pair. A null second element sends nothing.
            15 -> (value as Pair<*, *>).second?.let {
                delegate.emit(it)
            }

            // Removes accounts whose id is 1, then orders the rest with the
            // InstagramAccountOrder(6) comparator.
            16 -> delegate.emit(
                (value as List<*>).filter {
                    ((it as InstagramAccount).id != 1L)
                }.sortedWith(
                    InstagramAccountOrder(6)
                )
            )

            // Same filter as branch 0, but it matches the navigator name "composable".
            17 -> delegate.emit(
                (value as List<*>).filter {
                    ((it as BackStackEntry).destination.navigatorName == "composable")
                }
            )

            // Sorts results on the incoming object itself before forwarding it, so anyone else
            // holding this object sees the new order.
            18 -> {
                (value as DaltaLorGenerate).results = value.results.sortedWith(
                    InstagramAccountOrder(17)
                )
                delegate.emit(value)
            }

            // groupBy keeps dates in the order they first appear, and keeps items in list order
            // within each date.
            19 -> delegate.emit(
                (value as List<*>).groupBy {
                    (it as DaltaLorGenerate).time.toLocalDate()
                }
            )

            // Emits true if any post has a non-empty previewColor. An empty list gives false.
            20 -> delegate.emit(
                (value as List<*>).any { post ->
                    (post as Post).previewColor.isNotEmpty()
                }
            )

            // A null profile gives null rather than an empty value.
            21 -> delegate.emit(
                (value as Profile?)?.actions
            )

            // Accepts any Number and truncates it with toInt before comparing, so 0.9 becomes 0
            // and yields false.
            22 -> delegate.emit(
                (value as Number).toInt() > 0
            )

            // Emits whether branch 6 would find a current account, as a Boolean.
            23 -> delegate.emit(
                ((value as List<*>).firstOrNull {
                    (it as InstagramAccount).isCurrent
                } != null)
            )

            // A null profile counts as not premium.
            24 -> delegate.emit(
                (value as Profile?)?.isPremium ?: false
            )

            // Maps every page of the paging data through MediaItemLambda(2, null).
            25 -> delegate.emit(
                PagingHelpers.mapPages(
                    value as PagingData,
                    MediaItemLambda(2, null)
                )
            )

            // A null profile gives a null token.
            26 -> delegate.emit(
                (value as Profile?)?.token
            )

            else -> delegate.emit(
                (value as List<*>).map { post ->
                    SelectableItem(
                        item = post as Post,
                        state = SelectionState.DISABLED,
                        isSelected = false
                    )
                }
            )
        }
    }
}
