/*
 * Groups the preferences, the Bralerex API and the planner database, and declares no methods of
 * its own.
 */
package app.bralerex.instagram

import app.settings.UserPreferences
import app.network.api.BralerexApi
import com.apps.bralerex.data.db.PlannerDatabase

class PlannerRepository(
    val preferenceManager: UserPreferences,
    val bralerexApi: BralerexApi,
    val db: PlannerDatabase,
) {
}
