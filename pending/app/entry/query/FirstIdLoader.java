package app.entry.query;

import b2.s_2;
import b2.w_2;

import java.util.concurrent.Callable;

/**
 * Both kinds run the same single-value query. call() never calls statement.d(); every kind leaves
 * it to finalize().
 */
public final class FirstIdLoader implements Callable {
    public final CountDao owner;
    public final w_2 statement;
    public final int kind;

    public FirstIdLoader(CountDao owner, w_2 statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public Object call() {
        switch (kind) {
            default -> {
                var cursor = hb.l.U((s_2) owner.database, statement, false);
                try {
                    // No row or a NULL first column gives null rather than 0.
                    return cursor.moveToFirst() && !cursor.isNull(0)
                            ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }
            case 1 -> {
                var cursor = hb.l.U((s_2) owner.database, statement, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0)
                            ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() {
        switch (kind) {
            default -> statement.d();
            case 1 -> statement.d();
        }
    }
}
