/*
 * Lists the gallery's selection modes, from a single pick to one post per item.
 */
package selection

/**
 * How the gallery picks several items: not at all (one item), as the items of one post
 * (MULTISELECT), or each as a post of its own (MULTIPOST).
 */
enum class MultiChoiceMode {
    NONE,
    MULTISELECT,
    MULTIPOST
}
