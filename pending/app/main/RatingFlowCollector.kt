/*
 * Collects values for many unrelated flows, choosing what to do with each value by the integer
 * kind given at construction. Each branch casts target and argument to the types it needs, so a
 * kind paired with the wrong objects fails with ClassCastException on its first emission, not at
 * construction. Most branches turn the value into a new one and emit it into target. Others start
 * work in a view model, update a control's state, or report the value elsewhere. State shared
 * across emissions sits in holders passed in as target or argument, such as Ref.BooleanRef,
 * Ref.ObjectRef and ValueHolder.
 */
package app.main

import android.content.Context
import android.util.Log
import app.account.InstagramAccount
import app.common.ValueHolder
import app.config.RateUsConfig
import app.cover.ui.CoverViewModel
import app.cover.ui.DrawableTransitionJob
import app.home.ApplyStateAction
import app.home.FirstStateAction
import app.home.HomeViewModel
import app.home.state.ScreenState
import app.language.LanguageCatalog
import app.post.Post
import app.poststatus.PostStatusUseCase
import app.rateus.RateUsInteractor
import app.remoteconfig.ConfigFetchPolicy
import app.remoteconfig.RemoteConfigRepository
import app.result.Success
import app.util.launchInViewModel
import com.apps.bralerex.data.model.config.NetworkRateUsConfig
import kotlin.jvm.internal.Ref
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Flow collector whose behaviour is selected by [kind]; [target] and [argument]
 * carry the objects each variant works on.
 */
