/*
 * Callers must handle null: a period counted in days, such as a seven-day trial, yields no unit.
 */
package app.result

import app.billing.PeriodUnit
import com.adapty.models.AdaptyPeriodUnit

/**
 * Maps Adapty's period unit to the paywall's [PeriodUnit]. Days and unknown units have no paywall
 * unit and map to null.
 */
object PeriodUnitMapper {
    fun map(unit: AdaptyPeriodUnit): PeriodUnit? = when (unit) {
        AdaptyPeriodUnit.YEAR -> PeriodUnit.YEAR
        AdaptyPeriodUnit.MONTH -> PeriodUnit.MONTH
        AdaptyPeriodUnit.WEEK -> PeriodUnit.WEEK
        else -> null
    }
}
