/*
 * Shows TemplateList when section is 0 and SettingsItem for any other section, passing both the
 * same callback and flag.
 */
package app.main

import androidx.compose.runtime.Composable
import app.settings2.SettingsItem
import app.ui.components.TemplateList

@Suppress("UNCHECKED_CAST")
class ReferralContentWrapper(
    title: Any,
    private val viewModel: Boolean,
    private val message: Int,
    private val section: Int
) : @Composable () -> Unit {

    /**
     * This cast runs at construction, so a title that is not a function fails when the wrapper is
     * built, not when it is composed.
     */
    private val title: () -> Unit = title as () -> Unit

    @Composable
    override fun invoke() {
        when (section) {
            0 -> {
                TemplateList(title, viewModel)
            }
            else -> {
                SettingsItem(title, viewModel)
            }
        }
    }
}
