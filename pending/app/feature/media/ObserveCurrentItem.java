/*
 * A coroutine body that, given an xb.b_2 state holder, picks the PreviewItem at the current page,
 * records that page as the model's initialFocusIndex, and starts a BufferedDelayContinuation for
 * the item. create stores its argument in item, which invokeSuspend reads back, so the instance
 * that runs must come from create.
 */
package app.feature.media;

import androidx.lifecycle.f0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveCurrentItem extends h9.i_2 implements Function2 {
    public Object item;
    public final GalleryPreviewViewModel model;

    public ObserveCurrentItem(GalleryPreviewViewModel galleryPreviewViewModel, f9.a_2 continuation) {
        super(2, continuation);
        this.model = galleryPreviewViewModel;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        ObserveCurrentItem observeCurrentItem = new ObserveCurrentItem(this.model, continuation);
        observeCurrentItem.item = obj;
        return observeCurrentItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveCurrentItem) create((xb.b_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        xb.b_2 stateHolder = (xb.b_2) this.item;
        List list = ((PreviewViewState) stateHolder.a()).items;
        int pageIndex = ((PreviewViewState) stateHolder.a()).pageIndex;
        // pageIndex must lie within items; for example, a pageIndex of 2 with only 2 items throws
        // IndexOutOfBoundsException before anything on the model changes.
        PreviewItem previewItem = (PreviewItem) list.get(pageIndex);
        int focusIndex = ((PreviewViewState) stateHolder.a()).pageIndex;
        Integer focusIndexValue = new Integer(focusIndex);
        GalleryPreviewViewModel galleryPreviewViewModel = this.model;
        galleryPreviewViewModel.initialFocusIndex = focusIndexValue;
        Ga.I_2.v(f0_2.k(galleryPreviewViewModel), null, 0, new BufferedDelayContinuation(galleryPreviewViewModel, previewItem, null), 3);
        return Unit.INSTANCE;
    }
}
