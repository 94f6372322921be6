/*
 * Holds the gallery screen state. Its init builds a files flow from PagingSourceFactory and
 * combines it with the last selection. It wraps that flow in an initial GalleryState, which is
 * exposed through a(). It then sends a gallery_open event and launches ProgressCollector. A click
 * in single-select mode opens the file directly; otherwise onFileClicked updates the
 * SelectionController's items and current id. navigateToFile then loads the chosen media and calls
 * loadFirstFile. applyPreset can preload a multiselect selection from a saved preset.
 */
package app.cropper.ui

import Ga.Q_2
import Ja.s0_2
import W1.U_2
import W1.X_2
import W1.w0_2
import W1.w_2
import W1.x0_2
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.launchTask
import editsession.AddImageToTemplatePublicationUseCase
import editsession.CreatePublicationUseCase
import editsession.EditSessionUseCase
import app.gallery.GalleryStateLoader
import editsession.MultiselectPreset
import flows.MappedFlow
import messenger.GetMediaFoldersUseCase
import java.time.LocalDateTime
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.LocalMediaFilesLoader
import local.LocalUseCase
import logging.LogUseCase
import media.MediaUseCase
import model.MediaFile
import model.PublicationType
import androidx.compose.foundation.text.modifiers.SelectionController
import app.paywall3.PaywallDependencies
import premium.SubscribeToPremiumStatusUseCase
import preview.DefaultPreview
import selection.SelectionItem
import androidx.compose.foundation.text.selection.SelectionMode
import selection.SelectionResult
import source.LaunchSource
import tracking.AnalyticsTracker

