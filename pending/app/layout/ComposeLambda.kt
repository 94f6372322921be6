/*
 * Dispatches on variant to one of thirty bodies, each taking a composer first except variant 1,
 * which takes a subcompose measure scope and constraints and is the only one returning something
 * other than Unit. Most variants call one named composable again with the stored content and arg,
 * and with the stored flags plus bit 0 passed through updateChangedFlags. The rest are content
 * bodies that may skip, then invoke the stored content lambda or a provider with a value taken
 * from arg and the stored flags shifted and masked. Variant 1 subcomposes a variant 0 instance and
 * measures it with the MeasurePolicy in arg.
 */
package app.layout

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import app.account.Account
import app.actions.ActionModel
import app.alignment.Alignments
import app.args.ScreenArgs
import app.content.ComposableContent
import app.grid.GridItemProviderImpl
import app.grid.GridState
import app.invite.AccountItem
import app.invite.DeletePublishedDialog
import app.invite.ReferralDialog
import app.items.LayoutItemProvider
import app.items.LayoutItemState
import app.lambdas.lambdaInstance
import app.lambdas.rememberLambda
import app.lazy.IntervalEntry
import app.lazy.ItemContentFactory
import app.list.ItemScope
import app.list.ListInterval
import app.list.ListItemProviderImpl
import app.list.ListState
import app.main.BottomNavigationBar
import app.main.DeleteDialogState
import app.main.MainNavigationAction
import app.main.MainScreen
import app.main.MainViewModel
import app.main.PlatformOption
import app.main.ReferralDialogState
import app.material.ContentState
import app.material.Paddings
import app.material.StateBundle
import app.material.ThemeLocals
import app.material.ThemeValues
import app.material.TypeScale
import app.material.provideTextStyle
import app.materialize.materializerOf
import app.model.RouteModel
import app.navigation.HostRouteController
import app.navigation.RouteController
import app.node.skippableUpdater
import app.pager.PagerModel
import app.pager.PagerPage
import app.platform.PlatformHolder
import app.platform.rememberStateHolder
import app.profile.ProfileModel
import app.routes.PagerContent
import app.routes.ProfileRouteHolder
import app.routes.route
import app.runtime.ProvidedLocal
import app.runtime.SnapshotState
import app.runtime.StateCell
import app.runtime.invalidApplier
import app.runtime.provideLocals
import app.runtime.setNodeProperty
import app.runtime.updateChangedFlags
import app.scope.ComposableScopeHolder
import app.screens.DispatchAction
import app.screens.RouteAction
import app.screens.ScreenRoute
import app.ui.SocialAccountRow
import app.scroll.rememberScrollState
import app.scroll.verticalScroll
import app.slots.SlotScope
import app.slots.WrappedContentLambda
import app.social.SocialAccount
import app.text.TextStyleSpec
import app.ui.ContentWrapper
import app.calendar.IntervalSpec
import app.ui.dispatch.ListStateHolder
import app.ui.screenRoute
import app.uinode.NodeUpdaters
import app.util.StringUtils
import com.google.android.gms.internal.measurement.r1_2
import kotlin.jvm.internal.Lambda

