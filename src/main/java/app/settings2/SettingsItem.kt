package app.settings2

/**
 * Domain-side model for a settings entry.
 */
data class SettingsItem(val settingType: SettingType, val isIndicated: Boolean)
