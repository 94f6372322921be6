/*
 * Continuation that keeps the value it is resumed with, sets the top bit of labelBits and hands
 * itself back to DialogUtils.runIfNeeded, whose return value it passes on.
 */
package app.suspend;

import coroutines.ContinuationBase;

import app.ui.dialog.DialogUtils;

import continuation.Continuation;

import scope.Scope;

public final class SuspendWrapper extends ContinuationBase {
    public Scope scope;
    public boolean started;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return DialogUtils.runIfNeeded(null, false, null, this);
    }

    public SuspendWrapper(Continuation continuation) {
        super(continuation);
    }
}