@Suppress("UNCHECKED_CAST")
class RatingFlowCollector(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Ja.i_2<Any?> {

    /** Emits a single START command once the subscriber count first becomes positive. */
    suspend fun onSubscriptionCount(count: Int) {
        // A count of zero or less never triggers the emission, so only a positive count can start
        // it.
        if (count <= 0) {
            return
        }
        // The flag in target outlives each call, which makes START a one-time emission for this
        // collector.
        val started = target as Ref.BooleanRef
        if (started.element) {
            return
        }
        // The flag is set before emitting, so START is not sent again later even if this emit
        // throws.
        started.element = true
        (argument as Ja.i_2<Any?>).emit(Ja.E0_2.START)
    }

    /**
     * Used by kind 7. The current cover's name and the Context in argument are passed to
     * loadDrawable for this id, and the drawable is then handed to a DrawableTransitionJob
     * launched in the view model.
     */
    suspend fun loadCover(id: Long) {
        val viewModel = target as CoverViewModel
        val name = CoverViewModel.currentCover(viewModel).name
        val drawable = CoverViewModel.loadDrawable(id, viewModel, argument as Context, name)
        launchInViewModel(viewModel, DrawableTransitionJob(drawable, id, null))
    }

    /**
     * Used by kind 5. If the lookup of target in anchors returns null, requireNotNull throws
     * IllegalArgumentException with the message below. Otherwise the result goes to argument's a,
     * and only after that is target stored as argument's current value.
     */
    suspend fun animateToAnchor(anchors: Map<*, *>) {
        val anchor = requireNotNull(z2.f_2.o(target, anchors)) {
            "The target value must have an associated anchor."
        }
        (argument as L.l2_2).a(anchor)
        L.l2_2.`_access$setCurrentValue`(argument as L.l2_2, target)
    }

    /**
     * Any result other than Success gives null, and the callers then fall back to their built-in
     * thresholds.
     */
    private fun rateUsConfig(interactor: RateUsInteractor): RateUsConfig? {
        val result = interactor.remoteConfigRepository
            .getConfig("rate_us_config", NetworkRateUsConfig::class.java, ConfigFetchPolicy.DEFAULT)
        return (result as? Success)?.data as RateUsConfig?
    }

    override suspend fun emit(value: Any?) {
        // Kinds 0 to 15 have their own branches, and any other kind is handled by the home-screen
        // branch at the end.
        when (kind) {
            0 -> {
                // The incoming list is copied into a new mutable list before the controller stores
                // it. The controller refreshes only when argument is null.
                val list = (value as List<*>).toMutableList()
                val controller = target as ItemsController
                controller.items = list
                if (argument == null) {
                    controller.refresh()
                }
            }
            // The value pairs a post count with the epoch-millisecond time of the last rating,
            // which may be null.
            1 -> {
                val pair = value as Pair<*, *>
                val postCount = (pair.first as Number).toInt()
                val lastRateMillis = pair.second as Long?
                val interactor = argument as RateUsInteractor
                // The stored time is read as UTC and compared with today's date, so a rating at
                // 23:59 on the previous UTC date already counts as one day.
                val daysFromLastRate = if (lastRateMillis != null) {
                    val today = LocalDate.now()
                    val lastRate = LocalDateTime.ofInstant(Instant.ofEpochMilli(lastRateMillis), ZoneOffset.UTC)
                    // The date-time is reduced to its UTC date before counting whole days up to
                    // today, so the hour within the day has no effect.
                    ChronoUnit.DAYS.between(lastRate.toLocalDate(), today).toInt()
                } else {
                    // With no rating recorded, the day count is Int.MAX_VALUE, so the day
                    // threshold always passes.
                    Int.MAX_VALUE
                }
                // Without a config the thresholds are 1 day and 4 posts. For example, 3 days with
                // 5 posts gives true, 3 days with 3 posts gives false, and 0 days gives false
                // whatever the post count.
                val isRateUsNeeded = if (daysFromLastRate >= (rateUsConfig(interactor)?.minDaysFromLastRate ?: 1)) {
                    postCount >= (rateUsConfig(interactor)?.minPostCount ?: 4)
                } else {
                    false
                }
                // The log line records all three inputs, so each decision can be traced.
                Db.b_2.a.a("isRateUsNeeded:$isRateUsNeeded, postCount:$postCount, daysFromLastRate:$daysFromLastRate")
                (target as Ja.i_2<Any?>).emit(isRateUsNeeded)
            }
            // The exception is written into the shared ObjectRef, so the code that owns it can
            // later tell that the failure came from downstream.
            2 -> {
                // Remembers an exception thrown downstream before passing it on.
                try {
                    (target as Ja.i_2<Any?>).emit(value)
                } catch (e: Throwable) {
                    (argument as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrowing keeps the failure moving up to whoever is collecting.
                    throw e
                }
            }
            3 -> onSubscriptionCount((value as Number).toInt())
            // If both the current value of target and the new offset pass K, and their e values
            // differ, the change goes to argument as a launched job. Otherwise target's d receives
            // the new offset at once.
            4 -> {
                val targetOffset = (value as i0.c_2).a_4
                val animatable = target as v.c_2
                if (android.support.v4.media.session.b_2.K((animatable.c() as i0.c_2).a_4) &&
                    android.support.v4.media.session.b_2.K(targetOffset) &&
                    i0.c_2.e((animatable.c() as i0.c_2).a_4) != i0.c_2.e(targetOffset)
                ) {
                    Ga.I_2.v(argument as Ga.G_2, null, 0, K.o_2(animatable, targetOffset, null), 3)
                } else {
                    animatable.d(i0.c_2(targetOffset))
                }
            }
            5 -> animateToAnchor(value as Map<*, *>)
            // Three interaction types go straight to methods on node. All the others add
            // themselves to the list in stateLayer.d, or remove the entry they refer to through a.
            // Unknown types return with nothing changed.
            6 -> {
                val interaction = value as z.k_2
                val scope = argument as Ga.G_2
                val node = target as E9.b_2
                if (interaction is z.o_2) {
                    node.P1(interaction, scope)
                } else if (interaction is z.p_2) {
                    node.c2(interaction.a)
                } else if (interaction is z.n_2) {
                    node.c2(interaction.a)
                } else {
                    val stateLayer = node.b as E.x_2
                    val interactions = stateLayer.d as ArrayList<Any?>
                    when (interaction) {
                        is z.h_2 -> interactions.add(interaction)
                        is z.i_2 -> interactions.remove(interaction.a)
                        is z.d_2 -> interactions.add(interaction)
                        is z.e_2 -> interactions.remove(interaction.a)
                        is z.b_2 -> interactions.add(interaction)
                        is z.c_2 -> interactions.remove(interaction.a)
                        is z.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // The newest entry still in the list decides the state, and work is launched
                    // only when it differs from the one stored in stateLayer.e.
                    val newInteraction = interactions.lastOrNull() as z.k_2?
                    if (stateLayer.e as z.k_2? != newInteraction) {
                        // The target alpha comes from the emitted interaction, but the spec comes
                        // from the newest entry. A removal that leaves an older entry on top
                        // therefore targets 0.0f.
                        if (newInteraction != null) {
                            val rippleAlpha = (stateLayer.b as S.M0_2).value as Q.g_2
                            val targetAlpha = when (interaction) {
                                is z.h_2 -> rippleAlpha.c
                                is z.d_2 -> rippleAlpha.b
                                is z.b_2 -> rippleAlpha.a
                                else -> 0.0f
                            }
                            val incomingSpec = when (newInteraction) {
                                is z.h_2 -> Q.s_2.a
                                is z.d_2 -> v.l0_2(45, v.y_2.c, 2)
                                is z.b_2 -> v.l0_2(45, v.y_2.c, 2)
                                else -> Q.s_2.a
                            }
                            Ga.I_2.v(scope, null, 0, Q.w_2(stateLayer, targetAlpha, incomingSpec, null), 3)
                        } else {
                            // When the list is empty, the outgoing spec depends on the interaction
                            // that was stored before.
                            val current = stateLayer.e as z.k_2?
                            val outgoingSpec = when (current) {
                                is z.h_2 -> Q.s_2.a
                                is z.d_2 -> Q.s_2.a
                                is z.b_2 -> v.l0_2(150, v.y_2.c, 2)
                                else -> Q.s_2.a
                            }
                            Ga.I_2.v(scope, null, 0, Q.x_2(stateLayer, outgoingSpec, null), 3)
                        }
                        // Storing the newest entry gives the next emission something to compare
                        // against.
                        stateLayer.e = newInteraction
                    }
                }
            }
            7 -> loadCover((value as Number).toLong())
            8 -> {
                val event = value as W1.x_2
                W1.p0_2.b(target as W1.p0_2, argument as W1.D_2, event)
            }
            // The event is logged only when W1.w_2.b is set and the "Paging" tag is loggable at
            // VERBOSE (level 2). After that, a job is launched on presenter.b.
            9 -> {
                val event = value as W1.L_2
                if (W1.w_2.b != null && Log.isLoggable("Paging", 2)) {
                    L1.b_2.o(2, "Collected $event")
                }
                val presenter = target as X1.b_2
                Ga.I_2.G(presenter.b, W1.A0_2(event, presenter, argument as W1.z0_2, null))
            }
            10 -> {
                val locale = value as Locale
                val catalog = argument as LanguageCatalog
                // sortedWith returns a new list, so the catalog's own list keeps its order.
                val sorted = (catalog.languages as List<Any?>)
                    .sortedWith(androidx.compose.ui.platform.B_2(catalog, 1, locale))
                (target as Ja.i_2<Any?>).emit(sorted)
            }
            11 -> {
                // Counts the posts that belong to the given account.
                val posts = value as List<Post>
                // True goes out if at least one post matches, and an empty list gives false. The
                // account id is converted to a string before it is compared with each post's
                // accountId.
                val matching = posts.count { post ->
                    val account = argument as InstagramAccount?
                    post.accountId == (account?.id).toString()
                }
                (target as Ja.i_2<Any?>).emit(matching > 0)
            }
            12 -> {
                val count = (value as Number).toInt()
                val config = ((argument as ValueHolder).value as RemoteConfigRepository).getCountThresholdConfig()
                // Without a config the result is always false. With a threshold of 5, a count of 5
                // gives true and a count of 4 gives false.
                val reached = if (config != null) count >= config.threshold else false
                (target as Ja.i_2<Any?>).emit(reached)
            }
            13 -> {
                // Emits true only when the value switches from false to true.
                val enabled = value as Boolean
                val holder = argument as ValueHolder
                // A holder that starts out null is not false. So if the first value is true, false
                // is emitted; after that, false then true emits true, and true then true emits
                // false.
                val switchedOn = holder.value == false && enabled
                // The new value is stored before emitting, so a failed emit still advances the
                // state.
                holder.value = enabled
                (target as Ja.i_2<Any?>).emit(switchedOn)
            }
            14 -> {
                // Passes the time on only while it is less than 24 hours ahead.
                val time = value as LocalDateTime?
                var result: LocalDateTime? = null
                if (time != null) {
                    // HOURS.between rounds toward zero and is negative for past times, so past
                    // times pass too. A time 23h59m ahead passes, but one 24h ahead is replaced by
                    // null.
                    if (ChronoUnit.HOURS.between(LocalDateTime.now(), time).toInt() < 24) {
                        result = time
                    }
                }
                (target as Ja.i_2<Any?>).emit(result)
            }
            15 -> {
                // Clears an expired active flag and stores the post before emitting it.
                var post = value as Post?
                val collector = target as Ja.i_2<Any?>
                if (post != null && post.isActive) {
                    // An active post with no activeUntil throws NullPointerException here.
                    if (post.activeUntil!! < LocalDateTime.now()) {
                        // The copy with isActive cleared is saved to the repository before it is
                        // emitted.
                        post = post.copy(isActive = false)
                        (argument as PostStatusUseCase).repository.update(post)
                    }
                }
                // Null posts, inactive posts and posts still within their active time are emitted
                // unchanged.
                collector.emit(post)
            }
            else -> {
                val screenState = value as ScreenState
                val isFirst = target as Ref.BooleanRef
                val viewModel = argument as HomeViewModel
                // FirstStateAction is launched only for the first state, before that state's
                // ApplyStateAction. Clearing the flag afterwards keeps later states from launching
                // it again.
                if (isFirst.element) {
                    launchInViewModel(viewModel, FirstStateAction(2, null))
                    isFirst.element = false
                }
                // Every state, the first one included, is applied through its own launched
                // ApplyStateAction.
                launchInViewModel(viewModel, ApplyStateAction(screenState, null))
            }
        }
    }
}
