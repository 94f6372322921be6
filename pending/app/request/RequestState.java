package app.request;

import android.graphics.drawable.Drawable;

/**
 * Exposes the drawable together with the request it belongs to.
 */
public abstract class RequestState {
    public abstract Drawable getDrawable();

    public abstract ImageRequest getRequest();
}
