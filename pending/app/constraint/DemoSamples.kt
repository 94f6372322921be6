package app.constraint

import V0.q
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.graphics.ColorValue
import app.groups.ReplaceableGroups
import app.lambdas.LambdaWrappers
import app.layout.StringUtils
import app.layoutengine.LayoutMeasurer
import app.main.ConstraintLayoutContent
import app.measure.LayoutPolicy
import app.notifications.NotificationScheduler
import app.restart.RestartBlock
import app.theme.ColorTokens
import app.ui.SemanticsLambda
import app.ui.dispatch.ComposerEmpty
import app.ui.dispatch.ComposerHelpers
import app.ui.dispatch.ComposerSlots
import app.ui.dispatch.GroupComposer
import app.refresh.StateHolder
import androidx.room.util.CursorUtil
import com.bumptech.glide.c_2

// The base color at 60% alpha.
val dimmedColor = ColorValue.withAlpha(0.6f, ColorTokens.baseColor)

/**
 * Renders one demo layout. The body matches the six functions below it except for the integers
 * handed to SemanticsLambda, ConstraintLayoutContent and RestartBlock, here 22, 1 and 4. Any edit
 * to the shared steps has to be made in all seven.
 */
fun FirstDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    // Every start call below must be matched by an end call on every path, the skip path included.
    // Otherwise the group structure read on the next pass is out of step.
    composerImpl.startRestartGroup(2116518791)
    // 4 marks the modifier as changed, 2 as unchanged; skipping is only allowed when nothing changed.
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        // When the caller already set bits in 0xe, that answer is kept and composerImpl.changed is
        // not consulted.
        changed
    }
    // Mask 0xb keeps bits 0, 1 and 3, and only a masked result of exactly 2 may skip. For example,
    // dirty 2 skips, while 4 gives 0, 3 gives 3 and 10 gives 10, so those run the body.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        // Only the modifier's bits are forwarded to the content, so it can still tell whether the
        // modifier changed.
        val changedBits = dirty and 0xe
        // The three reads that follow are positional. Reordering them or changing a key would hand
        // a stored value to the wrong slot, and the casts below would then throw
        // ClassCastException.
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        // EMPTY means nothing is stored in this slot yet, as on the first pass.
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        if (r === empty) {
            // The flag starts as false and is stored at once, so later passes reuse this holder
            // instead of resetting it.
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        // The stored holder is passed, not a fresh one, so whatever it keeps survives from pass to
        // pass.
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        // pair.first must be a LayoutPolicy and pair.second a Function0, or these casts throw.
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 22)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 1)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    // This is reached after both branches, so the restart group is closed even when the body was
    // skipped.
    val restartScope = composerImpl.endRestartGroup()
    // A null scope means there is nothing to attach the restart block to.
    if (restartScope != null) {
        // The incoming changed value is captured here, not dirty.
        restartScope.block = RestartBlock(modifier, changed, 4)
    }
}

/**
 * Same steps as FirstDemo; this demo's integers are 23, 2 and 5.
 */
fun SecondDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    composerImpl.startRestartGroup(-1910188525)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Same skip rule as FirstDemo: only a masked value of exactly 2 may skip.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val changedBits = dirty and 0xe
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        // Created once, stored, and reused on later passes.
        if (r === empty) {
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 23)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 2)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RestartBlock(modifier, changed, 5)
    }
}

/**
 * Same steps as FirstDemo; this demo's integers are 24, 3 and 6.
 */
fun ThirdDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    composerImpl.startRestartGroup(1184026151)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Same skip rule as FirstDemo: only a masked value of exactly 2 may skip.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val changedBits = dirty and 0xe
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        // Created once, stored, and reused on later passes.
        if (r === empty) {
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 24)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 3)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RestartBlock(modifier, changed, 6)
    }
}

/**
 * Same steps as FirstDemo; this demo's integers are 25, 4 and 7.
 */
fun FourthDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    composerImpl.startRestartGroup(-902920537)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Same skip rule as FirstDemo: only a masked value of exactly 2 may skip.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val changedBits = dirty and 0xe
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        // Created once, stored, and reused on later passes.
        if (r === empty) {
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 25)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 4)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RestartBlock(modifier, changed, 7)
    }
}

/**
 * Same steps as FirstDemo; this demo's integers are 26, 5 and 8.
 */
fun FifthDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    composerImpl.startRestartGroup(-641580935)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Same skip rule as FirstDemo: only a masked value of exactly 2 may skip.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val changedBits = dirty and 0xe
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        // Created once, stored, and reused on later passes.
        if (r === empty) {
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 26)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 5)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RestartBlock(modifier, changed, 8)
    }
}

/**
 * Same steps as FirstDemo; this demo's integers are 27, 6 and 9.
 */
fun SixthDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    composerImpl.startRestartGroup(-1586334763)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Same skip rule as FirstDemo: only a masked value of exactly 2 may skip.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val changedBits = dirty and 0xe
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        // Created once, stored, and reused on later passes.
        if (r === empty) {
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 27)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 6)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RestartBlock(modifier, changed, 9)
    }
}

/**
 * Same steps as FirstDemo; this demo's integers are 28, 7 and 10.
 */
fun SeventhDemo(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as GroupComposer
    composerImpl.startRestartGroup(1373348135)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Same skip rule as FirstDemo: only a masked value of exactly 2 may skip.
    if ((dirty and 0xb) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val changedBits = dirty and 0xe
        val first = ReplaceableGroups.openAndRead(composerImpl, -270267587, -3687241)
        val empty = ComposerSlots.EMPTY
        val owner = if (first === empty) StringUtils.createLayoutOwner(composerImpl) else first
        composerImpl.endGroup(false)
        val o = owner as LayoutMeasurer
        composerImpl.startReplaceableGroup(-3687241)
        val remembered = composerImpl.rememberedValue()
        val scope = if (remembered === empty) StringUtils.createConstraintScope(composerImpl) else remembered
        composerImpl.endGroup(false)
        val s = scope as q
        composerImpl.startReplaceableGroup(-3687241)
        var r = composerImpl.rememberedValue()
        // Created once, stored, and reused on later passes.
        if (r === empty) {
            r = ComposerHelpers.stateOf(false, ComposerEmpty.statePolicy)
            composerImpl.updateRememberedValue(r)
        }
        composerImpl.endGroup(false)
        val pair = c_2.X(s, r as StateHolder, o, composerImpl)
        val policy = pair.first as LayoutPolicy
        val onRecompose = pair.second as Function0<*>
        NotificationScheduler.layout(
            CursorUtil.withSemantics(modifier, false, SemanticsLambda(o, 28)),
            LambdaWrappers.wrap(composerImpl, -819894182, ConstraintLayoutContent(s, changedBits, onRecompose, 7)),
            policy,
            composerImpl,
            48
        )
        composerImpl.endGroup(false)
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = RestartBlock(modifier, changed, 10)
    }
}
