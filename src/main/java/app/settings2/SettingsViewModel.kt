/*
 * Holds the settings screen state in an Orbit container. When the container is created, two
 * coroutines start. One combines the setting types with the indicated setting into items, and the
 * other follows premium status and derives the banner type. A banner click posts an OpenPaywall
 * side effect, and a setting click is forwarded to clickSettingUseCase. Every state change goes
 * through intent and reduce, each copying the current state.
 */
package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsEvents
import app.bralerex.instagram.PreferenceHolder
import app.paywall3.PaywallTypeSource
import app.settings.UserPreferences
import com.apps.bralerex.domain.model.config.PaywallPlace
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import referral.ProfileRepositoryHolder

class SettingsViewModel(
    val logSettingsUseCase: AnalyticsEvents,
    val getSettingIndicatorUseCase: PreferenceHolder,
    val clickSettingUseCase: PreferenceHolder,
    val preferenceManager: UserPreferences,
    val premiumStatusUseCase: ProfileRepositoryHolder,
    val getPaywallTypeByPlacementUseCase: PaywallTypeSource,
) : ViewModel(), ContainerHost<SettingsState, OpenPaywall> {

    /**
     * The state starts with no items, not premium, and banner NONE, so the screen draws no banner
     * until the premium flow emits.
     */
    override val container = container<SettingsState, OpenPaywall>(
        initialState = SettingsState(emptyList(), false, ProBannerType.NONE),
        onCreate = {
            observeSettings()
            observePremiumStatus()
        }
    )

    fun onSubscriptionClick() {
        intent {
            postSideEffect(OpenPaywall(type = PaywallPlace.SETTINGS))
        }
    }

    fun onSettingClick(type: SettingType) {
        viewModelScope.launch {
            // Only the first two setting types are supported.
            if (type.ordinal != 0 && type.ordinal != 1) {
                throw IllegalStateException("${type.name} not supported")
            }
            clickSettingUseCase(type)
        }
    }

    private fun observeSettings() {
        viewModelScope.launch {
            // combine emits again whenever either flow emits, always pairing the latest value of
            // each. For example, types [X, Y] with indicator Y give items X marked false and Y
            // marked true. collectLatest drops an unfinished update when a newer list arrives.
            combine(preferenceManager.settingTypes(), getSettingIndicatorUseCase()) { settingTypes, indicator ->
                settingTypes.map { type -> SettingsItem(type, type == indicator) }
            }.collectLatest { items ->
                updateItems(items)
            }
        }
    }

    private fun observePremiumStatus() {
        viewModelScope.launch {
            // Each status emission runs two separate intents, one setting isPremium and one
            // setting the banner type from bannerTypeFor(status), so the state can briefly hold
            // the new status alongside the old banner.
            premiumStatusUseCase.profileRepository.premiumState.collect { status ->
                intent { reduce { state.copy(isPremium = status) } }
                updateBannerType(getPaywallTypeByPlacementUseCase.bannerTypeFor(status))
            }
        }
    }

    private fun updateBannerType(bannerType: ProBannerType) {
        intent {
            reduce { state.copy(bannerType = bannerType) }
        }
    }

    private fun updateItems(items: List<SettingsItem>) {
        intent {
            reduce { state.copy(items = items) }
        }
    }
}
