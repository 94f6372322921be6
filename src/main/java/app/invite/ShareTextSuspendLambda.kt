/*
 * Given an invite link, opens the system share chooser with the link as plain text and a chooser
 * title from a string resource. A null argument fails the is-check, so nothing is started.
 */
package app.invite

import android.content.Context
import android.content.Intent

class ShareTextSuspendLambda(val context: Context) : suspend (InviteLink?) -> Unit {
    override suspend fun invoke(inviteLink: InviteLink?) {
        if (inviteLink is InviteLink) {
            val link = inviteLink.link
            val intent = Intent("android.intent.action.SEND")
            intent.setType("text/plain")
            intent.putExtra("android.intent.extra.TEXT", link)
            val chooser = Intent.createChooser(intent, this.context.getString(2131887097))
            this.context.startActivity(chooser)
        }
    }
}
