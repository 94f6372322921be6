/*
 * Suspend lambda that turns one GalleryItem into a copy marked with its selection state. The
 * single-select flag comes from comparing the item id with the captured SelectionMetadata. The
 * multi-select index comes from looking up the id in the owner's selection map. create clones the
 * lambda with the same selection and owner and stores the item in scope, and invoke runs that
 * clone at once.
 */
package app.cropper.ui;

import java.util.LinkedHashMap;

import app.media3.MediaCodecWrapper;
import app.post.GalleryItem;
import app.selection.SelectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionUpdateLambda extends coroutinejvm.SuspendLambda implements Function2 {
    public final SelectionMetadata selection;
    public final GalleryViewModel owner;
    public Object scope;

    public SelectionUpdateLambda(
            final SelectionMetadata selection, final GalleryViewModel owner,
            final coroutines.Continuation continuation) {
        super(2, continuation);
        this.selection = selection;
        this.owner = owner;
    }

    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        SelectionUpdateLambda lambda = new SelectionUpdateLambda(this.selection, this.owner, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SelectionUpdateLambda) this.create((GalleryItem) value, (coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        GalleryItem px = (GalleryItem) this.scope;
        long id = px.id;
        // The flag is true only when the item id equals selectedItemId exactly.
        boolean sel = id == this.selection.selectedItemId;
        MediaCodecWrapper d = this.owner.selection;
        Integer multi;
        // With no selection holder the index is null. With a holder that has no entry for this id
        // it is -1; for example, id 42 missing from the map gives -1.
        if (d != null) {
            Long key = id;
            // The id is boxed as a Long before the lookup, because a map keyed by Long would not
            // match an Integer key with the same number.
            SelectionItem item = (SelectionItem) ((LinkedHashMap) d.value).get(key);
            int index = item != null ? item.index : -1;
            multi = new Integer(index);
        } else {
            multi = null;
        }
        // Only the index and the selected flag are supplied. The other object arguments are null,
        // and the final int is passed to copy unchanged.
        return GalleryItem.copy(px, null, null,
                null, multi, null, null, null,
                sel, 1919);
    }
}
