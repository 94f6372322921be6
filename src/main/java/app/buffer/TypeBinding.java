/*
 * Pairs a raw class and its boxed class with the transformer used for them; the constructor takes
 * the raw class first.
 */
package app.buffer;

public final class TypeBinding {
    public final Class boxedType;
    public final Class rawType;
    public final BufferTransformer transformer;

    public TypeBinding(Class cls, Class boxedType, BufferTransformer transformer) {
        this.rawType = cls;
        this.boxedType = boxedType;
        this.transformer = transformer;
    }
}
