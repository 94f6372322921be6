/*
 * Suspendable step that takes a Pair of PublicationItem values and a Boolean. It groups the items
 * by their post type and hands the groups, together with the flag, to a FilterCollector launched
 * through DialogUtils.launchTransform on the owning FeedViewModel. create stores the incoming Pair
 * in item, and invokeSuspend reads it from there.
 */
package app.ui;

import app.post.PostType;
import app.ui.dialog.DialogUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupCellsByRow extends h9.i_2 implements Function2 {
    public Object item;
    public final FeedViewModel owner;

    public GroupCellsByRow(FeedViewModel owner, f9.a_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final f9.a_2 create(Object value, f9.a_2 continuation) {
        GroupCellsByRow groupCellsByRow = new GroupCellsByRow(owner, continuation);
        groupCellsByRow.item = value;
        return groupCellsByRow;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((GroupCellsByRow) create((Pair) p0, (f9.a_2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g9.a_2 suspended = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        Pair pair = (Pair) item;
        Iterable items = (Iterable) pair.getFirst();
        // LinkedHashMap keeps types in the order they are first met. For example, items typed A,
        // B, A give {A=[1st, 3rd], B=[2nd]}. An empty list gives an empty map, which is still
        // passed on.
        LinkedHashMap map = new LinkedHashMap();
        for (Object element : items) {
            Object first;
            Object second = first = element;
            // Every element must be a PublicationItem with a non-null post, or this line throws.
            PostType type = ((PublicationItem) first).post.type;
            Object list = map.get(type);
            if (list == null) {
                list = new ArrayList();
                map.put(type, list);
            }
            ((List) list).add(second);
        }
        // Unboxing throws NullPointerException if the pair's second value is null.
        boolean booleanValue = (Boolean) pair.getSecond();
        FilterCollector collector = new FilterCollector(booleanValue, map, null);
        DialogUtils.launchTransform(owner, collector);
        return Unit.INSTANCE;
    }
}
