package app.multi

import androidx.datastore.preferences.core.edit
import app.bralerex.instagram.PlannerRepository
import app.daltalor.DaltaLorGenerate
import app.daltalor.DaltaLorGenerateResult
import app.entry.query.EntryDaoImpl
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.result.Failure
import app.result.ResultWrapper
import app.result.Success
import app.settings.LanguageTagWriter
import java.time.LocalDateTime
import java.util.Locale
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import planner.PlannerQueryHolder
import status.DescriptionStatus

/**
 * The languages captions can be generated in, read through [settings]; with a planner repository,
 * also the generation of captions itself.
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

    /**
     * Asks the backend for captions of [text] and waits for them, asking for the job's status
     * every [POLL_DELAY_MS] ms, at most [POLL_COUNT] times. The captions are stored as a new
     * generation, or added to the generation [parentId] when given, and its id is the result. The
     * settings used become the stored caption settings, and the attempt is counted.
     */
    suspend operator fun invoke(
        parentId: Long?,
        text: String,
        locale: Locale,
        tone: ToneOfVoice,
        description: DescriptionLength,
    ): ResultWrapper<Long> {
        val repository = plannerRepository!!
        val api = repository.bralerexApi
        val captionId = when (val started = api.generateCaption(text, locale.language, tone.value, description.value)) {
            is Success -> started.data.captionId
            is Failure -> return started
        }
        var texts: List<String>? = null
        for (poll in 0 until POLL_COUNT) {
            val status = when (val result = api.getCaptionStatus(captionId)) {
                is Success -> result.data
                is Failure -> return result
            }
            if (status.status == DescriptionStatus.ERROR) {
                return ResultWrapper.failure(IllegalStateException("Caption $captionId failed"))
            }
            if (status.status == DescriptionStatus.COMPLETED) {
                texts = status.data.orEmpty().map { it.text }
                break
            }
            delay(POLL_DELAY_MS)
        }
        if (texts == null) {
            return ResultWrapper.failure(TimeoutException("Caption $captionId not ready"))
        }

        val dao = EntryDaoImpl(repository.db)
        val generateId = parentId ?: dao.insertGenerate(
            DaltaLorGenerate(
                time = LocalDateTime.now(),
                description = text,
                language = locale.toLanguageTag(),
                toneOfVoice = tone,
                descriptionLength = description,
            )
        )
        dao.insertResults(texts.map { DaltaLorGenerateResult(null, generateId, it) })

        val preferences = repository.preferenceManager
        preferences.dataStore.edit(LanguageTagWriter(preferences, locale))
        preferences.dataStore.edit {
            it[preferences.generateToneOfVoiceKey] = tone.value
            it[preferences.generateTextLengthKey] = description.value
            it[preferences.generateDescriptionAttemptsKey] = (it[preferences.generateDescriptionAttemptsKey] ?: 0) + 1
        }
        return ResultWrapper.success(generateId)
    }

    companion object {
        const val POLL_DELAY_MS = 2000L
        const val POLL_COUNT = 30
    }
}
