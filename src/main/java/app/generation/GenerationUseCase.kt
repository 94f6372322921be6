/*
 * Reads and deletes stored caption generations through a DAO built over the planner repository's
 * database. The history flow regroups the DAO's whole list under a long localized date each time
 * it emits, and the single-generation flow joins one generation with its captions. Deleting is a
 * suspend call on the same DAO.
 */
package app.generation

import app.bralerex.instagram.PlannerRepository
import app.daltalor.DaltaLorGenerate
import app.entry.query.EntryDaoImpl
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The stored caption generations of the planner repository's database: the history, one
 * generation with its captions, and deleting one.
 */
class GenerationUseCase(val plannerRepository: PlannerRepository) {

    private val dao = EntryDaoImpl(plannerRepository.db)

    /**
     * The generations by day, the newest day first and the newest generation first within a day.
     * Each day is keyed by its date written out in the default locale.
     */
    fun subscribeToGenerateHistory(): Flow<Map<String, List<DaltaLorGenerate>>> {
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        // groupBy keeps keys in first-seen order and elements in their original order, so the
        // order of days and of generations within a day is the order getAll delivers.
        return dao.getAll().map { generations ->
            generations.groupBy { it.time.toLocalDate().format(format) }
        }
    }

    /**
     * The generation [id] with its captions, the newest caption first, again after every change;
     * nothing while it isn't stored.
     */
    fun getGenerate(id: Long): Flow<DaltaLorGenerate> =
        dao.getGenerateWithResult(id).filterNotNull().map { withResult ->
            withResult.daltaLorGenerate.copy(results = withResult.items.sortedByDescending { it.id })
        }

    suspend fun deleteGeneration(id: Long) = dao.deleteById(id)
}
