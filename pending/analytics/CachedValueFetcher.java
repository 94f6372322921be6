/*
 * A size-bounded t.i_2 whose behaviour depends on mode, which is fixed by the constructor used.
 * The maxSize constructor sets mode 0 and keeps a q1 source. In mode 0, a defers to super, g
 * weighs each entry by its EntryDaoImpl size, and b copies the entry's bitmap, extras and size
 * into the SizedImageCache held in the source's b field. The U_2 constructor sets mode 1 with a
 * fixed size of 20. In mode 1, a resolves a String key against the U_2 store, g defers to super,
 * and b does nothing.
 */
package analytics;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.q1;

import h7.A_2;

import java.util.LinkedHashMap;

import z7.U_2;

public final class CachedValueFetcher extends t.i_2 {
    /**
     * Only 0 or 1 is ever assigned, and each switch below treats any value other than 0 through
     * its default branch.
     */
    public final int mode;
    /**
     * Holds a q1 in mode 0 and a U_2 in mode 1; the casts below rely on this pairing.
     */
    public final Object source;

    public CachedValueFetcher(int maxSize, q1 source) {
        super(maxSize);
        this.mode = 0;
        this.source = source;
    }

    @Override
    public Object a(Object obj) {
        switch (this.mode) {
            case 0:
                return super.a(obj);
            default:
                String str = (String) obj;
                A_2.e(str);
                U_2 store = (U_2) this.source;
                store.p2();
                A_2.e(str);
                boolean isEmpty = TextUtils.isEmpty(str);
                G_2 result = null;
                boolean hasEntries = false;
                // An empty key, a missing entry or an entry whose q() is 0 leaves result null, so
                // a returns null without calling u2 or v2.
                if (!isEmpty) {
                    H0_2 entry = (H0_2) store.i.getOrDefault(str, null);
                    if (entry != null && entry.q() != 0) {
                        hasEntries = true;
                    }
                }
                if (hasEntries) {
                    // Calls u2 when the key is absent or maps to null, and otherwise calls v2 with
                    // the stored entry; either way the k cache is read afterwards.
                    if (!store.i.containsKey(str) || store.i.getOrDefault(str, null) == null) {
                        store.u2(str);
                    } else {
                        store.v2(str, (H0_2) store.i.getOrDefault(str, null));
                    }
                    t.i_2 cache = store.k;
                    LinkedHashMap linkedHashMap;
                    // The copy is taken while holding the cache's lock, so the lookup below reads
                    // a snapshot instead of the shared map.
                    synchronized (cache) {
                        linkedHashMap = new LinkedHashMap(cache.a);
                    }
                    result = (G_2) linkedHashMap.get(str);
                }
                return result;
        }
    }

    @Override
    public void b(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                FlowType flowType = (FlowType) obj;
                EntryDaoImpl entryDaoImpl = (EntryDaoImpl) obj2;
                EntryDaoImpl entryDaoImpl2 = (EntryDaoImpl) obj3;
                ((SizedImageCache) ((q1) this.source).b).put(flowType, entryDaoImpl.bitmap, entryDaoImpl.extras, entryDaoImpl.size);
                break;
        }
    }

    @Override
    public int g(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                FlowType flowType = (FlowType) obj;
                EntryDaoImpl entryDaoImpl = (EntryDaoImpl) obj2;
                return entryDaoImpl.size;
            default:
                return super.g(obj, obj2);
        }
    }

    public CachedValueFetcher(U_2 u_2) {
        super(20);
        this.mode = 1;
        this.source = u_2;
    }
}
