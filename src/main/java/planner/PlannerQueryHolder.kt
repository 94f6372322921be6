/*
 * Exposes three caption settings as flows. Each is an IndexedFlow over the preference DataStore's
 * data, with an index that picks the setting: 5 for length, 6 for locale and 7 for tone. The
 * secondary constructor also stores a premium-status holder in a mutable property.
 */
package planner

import app.bralerex.instagram.PlannerRepository
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.settings.IndexedFlow
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import referral.ProfileRepositoryHolder

/**
 * Reads the caption generation settings stored in the planner repository's preferences. Every
 * variant reads them the same way.
 */
class PlannerQueryHolder(val plannerRepository: PlannerRepository, @Suppress("UNUSED_PARAMETER") variant: Int) {

    /**
     * The premium status, given only by the constructor that takes it; null otherwise.
     */
    var premiumStatusUseCase: ProfileRepositoryHolder? = null

    /**
     * The primary constructor runs first, so premiumStatusUseCase is null until this body assigns
     * it.
     */
    constructor(plannerRepository: PlannerRepository, premiumStatusUseCase: ProfileRepositoryHolder, variant: Int) :
        this(plannerRepository, variant) {
        this.premiumStatusUseCase = premiumStatusUseCase
    }

    /**
     * The caption length to generate; MEDIUM until one is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGenerateLength(): Flow<DescriptionLength> {
        // Each call builds a new flow over the same DataStore data.
        val preferenceManager = plannerRepository.preferenceManager
        // The cast is unchecked, so a wrong element type surfaces only as a ClassCastException
        // when a collector uses a value.
        return IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 5) as Flow<DescriptionLength>
    }

    /**
     * The caption language; the JVM default locale until one is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getLocale(): Flow<Locale> {
        val preferenceManager = plannerRepository.preferenceManager
        // Index 6 has to yield Locale values for this cast to hold.
        return IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 6) as Flow<Locale>
    }

    /**
     * The caption tone of voice; EXCITED until one is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getToneOfVoice(): Flow<ToneOfVoice> {
        val preferenceManager = plannerRepository.preferenceManager
        // Index 7 has to yield ToneOfVoice values for this cast to hold.
        return IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 7) as Flow<ToneOfVoice>
    }
}
