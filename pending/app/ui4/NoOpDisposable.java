/*
 * DisposableResult whose dispose has no effect and may be called any number of times.
 */
package app.ui4;

import app.ui.dispatch.DisposableResult;

public final class NoOpDisposable implements DisposableResult {
   @Override
   public final void dispose() {
   }
}
