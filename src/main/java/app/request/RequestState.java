/*
 * Abstract holder that exposes a Drawable together with an ImageRequest.
 */
package app.request;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;

public abstract class RequestState {
    public abstract Drawable getDrawable();

    public abstract ImageRequest getRequest();
}
