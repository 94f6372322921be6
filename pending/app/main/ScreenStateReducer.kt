/*
 * Puts twelve single-argument lambdas behind one class, picked by kind and handed out as ready
 * companion instances. Kinds 1 to 6 return a copy of the scope's MainViewState: four pass a sheet
 * object third, and two pass true or false fourth. Kind 0 adjusts a pop-up-to builder and kinds 8
 * and 9 turn a number into an Int. The remaining kinds pass a constrained block's edges, with its
 * parent's matching edges, to helper calls and return Unit.
 */
package app.main

import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2
import constraints.ConstrainBlockScope
import kotlin.jvm.internal.Lambda
import mvi.ReduceScope
import androidx.navigation.PopUpToBuilder
import sheets.CaptionSheet
import sheets.DescriptionLengthSheet
import sheets.LanguageSheet
import sheets.ToneOfVoiceSheet

/**
 * arity goes to Lambda as given; every companion instance passes 1, matching the single invoke
 * parameter.
 */
class ScreenStateReducer(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any kind from 11 up, or below 0, takes the else branch.
        when (this.kind) {
            0 -> {
                val builder = p1 as PopUpToBuilder
                // Destinations popped by this navigation keep their saved state, so a later
                // navigation with restoreState can bring them back.
                builder.saveState = true
                return Unit
            }
            1 -> {
                val scope = p1 as ReduceScope
                // Kinds 1, 3, 4 and 5 make the same call with the same trailing number and differ
                // only in the sheet object passed third.
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, CaptionSheet, false, null, false, false, false, 0, 0, null, null, null,
                    524283,
                )
            }
            2 -> {
                val scope = p1 as ReduceScope
                // Kinds 2 and 6 make the same call except for the fourth argument, which is true
                // here and false in kind 6, so FLAG_ON and FLAG_OFF differ in that value alone.
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, null, true, null, false, false, false, 0, 0, null, null, null,
                    524271,
                )
            }
            3 -> {
                val scope = p1 as ReduceScope
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, LanguageSheet, false, null, false, false, false, 0, 0, null, null, null,
                    524283,
                )
            }
            4 -> {
                val scope = p1 as ReduceScope
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, ToneOfVoiceSheet, false, null, false, false, false, 0, 0, null, null, null,
                    524283,
                )
            }
            5 -> {
                val scope = p1 as ReduceScope
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, DescriptionLengthSheet, false, null, false, false, false, 0, 0, null, null, null,
                    524283,
                )
            }
            6 -> {
                val scope = p1 as ReduceScope
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, null, false, null, false, false, false, 0, 0, null, null, null,
                    524271,
                )
            }
            7 -> {
                val scope = p1 as ConstrainBlockScope
                val top = scope.top
                val parent = scope.parent
                // Each of the four edges is passed with the parent's matching edge, 0.0f and 6:
                // top and bottom go to m1_2.J, start and end to d_2.D.
                m1_2.J(top, parent.top, 0.0f, 6)
                val parentBottom = parent.bottom
                m1_2.J(scope.bottom, parentBottom, 0.0f, 6)
                val parentStart = parent.start
                d_2.D(scope.start, parentStart, 0.0f, 6)
                val parentEnd = parent.end
                d_2.D(scope.end, parentEnd, 0.0f, 6)
                return Unit
            }
            // Number.toInt truncates toward zero, so a Long 7 gives 7 and a Double 2.9 gives 2; an
            // argument that is not a Number throws ClassCastException.
            8 -> return (p1 as Number).toInt()
            // Same conversion as kind 8.
            9 -> return (p1 as Number).toInt()
            10 -> {
                // Same edges and arguments as kind 7.
                val scope = p1 as ConstrainBlockScope
                val top = scope.top
                val parent = scope.parent
                m1_2.J(top, parent.top, 0.0f, 6)
                val parentBottom = parent.bottom
                m1_2.J(scope.bottom, parentBottom, 0.0f, 6)
                val parentStart = parent.start
                d_2.D(scope.start, parentStart, 0.0f, 6)
                val parentEnd = parent.end
                d_2.D(scope.end, parentEnd, 0.0f, 6)
                return Unit
            }
            else -> {
                // Bottom, start and end only
                val scope = p1 as ConstrainBlockScope
                val bottom = scope.bottom
                val parent = scope.parent
                m1_2.J(bottom, parent.bottom, 0.0f, 6)
                val parentStart = parent.start
                d_2.D(scope.start, parentStart, 0.0f, 6)
                val parentEnd = parent.end
                d_2.D(scope.end, parentEnd, 0.0f, 6)
                return Unit
            }
        }
    }

    /**
     * Each instance is created once when the companion loads and holds no mutable state, so one
     * instance serves every caller alike.
     */
    companion object {

        @JvmField
        val POP_UP_SAVE_STATE: ScreenStateReducer = ScreenStateReducer(1, 0)

        @JvmField
        val SHOW_CAPTION_SHEET: ScreenStateReducer = ScreenStateReducer(1, 1)

        @JvmField
        val FLAG_ON: ScreenStateReducer = ScreenStateReducer(1, 2)

        @JvmField
        val SHOW_LANGUAGE_SHEET: ScreenStateReducer = ScreenStateReducer(1, 3)

        @JvmField
        val SHOW_TONE_OF_VOICE_SHEET: ScreenStateReducer = ScreenStateReducer(1, 4)

        @JvmField
        val SHOW_DESCRIPTION_LENGTH_SHEET: ScreenStateReducer = ScreenStateReducer(1, 5)

        @JvmField
        val FLAG_OFF: ScreenStateReducer = ScreenStateReducer(1, 6)

        @JvmField
        val CONSTRAIN_ALL: ScreenStateReducer = ScreenStateReducer(1, 7)

        @JvmField
        val PASS_THROUGH: ScreenStateReducer = ScreenStateReducer(1, 8)

        @JvmField
        val PASS_THROUGH_ALT: ScreenStateReducer = ScreenStateReducer(1, 9)

        @JvmField
        val CONSTRAIN_ALL_ALT: ScreenStateReducer = ScreenStateReducer(1, 10)

        @JvmField
        val CONSTRAIN_BOTTOM: ScreenStateReducer = ScreenStateReducer(1, 11)
    }
}
