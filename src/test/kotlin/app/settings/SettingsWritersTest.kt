/*
 * Checks that two settings writers store their flags under the expected preference keys, using the
 * app's UserPreferences from its dependency graph. Handling the open calendar tutorial action
 * flips the calendar tip's flag from true to false, which is seen both through IndexedFlow and in
 * the raw store. Writing INVITE_FRIENDS through the holder's invoke operator removes that setting
 * from what the holder offers and stores the referral as clicked.
 */
package app.settings

import androidx.test.core.app.ApplicationProvider
import app.bralerex.instagram.PreferenceHolder
import app.di.AppComponent
import app.media2.TutorialActionHandler
import app.settings2.SettingType
import app.settings2.invoke
import app.tutorial.TutorialAction
import com.apps.bralerex.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsWritersTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    private val preferences = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent)
        .provideUserPreferencesProvider.get() as UserPreferences

    /**
     * Silences the unchecked cast of IndexedFlow to Flow<Boolean> below.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFlagWrittenIsReadBackUnderItsKey() = runBlocking {
        val holder = PreferenceHolder(preferences, 0)
        // Index 26 reads openCalendarTipKey, true while the tip shows.
        val calendarTip = IndexedFlow(preferences.dataStore.data, preferences, 26) as Flow<Boolean>
        assertEquals(true, calendarTip.first())
        TutorialActionHandler(holder, 1).handleAction(TutorialAction.OPEN_CALENDAR)
        assertEquals(false, calendarTip.first())
        assertEquals(false, preferences.dataStore.data.first()[preferences.openCalendarTipKey])

        // holder() with no argument gives a flow of the setting to offer; its first value is read.
        assertEquals(SettingType.INVITE_FRIENDS, holder().first())
        holder(SettingType.INVITE_FRIENDS)
        // Null after the write: the invite setting is no longer offered.
        assertNull(holder().first())
        assertEquals(true, preferences.dataStore.data.first()[preferences.isReferralClickedKey])
    }
}
