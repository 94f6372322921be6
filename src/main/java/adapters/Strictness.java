/*
 * Three strictness levels, whose ordinals rise from lenient to strict.
 */
package adapters;

public enum Strictness {
    LENIENT,
    LEGACY_STRICT,
    STRICT;

    Strictness() {
    }
}
