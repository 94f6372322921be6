/*
 * Side effect type with no data of its own.
 */
package app.main;

public final class EmptyValue extends MainSideEffect {}
