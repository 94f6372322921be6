/*
 * Represents one row of a publication list as a type plus an optional post, with value equality
 * over both fields so diffing can spot changed rows.
 */
package app.calendar3

import app.post.Post

class PublicationLineItem(val type: PublicationItemType, val post: Post?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicationLineItem) return false

        if (type != other.type) return false
        if (post != other.post) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null post adds 0, so two rows of one type without posts hash alike.
        result = 31 * result + (post?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublicationLineItem(type=$type, post=$post)"
    }
}
