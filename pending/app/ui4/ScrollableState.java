/*
 * Scroll state that keeps an integer value, a viewport size and a max value in observable holders,
 * and owns its own interaction source. Deltas and scroll blocks go through one DefaultScrollable
 * built from a MultiCaseLambda bound to this object. Two derived states answer whether scrolling
 * forward or backward is possible. A shared static saver pairs ScrollValueSaver with
 * Gateway.restoreScrollState so the state can be saved and rebuilt.
 */
package app.ui4;

import app.calendar3.InviteScreensKt;
import app.gestures.DefaultScrollable;
import app.gestures.Scrollable;
import app.interaction.InteractionSourceImpl;
import app.ui.dispatch.ComposerEmpty;
import app.ui.dispatch.ComposerHelpers;
import app.ui.dispatch.MutableState2;
import app.ui.dispatch.ReadableState;
import b0.Saver2;
import b0.SaverFactory;
import deserialization.MultiCaseLambda;
import f9.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScrollableState implements Scrollable {
   public final MutableState2 valueState;
   public final MutableState2 viewportSizeState;
   public final MutableState2 maxValueState;
   public float accumulator;
   public final InteractionSourceImpl interactionSource;
   public final DefaultScrollable scrollable;
   public final ReadableState canScrollForwardState;
   public final ReadableState canScrollBackwardState;
   public static final Saver2 saver;

   static {
      ScrollValueSaver save = ScrollValueSaver.INSTANCE;
      Gateway restore = Gateway.restoreScrollState;
      // Built once for every instance. The save and restore halves must agree on the saved form,
      // or restored state will come back wrong.
      saver = SaverFactory.create(save, restore);
   }

   public ScrollableState(int initial) {
      this.valueState = ComposerHelpers.mutableStateOf(initial, ComposerEmpty.instance);
      this.viewportSizeState = ComposerHelpers.mutableStateOf(0, ComposerEmpty.instance);
      this.interactionSource = new InteractionSourceImpl();
      // Max starts at Integer.MAX_VALUE until something lowers it, so at first the range has no
      // practical end.
      this.maxValueState = ComposerHelpers.mutableStateOf(Integer.MAX_VALUE, ComposerEmpty.instance);
      this.scrollable = InviteScreensKt.createScrollable(new MultiCaseLambda(15, this));
      // Derived states recompute only when the states they read change. Case 3 backs
      // canScrollForward and case 2 backs canScrollBackward.
      this.canScrollForwardState = ComposerHelpers.derivedStateOf(new ScrollStateLambda(this, 3));
      this.canScrollBackwardState = ComposerHelpers.derivedStateOf(new ScrollStateLambda(this, 2));
   }

   @Override
   public final boolean canScrollForward() {
      // Reads the cached derived Boolean, so repeated calls between changes do not recompute.
      return (Boolean)this.canScrollForwardState.getValue();
   }

   @Override
   public final float scrollBy(float delta) {
      return this.scrollable.scrollBy(delta);
   }

   @Override
   public final Object scroll(CoroutineHost priority, Function2 block, Continuation continuation) {
      Object result = this.scrollable.scroll(priority, block, continuation);
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Only the suspended marker passes through. Every other result becomes Unit, matching the
      // Scrollable contract's return.
      if(result != suspended) {
         result = Unit.INSTANCE;
      }

      return result;
   }

   @Override
   public final boolean isScrolling() {
      return this.scrollable.isScrolling();
   }

   @Override
   public final boolean canScrollBackward() {
      return (Boolean)this.canScrollBackwardState.getValue();
   }

   public final int getValue() {
      // Unboxes the stored Number. The int passed to the constructor is the starting value.
      return ((Number)this.valueState.getValue()).intValue();
   }
}
