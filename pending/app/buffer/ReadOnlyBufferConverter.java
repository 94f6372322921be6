/*
 * Converts a resource according to the type fixed at construction: type 0 returns it unchanged,
 * and any other type turns a GIF resource into a BytesResource holding the decoder's raw data. The
 * bytes run from index 0 to the buffer's limit. They are copied into a new array unless the
 * backing array already matches that range exactly.
 */
package app.buffer;

import array.ArraySlice;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import load.Options;

import engine.Resource;

import gif.FrameLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import util.BufferUtil;

public final class ReadOnlyBufferConverter implements BufferTransformer {
    /**
     * Shared converter of type 0, which returns resources unchanged.
     */
    public static final ReadOnlyBufferConverter INSTANCE = new ReadOnlyBufferConverter(0);
    public final int type;

    public ReadOnlyBufferConverter(int type) {
        this.type = type;
    }

    @Override // app.buffer.BufferTransformer
    public final Resource transform(Resource resource, Options options) {
        switch (this.type) {
            case 0:
                // Pass the resource through unchanged
                return resource;
            default:
                {
                    // Copy the GIF's raw data into a standalone byte array
                    ByteBuffer buffer = ((FrameLoader) ((GifDrawable) resource.get()).state.frameLoader).decoder.rawData.asReadOnlyBuffer();
                    AtomicReference bufferRef = BufferUtil.BUFFER_REF;
                    ArraySlice slice;
                    if (!buffer.isReadOnly() && buffer.hasArray()) {
                        byte[] array = buffer.array();
                        int arrayOffset = buffer.arrayOffset();
                        int limit = buffer.limit();
                        slice = new ArraySlice(array, arrayOffset, limit);
                    } else {
                        slice = null;
                    }
                    byte[] bytes;
                    copy: {
                        // Reuse the backing array only when it covers the whole buffer
                        if (slice != null && slice.offset == 0) {
                            int length = ((byte[]) slice.data).length;
                            // For example, a 4096-byte array with offset 0 and limit 4096 is
                            // returned as it is, while a limit of 3000 leads to a copy.
                            if (slice.limit == length) {
                                bytes = buffer.array();
                                break copy;
                            }
                        }
                        ByteBuffer readOnly = buffer.asReadOnlyBuffer();
                        bytes = new byte[readOnly.limit()];
                        // Reading starts at index 0 whatever position was inherited: with limit
                        // 500 and position 120, all 500 bytes are still copied.
                        ByteBuffer rewound = (ByteBuffer) ((Buffer) readOnly).position(0);
                        readOnly.get(bytes);
                    }
                    return new BytesResource(bytes);
                }
        }
    }
}
