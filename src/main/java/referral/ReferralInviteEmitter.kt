/*
 * Turns a stored referral link into a link string for the downstream collector. A stored link that
 * is recent enough is forwarded unchanged. Otherwise a new invite link is generated from the
 * cached profile id, saved to the preferences data store and then forwarded. Null is emitted when
 * there is no profile id or when generation yields null.
 */
package referral

import androidx.datastore.preferences.core.edit
import com.appsflyer.share.ShareInviteHelper
import app.invite.InviteHandler
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.link.LinkInfo
import app.settings.SaveLinkInfo
import logging.ErrorLog

class ReferralInviteEmitter(
    private val downstream: FlowCollector<String?>,
    private val context: InviteHandler
) : FlowCollector<LinkInfo?> {


    override suspend fun emit(value: LinkInfo?) {
        // A stored link is reused while it is at most 60 days old
        if (value != null && !value.link.isNullOrBlank()) {
            val currentDate = LocalDateTime.now()
            val linkDate = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(value.timeMillis),
                ZoneOffset.UTC
            )
            // A link stored 61 whole days ago gives 61 and falls through to regeneration, while 60
            // is still reused.
            val diffToDays = ChronoUnit.DAYS.between(linkDate, currentDate).toInt()
            if (diffToDays <= 60) {
                downstream.emit(value.link)
                return
            }
        }
        val generator = ShareInviteHelper.generateInviteUrl(context.context)
        val profileCache = context.profileCache
        val id = profileCache.profile?.id
        val link: LinkInfo? = if (id != null) {
            generator.addParameter("deep_link_value", "referrer_id")
            generator.addParameter("deep_link_sub1", id)
            generator.setBrandDomain("try.invite.example")
            ErrorLog.tag("AppsFlyerOneLink")
            ErrorLog.logger.log("Link params: ${generator.userParams}")
            // Generation runs on the IO dispatcher. Its result is cast to LinkInfo?, so a non-null
            // value of another type throws ClassCastException.
            withContext(Dispatchers.IO) {
                GenerateLinkCoroutine(generator, context).invoke()
            } as LinkInfo?
        } else {
            null
        }
        if (link == null) {
            downstream.emit(null)
            return
        }
        val userPreferences = context.preferenceManager
        // The new link is saved through SaveLinkInfo before its string is emitted downstream.
        userPreferences.dataStore.edit(SaveLinkInfo(userPreferences, link))
        downstream.emit(link.link)
    }

}
