package app.multi

import app.bralerex.instagram.PlannerRepository
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import planner.PlannerQueryHolder

/**
 * The languages captions can be generated in, read through [settings].
 */
class MultiUseHolder(val settings: PlannerQueryHolder) {

    /**
     * The planner repository, given only by the constructor that takes it; null otherwise.
     */
    var plannerRepository: PlannerRepository? = null

    constructor(plannerRepository: PlannerRepository, settings: PlannerQueryHolder) : this(settings) {
        this.plannerRepository = plannerRepository
    }

    /**
     * One locale per language the platform knows, without region.
     */
    val languages: List<Locale> = Locale.getAvailableLocales()
        .map { it.language }
        .filter { it.isNotEmpty() }
        .distinct()
        .map { Locale(it) }

    /**
     * The languages, the stored caption language first and the rest by English display name. A new
     * list is emitted each time the stored language changes.
     */
    fun loadRepositoryData(): Flow<List<Locale>> = settings.getLocale().map { selected ->
        languages.sortedWith(
            compareBy<Locale> { it.language != selected.language }.thenBy { it.getDisplayLanguage(Locale.US) }
        )
    }
}
