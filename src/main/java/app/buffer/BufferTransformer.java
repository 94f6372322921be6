/*
 * Contract for turning one resource into another under the given load options.
 */
package app.buffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface BufferTransformer {
    Resource transform(Resource resource, Options options);
}
