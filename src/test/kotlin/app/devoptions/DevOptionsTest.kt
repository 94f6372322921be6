package app.devoptions

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.apps.bralerex.App
import com.apps.bralerex.Launch
import com.apps.bralerex.routeIntent
import com.apps.bralerex.shownNodes
import com.apps.bralerex.ui.main.MainActivity
import com.apps.bralerex.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevOptionsTest {
    @Test
    fun aSavedPaywallRestartsCountIsReadBack() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val preferences = app.preferenceManager
        runBlocking { preferences.dataStore.edit { it[preferences.isFirstLaunchKey] = false } }
        Robolectric.buildActivity(MainActivity::class.java, routeIntent(app, "dev_options")).setup().use { controller ->
            val decor = controller.get().window.decorView
            // The stored values are loaded once the onboarding switch shows the stored flag.
            waitFor("the stored values") {
                shownNodes(decor).find { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
            }
            // The first text field is the paywall restarts count.
            val field = shownNodes(decor).first { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("42"))
            waitFor("the count typed") { shownNodes(decor).find { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "42" } }
            val save = shownNodes(decor).last { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Save" } == true }
            Launch.tap(decor, save)
            waitFor("the count to be stored") { runBlocking { preferences.getRestartsCount() }.takeIf { it == 42 } }
        }
    }
}
