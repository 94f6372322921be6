/*
 * Renders the view model's Orbit state, recomposing on each change, and routes every control to
 * one view model method. Side effects go to ExitAppEffect, built with this screen's nav controller
 * and activity. The screen holds no state of its own: each switch and field shows exactly what the
 * state holds.
 */
package app.devoptions

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui.components.TopBar
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * The developer options screen: resets the onboarding, and edits the onboarding flag, the paywall
 * restarts count and the last shown "Whats new" version, which Save stores. The plain version of
 * the screen in pending/app/paywall4/PaywallScreenKt.kt (whose other contents are kotlin-reflect
 * internals that don't build). Its premium switch only shows the stored flag here.
 */
@Composable
fun DevOptionsScreen(navController: NavController, viewModel: DevOptionsViewModel) {
    // Orbit's collectAsState follows the container's state flow for as long as the screen is
    // composed.
    val state by viewModel.collectAsState()
    // The composition's context is the activity itself.
    val activity = LocalContext.current as Activity

    // ExitAppEffect pops this screen on navigateBack; on exitApp it finishes the activity and ends
    // the process.
    viewModel.collectSideEffect(sideEffect = ExitAppEffect(navController, activity))

    // Padding is set at the start only, and the top bar inside gets it too.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
        // The top bar's back arrow pops directly, without going through the view model.
        TopBar({ navController.popBackStack() }, stringResource(R.string.developer_options), Icons.Filled.ArrowBack)
        // The button content is a prebuilt composable lambda, so no label is written inline here.
        Button(onClick = { viewModel.resetOnboarding() }, content = ButtonContentLambda.resetButton)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Is premium")
            Spacer(modifier = Modifier.width(10.dp))
            // Read only: no developer option sets premium.
            Switch(
                checked = state.isPremium,
                onCheckedChange = null,
                enabled = false,
                colors = SwitchDefaults.colors(checkedThumbColor = Color.Blue),
            )
        }
        // Unlike the premium row, this switch is live.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Is onboarding finished")
            Spacer(modifier = Modifier.width(10.dp))
            // The new value goes straight to onOnboardingPassedChanged; the switch moves once the
            // state comes back with it.
            Switch(
                checked = state.isOnboardingFinished,
                onCheckedChange = { viewModel.onOnboardingPassedChanged(it) },
            )
        }

        // Fixed 20dp gaps separate the switch rows, the two text fields and Save.
        Spacer(modifier = Modifier.height(20.dp))

        // The number keyboard is only a hint; the text goes to the view model as typed.
        TextField(
            value = state.paywallRestartCount,
            onValueChange = { viewModel.onPaywallRestartCount(it) },
            label = TextContentLambda.paywallRestartsLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // A missing version shows as an empty field.
        TextField(
            value = state.lastShownWhatsNewVersion ?: "",
            onValueChange = { viewModel.onNewLastShownVersion(it) },
            label = TextContentLambda.lastShownLabel,
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(20.dp))
        // The controls above only change the shown state; Save stores it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // onSave is called only from this button.
            Button(onClick = { viewModel.onSave() }, content = ButtonContentLambda.saveButton)
        }
    }
}
