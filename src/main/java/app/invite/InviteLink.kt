/*
 * Carries the invite link that is posted as a side effect for sharing.
 */
package app.invite

class InviteLink(
    val link: String
)
