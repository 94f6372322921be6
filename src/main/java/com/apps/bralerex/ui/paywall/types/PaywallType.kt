/*
 * Defines nine enum constants; @Keep keeps code shrinking from removing them.
 */
package com.apps.bralerex.ui.paywall.types

import androidx.annotation.Keep

@Keep
enum class PaywallType {
    TYPE1,
    TYPE2,
    TYPE3,
    TYPE4,
    TYPE5,
    TYPE6,
    TYPE7,
    TYPE8,
    TYPE9

}
