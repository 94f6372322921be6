package app.buffer;

import load.Options;

import engine.Resource;

/**
 * Maps one resource to another. Implementations may return the input unchanged.
 */
public interface BufferTransformer {
    Resource transform(Resource resource, Options options);
}