class GalleryViewModel(
    private val publicationType: PublicationType,
    private val isEnabled: Boolean,
    private val isSingleSelect: Boolean,
    private val hasDailyLimit: Boolean,
    private val selectionLimit: Int?,
    private val presetId: Long?,
    private val createdAt: LocalDateTime?,
    private val launchSource: LaunchSource?,
    private val source: String?,
    private val isPreviewMode: Boolean,
    private val getMediaFoldersUseCase: GetMediaFoldersUseCase,
    private val getFirstFileInFolderUseCase: MediaUseCase,
    val localMediaFilesLoader: LocalMediaFilesLoader,
    private val createPublicationUseCase: CreatePublicationUseCase,
    private val updateGalleryItemForEditSessionUseCase: EditSessionUseCase,
    private val addGalleryItemsToEditSessionUseCase: EditSessionUseCase,
    private val createGridPublicationsUseCase: MediaUseCase,
    private val saveCoverToLocalUseCase: LocalUseCase,
    private val getMultiselectPresetUseCase: EditSessionUseCase,
    private val logGalleryUseCase: LogUseCase,
    private val addImageToTemplatePublication: AddImageToTemplatePublicationUseCase,
    private val logPostUseCase: LogUseCase,
    private val subscribeToEditSessionUseCase: EditSessionUseCase,
    private val updateEditSessionDescriptionUseCase: EditSessionUseCase,
    private val subscribeToPremiumStatusUseCase: SubscribeToPremiumStatusUseCase,
    private val useDailyLimitUseCase: LocalUseCase,
) : ViewModel(), rb.b_2 {

    var analytics: AnalyticsTracker? = null
    /**
     * Null until a preset, click or long click installs a controller; while it is non-null,
     * onFileLongClicked does nothing.
     */
    var selection: SelectionController? = null
    var cropInfoState: n3.b_2? = null
    var cropMatrixState: n3.c_2? = null
    var activeJob: Ga.C0_2? = null

    /**
     * Starts with -1 for both values and is combined with cachedFiles in init to build the files
     * flow.
     */
    private val _lastSelection = MutableStateFlow(LastSelection(-1L, -1))

    private val uiState: ub.n_2

    init {
        val pagingConfig = x0_2()
        pagingConfig.a = 50
        pagingConfig.e = true
        pagingConfig.b = 150
        pagingConfig.c = Int.MAX_VALUE
        pagingConfig.d = Int.MIN_VALUE
        val pagingSourceFactory = PagingSourceFactory(this, 3)
        val pagerFlow = U_2(w0_2(pagingSourceFactory, null), null, pagingConfig).f
        val cachedFiles = w_2.b(MappedFlow(pagerFlow, 23), viewModelScope)
        val files = w_2.b(s0_2(cachedFiles, _lastSelection, X_2(1, null, this), 0), viewModelScope)

        // Only POST publications set the isPublication flag in the initial state.
        val isPublication = publicationType == PublicationType.POST
        val viewMode = initialState()
        val folders = emptyList<Any>()
        val cropSize = n3.q.zero()
        val mediaUrls = DefaultPreview
        val bottomDialogType = FlowKind
        val paywallDependencies = PaywallDependencies(0, 0, 0)

        // The starting state has empty folders, a zero crop size and default preview, dialog and
        // paywall values; onFileLongClicked later reads the current value back through b().value.
        uiState = qa.c_2.t(
            this,
            GalleryState(
                publicationType,
                null,
                null,
                null,
                isPublication,
                false,
                false,
                folders,
                files,
                viewMode,
                isSingleSelect,
                false,
                cropSize,
                isEnabled,
                mediaUrls,
                false,
                bottomDialogType,
                paywallDependencies,
            ),
            null,
            6,
        )

        val event = AnalyticsEvent("gallery_open")

        logGalleryUseCase.analyticsSender.send(event)

        viewModelScope.launch(block = ProgressCollector(this, null))
    }

    override fun a(): ub.n_2 = uiState

    /**
     * DISABLED needs both conditions: isEnabled false with a limit of 10 gives DISABLED, while
     * isEnabled false with no limit gives IDLE.
     */
    fun initialState(): SelectionMode =
        when {
            !isEnabled && selectionLimit != null -> SelectionMode.DISABLED
            else -> SelectionMode.IDLE
        }

    /**
     * Returns null without loading anything when id is null or skip is true. Otherwise it loads
     * the preset on Q_2.a through GalleryStateLoader and returns its header. When selectionLimit
     * is null, it also replaces selection with a multiselect controller holding the preset items.
     */
    suspend fun applyPreset(
        id: Long?,
        skip: Boolean,
    ): Any? {
        if (id == null || skip) return null

        val isEmptySelection = selectionLimit == null

        val preset = withContext(
            Q_2.a,
            GalleryStateLoader(
                getMultiselectPresetUseCase,
                isEmptySelection,
                null,
            ),
        ) as MultiselectPreset

        if (isEmptySelection) {
            val selectionController = SelectionController(mode = SelectionMode.MULTISELECT)
            val selectionItems = preset.galleryItems.map { file ->
                SelectionItem(file.id, file, 1, 0)
            }

            selectionItems.forEach { item ->
                selectionController.selectItem(item)
            }

            // The last item is selected again after the loop; an empty galleryItems list makes
            // last() throw NoSuchElementException.
            selectionController.selectItem(selectionItems.last())
            selection = selectionController
        }

        return preset.header
    }

    /**
     * In single-select mode the click only launches ViewMediaRequest. Otherwise it first updates
     * any existing selection and then navigates, unless selection reported EXCEEDED.
     */
    fun onFileClicked(clicked: MediaFile, index: Int) {
        if (isSingleSelect) {
            viewModelScope.launch(block = ViewMediaRequest(this, clicked, null))

            return
        }

        val selectionController = selection

        if (selectionController != null) {
            val itemId = clicked.id
            val selectionItem = SelectionItem(itemId, clicked, 1, index)

            val currentId = selectionController.currentId

            // Clicking any item other than the current one, or clicking with no current item,
            // selects it; clicking the current item removes it if it is stored in items.
            val updateStatus = if (currentId == null || itemId != currentId) {
                selectionController.selectItem(selectionItem)
            } else {
                val items = selectionController.items

                if (items[itemId] != null) {
                    val entries = items.remove(itemId)

                    // Renumber the remaining items in selection order
                    items.entries.forEachIndexed { position, entry ->
                        items[entry.key] = entry.value.copy(position = position + 1)
                    }

                    var nextId: Long? = null
                    if (entries != null) {
                        // Picks the remaining item whose position is closest to the removed item's
                        // gridIndex. With gridIndex 4 and positions 1, 2 and 3, position 3 is
                        // chosen. On a tie, the first item in iteration order wins, and an empty
                        // map leaves nextId null.
                        val nearestItem = items.values
                            .filter { item -> item.id != entries.id }
                            .minByOrNull { item -> abs(item.position - entries.gridIndex) }

                        if (nearestItem != null) {
                            nextId = nearestItem.id
                        }
                    }

                    selectionController.currentId = nextId

                    SelectionResult.REMOVED
                } else {
                    selectionController.selectItem(selectionItem)
                }
            }

            // An EXCEEDED result ends the click here without navigation; REMOVED and other results
            // still navigate.
            if (updateStatus == SelectionResult.EXCEEDED) return
        }

        navigateToFile(clicked, index, selectionController)
    }

    fun navigateToFile(
        file: MediaFile,
        index: Int,
        selectionController: SelectionController?,
    ) {
        // Prefers the current selected item's file and grid index, falling back to the clicked
        // file and index when there is no controller, no current id or no matching entry.
        val selectedItem = if (selectionController != null) {
            selectionController.items[selectionController.currentId]
        } else {
            null
        }
        val selectionItem = selectedItem?.mediaFile ?: file

        val indexValue = selectedItem?.gridIndex ?: index
        // Assigning here is how a controller created by a long click becomes the active selection.
        selection = selectionController

        launchTask(
            MediaLoadCoroutine(
                indexValue,
                selectionItem,
                selectionController,
                this,
                null,
            ),
        )

        // Uses the id of the file actually chosen, which may differ from the clicked one after a
        // removal.
        loadFirstFile(selectionItem.id)
    }

    fun onFileLongClicked(clicked: MediaFile, index: Int) {
        if (selection != null) return

        // A long click starts multiselect with the clicked item only when the current mode is not
        // DISABLED.
        if ((uiState.b().value as GalleryState).selectionMode != SelectionMode.DISABLED) {
            val status = SelectionMode.MULTISELECT
            val itemId = clicked.id
            val selectionItem = SelectionItem(itemId, clicked, 1, index)

            navigateToFile(
                clicked,
                index,
                SelectionController(status, selectionItem),
            )
        }
    }

    fun loadFirstFile(
        extras: Long?,
    ) {
        // Returns at once; each call launches its own SnapIdUpdater coroutine in viewModelScope.
        viewModelScope.launch(block = SnapIdUpdater(this, extras, null))
    }
}
