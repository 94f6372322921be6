/*
 * Keeps an integer scroll value and its min and max bounds in observable state holders. Deltas and
 * scroll blocks all go through one DefaultScrollable built from a MultiCaseLambda bound to this
 * object. animateToBottom starts an Animatable at the current value and runs it inside a scroll
 * block at default priority. getFraction turns the three values into a progress figure between 0
 * and 1.
 */
package app.scaffold;

import app.animation.Animatable;
import app.calendar3.InviteScreensKt;
import app.gestures.DefaultScrollable;
import app.gestures.Scrollable;
import app.paywall4.PaywallScreenKt;
import app.ui.dispatch.ComposerEmpty;
import app.ui.dispatch.ComposerHelpers;
import app.ui.dispatch.MutableState2;
import app.ui4.CoroutineHost;
import deserialization.MultiCaseLambda;
import f9.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import t9.MathUtils;

public final class ScrollStateImpl implements Scrollable {
   public final MutableState2 valueState;
   public final MutableState2 maxValueState;
   public final MutableState2 minValueState;
   public float accumulator;
   public final DefaultScrollable scrollable;

   public ScrollStateImpl(int initial) {
      this.valueState = ComposerHelpers.mutableStateOf(initial, ComposerEmpty.instance);
      // Max starts at Integer.MAX_VALUE until something lowers it, so at first getFraction stays
      // near 0: a value of 50 gives 50 / 2147483647, about 2.3e-8.
      this.maxValueState = ComposerHelpers.mutableStateOf(Integer.MAX_VALUE, ComposerEmpty.instance);
      this.minValueState = ComposerHelpers.mutableStateOf(0, ComposerEmpty.instance);
      this.scrollable = InviteScreensKt.createScrollable(new MultiCaseLambda(11, this));
   }

   public static final Object animateToBottom(ScrollStateImpl scrollStateImpl, Continuation continuation) {
      // The Animatable starts from the current value as a float, so the animation begins where the
      // content now sits.
      Animatable animation = PaywallScreenKt.createAnimatable(scrollStateImpl.getValue(), 0.0f, 30);
      // Running inside scroll at CoroutineHost.Default sends the animation through the same
      // scrollable that handles scrollBy.
      Object result = scrollStateImpl.scroll(CoroutineHost.Default, new AnimateOffsetToBottom(animation, scrollStateImpl, 200, (Continuation)null), continuation);
      // The suspended marker passes through unchanged so the caller suspends. Any other completion
      // is reported as Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
   }

   public final int getValue() {
      return ((Number)this.valueState.getValue()).intValue();
   }

   public final int getMaxValue() {
      return ((Number)this.maxValueState.getValue()).intValue();
   }

   public final int getMinValue() {
      return ((Number)this.minValueState.getValue()).intValue();
   }

   // Position of the value between min and max, clamped to [0, 1]; 0 when the range is empty.
   public final float getFraction() {
      float fraction;
      // Checking min against max first keeps the division from becoming 0/0, which gives NaN. With
      // min 10 and max 110, a value of 60 gives 50/100 = 0.5. A value of 200 gives 1.9, and
      // coerceIn clamps it to 1.0.
      if(this.getMinValue() != this.getMaxValue()) {
         fraction = MathUtils.coerceIn((float)(this.getValue() - this.getMinValue()) / (float)(this.getMaxValue() - this.getMinValue()), 0.0F, 1.0F);
      } else {
         fraction = 0.0F;
      }

      return fraction;
   }

   @Override
   public final float scrollBy(float delta) {
      return this.scrollable.scrollBy(delta);
   }

   @Override
   public final Object scroll(CoroutineHost priority, Function2 block, Continuation continuation) {
      Object result = this.scrollable.scroll(priority, block, continuation);
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Only the suspended marker is passed back as it is. Every other result from the scrollable
      // becomes Unit, so callers never see the block's own value.
      if(result != suspended) {
         result = Unit.INSTANCE;
      }

      return result;
   }

   @Override
   public final boolean isScrolling() {
      return this.scrollable.isScrolling();
   }
}