// Content and restart lambdas of many composables, selected by [variant].
class ComposeLambda private constructor(
  val variant: Int,
  val content: Any?,
  val flags: Int,
  val arg: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * Fixes variant 23, whose body reads a number from the SnapshotState held in arg.
   */
  constructor(content: ComposableContent?, flags: Int, arg: SnapshotState?) : this(23, content, flags, arg)

  /**
   * Stores its first argument as arg and its second as content, the reverse of the next
   * constructor.
   */
  constructor(arg: Any?, content: ComposableContent?, flags: Int, variant: Int) : this(variant, content, flags, arg)

  constructor(content: Any?, arg: Any?, flags: Int, variant: Int) : this(variant, content, flags, arg)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (variant) {
      0 -> {
        val c = p1 as Composer
        // Skips only when the changed bits masked with 0xb equal 2 and the composer is skipping: 2
        // skips, while 3 (bit 0 set) or 10 (bit 3 set) runs the body. Every content body below
        // uses the same test.
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          (content as Function3<Any?, Any?, Any?, Any?>).invoke(arg as ConstraintsScope, c, (flags shr 6) and 0x70)
        }
        Unit
      }
      1 -> {
        val scope = p1 as SubcomposeMeasureScope
        val constraints = p2 as Constraints
        val constraintsScope = ConstraintsScope(constraints, scope)
        // Uses Unit as the slot id, so every measure pass reuses one slot; its content is a
        // variant 0 instance holding the stored content and the ConstraintsScope built just above.
        val measurables = scope.subcompose(
          Unit,
          lambdaInstance(-1945019079, ComposeLambda(content as ComposableContent, constraintsScope, flags, 0), true),
        )
        // Measures what subcompose returned with the stored MeasurePolicy; the resulting
        // MeasureResult is what invoke returns for this variant.
        with(arg as MeasurePolicy) { scope.measure(measurables, constraints) }
      }
      2 -> {
        val c = p1 as Composer
        // The pattern shared by the variants that call a named composable: flags gain bit 0 before
        // updateChangedFlags, e.g. 4 becomes 5, and the composer is the only invoke argument used.
        ScreenRoute(content as RouteController, arg as ScreenArgs, c, updateChangedFlags(flags or 1))
        Unit
      }
      3 -> {
        val c = p1 as Composer
        SocialAccountRow(content as SocialAccount, arg as Function0<Unit>, c, updateChangedFlags(flags or 1))
        Unit
      }
      4 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // Reads the item lambda of the list interval held in the entry's value; here flags goes
          // in as the item's second argument rather than as changed bits, and 0 as its changed
          // bits.
          val item = ((content as IntervalEntry).value as ListInterval).item
          item.invoke(arg as ItemScope, flags, c, 0)
        }
        Unit
      }
      5 -> {
        val c = p1 as Composer
        IntervalSpec(content as ListItemProviderImpl, arg as ListState, c, updateChangedFlags(flags or 1))
        Unit
      }
      6 -> {
        val c = p1 as Composer
        r1_2.h(content as GridItemProviderImpl, arg as GridState, c, updateChangedFlags(flags or 1))
        Unit
      }
      7 -> {
        val c = p1 as Composer
        ProfileRouteHolder(content as RouteController, arg as ProfileModel, c, updateChangedFlags(flags or 1))
        Unit
      }
      8 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // The remembered holder is written into the factory's holderState before the content
          // runs, so the content sees it; e.g. flags 0xe shift left by 3 to 0x70, and 8 is added
          // to give 0x78.
          val holder = rememberStateHolder(c)
          val factory = arg as ItemContentFactory
          factory.holderState.value = holder
          (content as Function3<Any?, Any?, Any?, Any?>).invoke(factory, c, ((flags shl 3) and 0x70) or 8)
        }
        Unit
      }
      9 -> {
        val c = p1 as Composer
        screenRoute(content as RouteController, arg as RouteModel, c, updateChangedFlags(flags or 1))
        Unit
      }
      10 -> {
        val c = p1 as Composer
        b_2.l(content as LayoutItemProvider, arg as LayoutItemState, c, updateChangedFlags(flags or 1))
        Unit
      }
      11 -> {
        val c = p1 as Composer
        MainScreen(content as HostRouteController, arg as MainViewModel, c, updateChangedFlags(flags or 1))
        Unit
      }
      12 -> {
        val c = p1 as Composer
        BottomNavigationBar(content as RouteController, arg as MainNavigationAction, c, updateChangedFlags(flags or 1))
        Unit
      }
      13 -> {
        val c = p1 as Composer
        DeletePublishedDialog(content as MainViewModel, arg as DeleteDialogState, c, updateChangedFlags(flags or 1))
        Unit
      }
      14 -> {
        val c = p1 as Composer
        ReferralDialog(content as MainViewModel, arg as ReferralDialogState, c, updateChangedFlags(flags or 1))
        Unit
      }
      15 -> {
        val c = p1 as Composer
        ListStateHolder(content as List<*>, arg as Function0<Unit>, c, updateChangedFlags(flags or 1))
        Unit
      }
      16 -> {
        val c = p1 as Composer
        AccountItem(content as Account, arg as Function1<Any?, Unit>, c, updateChangedFlags(flags or 1))
        Unit
      }
      17 -> {
        val c = p1 as Composer
        PlatformHolder(content as PlatformOption, arg as Function1<Any?, Unit>, c, updateChangedFlags(flags or 1))
        Unit
      }
      18 -> {
        val c = p1 as Composer
        ComposableScopeHolder(content as StateCell, arg as RouteAction, c, updateChangedFlags(flags or 1))
        Unit
      }
      19 -> {
        val c = p1 as Composer
        b_2.j(content as ActionModel, arg as DispatchAction, c, updateChangedFlags(flags or 1))
        Unit
      }
      20 -> {
        val c = p1 as Composer
        // Here arg is itself composable content, handed to ContentWrapper with the slot scope.
        ContentWrapper(content as SlotScope, arg as ComposableContent, c, updateChangedFlags(flags or 1))
        Unit
      }
      21 -> {
        val c = p1 as Composer
        route(content as HostRouteController, arg as PagerModel, c, updateChangedFlags(flags or 1))
        Unit
      }
      22 -> {
        val c = p1 as Composer
        PagerContent(content as PagerPage, arg as PagerModel, c, updateChangedFlags(flags or 1))
        Unit
      }
      23 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // The state's value must be a Number, or the cast fails; it is converted to Float before
          // the content receives it.
          val value = ((arg as SnapshotState).value as Number).toFloat()
          (content as Function3<Any?, Any?, Any?, Any?>).invoke(value, c, (flags shr 6) and 0x70)
        }
        Unit
      }
      24 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // Applies the type scale's text style around arg, which is wrapped with the stored flags
          // in a remembered WrappedContentLambda.
          provideTextStyle(
            (content as TypeScale).textStyle,
            rememberLambda(c, 181426554, WrappedContentLambda(arg as Function2<Composer, Int, Unit>, flags, 8)),
            c,
            48,
          )
        }
        Unit
      }
      25 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // Builds a column: the modifier in arg is padded with Paddings.verticalPadding, given a
          // max intrinsic height and a vertical scroll whose state is remembered in this
          // composition.
          val verticalPadding = Paddings.verticalPadding
          val mod = verticalScroll(
            intrinsicHeight(padding(arg as Modifier, 0.0F, verticalPadding, 1), IntrinsicSizeMode.Max),
            rememberScrollState(c),
            false,
            false,
            14,
          )
          // Only bits 10 to 12 of the stored flags reach the content; e.g. 0x1c00 shifted right by
          // 6 gives 0x70, and 6 is added to give 0x76 at the content call.
          val changed = flags and 0x1c00
          c.startReplaceableGroup(-483455358)
          val measurePolicy = columnMeasurePolicy(Arrangements.top, Alignments.start, c)
          c.startReplaceableGroup(-1323940314)
          val density = c.consume(LocalDensity)
          val layoutDirection = c.consume(LocalLayoutDirection)
          val viewConfiguration = c.consume(LocalViewConfiguration)
          val factory = NodeUpdaters.nodeFactory
          val materialized = materializerOf(mod)
          // A composer whose applier is not an Applier ends here, with invalidApplier and then a
          // NullPointerException.
          if (c.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
          }
          c.startReusableNode()
          // A new node is created only while inserting; otherwise the existing node is reused.
          if (c.inserting) {
            c.createNode(factory)
          } else {
            c.useNode()
          }
          c.disableReusing()
          // Measure policy, density, layout direction and view configuration, read from
          // composition locals above, are set on the node before the modifier is materialized and
          // before the content runs.
          setNodeProperty(c, measurePolicy, NodeUpdaters.setMeasurePolicy)
          setNodeProperty(c, density, NodeUpdaters.setDensity)
          setNodeProperty(c, layoutDirection, NodeUpdaters.setLayoutDirection)
          setNodeProperty(c, viewConfiguration, NodeUpdaters.setViewConfiguration)
          materialized.invoke(skippableUpdater(c, c, "composer", c), c, 0)
          c.startReplaceableGroup(2058660585)
          (content as Function3<Any?, Any?, Any?, Any?>)
            .invoke(ColumnContentScope.instance, c, ((changed shr 6) and 0x70) or 6)
          StringUtils.endGroups(c, false, true, false, false)
        }
        Unit
      }
      26 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          (content as Function3<Any?, Any?, Any?, Any?>).invoke((arg as StateBundle).value, c, (flags shr 9) and 0x70)
        }
        Unit
      }
      27 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // Provides content as the current ThemeLocals value while arg runs; e.g. flags 0x380000
          // shift right by 15 to 0x70, giving 0x78 once 8 is added.
          provideLocals(
            arrayOf<ProvidedLocal>(ThemeLocals.current.provides(content as ThemeValues)),
            arg as Function2<Composer, Int, Unit>,
            c,
            ((flags shr 15) and 0x70) or 8,
          )
        }
        Unit
      }
      28 -> {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
          c.skipToGroupEnd()
        } else {
          // arg must be non-null: a null ContentState fails at the !! with NullPointerException
          // before the content runs.
          val state = arg as ContentState?
          (content as Function3<Any?, Any?, Any?, Any?>).invoke(state!!, c, (flags shr 3) and 0x70)
        }
        Unit
      }
      else -> {
        // Every variant outside 0 to 28 lands here and calls provideTextStyle again with the
        // stored spec and content.
        val c = p1 as Composer
        provideTextStyle(content as TextStyleSpec, arg as Function2<Composer, Int, Unit>, c, updateChangedFlags(flags or 1))
        Unit
      }
    }
  }
}
