/*
 * Names the places a paywall can be opened from. The constants carry no data, so each place is
 * known only by its name. Renaming a constant changes the string a route carries for it.
 */
package com.apps.bralerex.domain.model.config

/**
 * Where in the app a paywall is opened. The remote "paywall_config" assigns a paywall type to each
 * place; the enum name is also the value of the paywall route's paywall_place argument.
 */
enum class PaywallPlace {
    COLD_START,
    HOT_START,
    HOME,
    ONBOARDING,
    ONBOARDING_SECONDARY,
    SETTINGS,
    CAPTION,
    ADD_ACCOUNT,
    RESTART,
    PALETTE,
    POST_LIMIT,
    TIKTOK,
    SPECIAL_OFFER,
    SPECIAL_OFFER_TIMER,
    SPECIAL_OFFER_BANNER,
    DEBUG_MENU_1,
    DEBUG_MENU_2,
    DEBUG_MENU_3,
    DEBUG_MENU_4,
    DEBUG_MENU_5,
    DEBUG_MENU_6,
    DEBUG_MENU_7
}
