/*
 * Hosts the caption generator, either as its own route or as the main screen's Create tab.
 * CaptionRouteContent turns a back stack entry into a DaltaLorScreen call. DaltaLorScreen starts
 * the view model for the flow and turns its one-shot effects into navigation, sheet moves, loader
 * changes and messages. It draws CaptionScreenContent inside a bottom sheet layout. Language, tone
 * and length are each read from the caller's state when one is given and from the view model's
 * state otherwise; the click handlers fall back in the same way.
 */
package app.captions

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.main.CaptionScreenContent
import app.ui.bottomsheet.descriptionLengthLabels
import app.ui.bottomsheet.toneOfVoiceLabels
import app.ui.components.SingleChoiceList
import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import app.ui.theme.ColorTokens
import app.ui.theme.SheetScrim
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notificationbar.NotificationBar
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Content of the caption generator, the route "ai_caption/{type}" and the main screen's Create
 * tab. The three indexes, the three clicks and the loader come from the main screen when it shows
 * the generator as its tab, where its own caption sheets pick the language, tone of voice and
 * length; each left null, the generator uses its own choice and its own sheet. [navController] is
 * the app's root controller, which holds the results route.
 */
fun CaptionRouteContent(
    languageIndex: MutableState<Int>?,
    toneIndex: MutableState<Int>?,
    lengthIndex: MutableState<Int>?,
    navController: NavHostController,
    onLanguageClick: (() -> Unit)?,
    onToneOfVoiceClick: (() -> Unit)?,
    onLengthClick: (() -> Unit)?,
    showLoader: MutableState<Boolean>?,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    // A type the route doesn't name is the Create tab's.
    val type = entry.arguments?.getString("type")?.let { name -> FlowType.values().find { it.name == name } }
        ?: FlowType.TAB
    DaltaLorScreen(
        hiltViewModel(),
        navController,
        type,
        languageIndex,
        toneIndex,
        lengthIndex,
        onLanguageClick,
        onToneOfVoiceClick,
        onLengthClick,
        showLoader,
    )
}

/**
 * The caption generator for the flow [type]; see [CaptionRouteContent] for the nullable
 * arguments. A generation that succeeds opens its results.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DaltaLorScreen(
    viewModel: DaltaLorViewModel,
    navController: NavHostController,
    type: FlowType,
    languageIndex: MutableState<Int>?,
    toneIndex: MutableState<Int>?,
    lengthIndex: MutableState<Int>?,
    onLanguageClick: (() -> Unit)?,
    onToneOfVoiceClick: (() -> Unit)?,
    onLengthClick: (() -> Unit)?,
    showLoader: MutableState<Boolean>?,
) {
    // remember runs onStart once per view model and type, not on every recomposition; a new type
    // runs it again.
    remember(viewModel, type) { viewModel.onStart(type) }
    val state by viewModel.collectAsState()
    // skipHalfExpanded makes show open the sheet fully, with no half-open step.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Without the main screen's loader the generator shows its own.
    val loader = showLoader ?: remember { mutableStateOf(false) }
    // The message lives only in this composition; the view model never reads it.
    val message = remember { mutableStateOf<NotificationBarData?>(null) }

    // Effects are handled in the order the view model sends them. Sheet moves are launched in
    // coroutines because show and hide suspend.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            CaptionEffect.GetLogin -> navController.popBackStack()
            CaptionEffect.Done -> coroutineScope.launch { sheetState.show() }
            CaptionEffect.Unfreeze -> coroutineScope.launch { sheetState.hide() }
            // Only LOADING turns the loader on. GENERATION_ERROR and GenerateResultEvent turn it
            // off, while ERROR, ERROR_PREMIUM and ERROR_LOAD leave it as it is.
            CaptionStatus.LOADING -> loader.value = true
            CaptionStatus.ERROR -> message.value = NotificationBarData(ResourceText(R.string.ai_caption_error_empty, null), true)
            CaptionStatus.GENERATION_ERROR -> {
                loader.value = false
                message.value = NotificationBarData(ResourceText(R.string.ai_caption_error_generation, null), true)
            }
            CaptionStatus.ERROR_PREMIUM -> navController.navigate("invite/isPaying=false")
            CaptionStatus.ERROR_LOAD -> navController.navigate("paywall/paywall_place=CAPTION")
            is GenerateResultEvent -> {
                loader.value = false
                // The language generated in is stored now and so listed first by both lists.
                languageIndex?.value = 0
                // The route carries the generation id and the flow's name, which the results route
                // reads back with FlowType.valueOf.
                navController.navigate("generateResult/" + effect.id + "/" + effect.type.name)
            }
        }
    }
    // A message shows for two seconds.
    LaunchedEffect(message.value) {
        // The effect is keyed on the message, so a new message restarts the two seconds and
        // dismissing one cancels the wait.
        if (message.value != null) {
            delay(2000L)
            message.value = null
        }
    }

    // The caller's index wins. With the Create tab's states the view model's own selection is not
    // shown here, and these same indexes go to onGenerateClick.
    val language = languageIndex?.value ?: state.selectedLanguageIndex
    val tone = toneIndex?.value ?: state.selectedToneOfVoiceIndex
    val length = lengthIndex?.value ?: state.selectedDescriptionLengthIndex
    // The label lists map the state's tones and lengths to string resources, which stringResource
    // resolves below during composition.
    val toneLabels = toneOfVoiceLabels(state.tonesOfVoice)
    val lengthLabels = descriptionLengthLabels(state.descriptionLength)

    // Back is caught only while the sheet is visible, and hides it; otherwise the normal back
    // handling applies.
    BackHandler(sheetState.isVisible) { coroutineScope.launch { sheetState.hide() } }
    Box {
        ModalBottomSheetLayout(
            sheetContent = {
                when (state.bottomSheetState) {
                    // Each list marks the view model's own selection and reports the picked index
                    // straight to the view model.
                    CaptionSheetState.Language ->
                        SingleChoiceList(state.languages, state.selectedLanguageIndex, viewModel::onLanguageSelected)
                    CaptionSheetState.ToneOfVoice ->
                        SingleChoiceList(toneLabels.map { stringResource(it) }, state.selectedToneOfVoiceIndex, viewModel::onToneOfVoiceSelected)
                    CaptionSheetState.Length ->
                        SingleChoiceList(lengthLabels.map { stringResource(it) }, state.selectedDescriptionLengthIndex, viewModel::onLengthSelected)
                    // The sheet needs some content even while nothing is chosen.
                    CaptionSheetState.Initial -> Spacer(Modifier.height(1.dp))
                }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = MaterialTheme.colors.onPrimary,
            scrimColor = SheetScrim,
        ) {
            // The screen's own loader flag is passed only when no main-screen loader exists; with
            // one, the main screen handles it. An index outside a loaded list, for example while
            // the languages are still empty, shows an empty label. In the Create tab no back
            // callback is passed.
            CaptionScreenContent(
                if (type == FlowType.TAB) null else viewModel::onBackClick,
                rememberScrollState(),
                state.inputText,
                viewModel::onTextChanged,
                showLoader == null && loader.value,
                state.languages.getOrNull(language).orEmpty(),
                toneLabels.getOrNull(tone)?.let { stringResource(it) }.orEmpty(),
                lengthLabels.getOrNull(length)?.let { stringResource(it) }.orEmpty(),
                onLanguageClick ?: viewModel::showLanguages,
                onToneOfVoiceClick ?: viewModel::showTonesOfVoice,
                onLengthClick ?: viewModel::showLengths,
                { viewModel.onGenerateClick(language, tone, length) },
                state.history,
                viewModel::onHistoryClick,
                viewModel::onHistoryDelete,
            )
        }
        // The bar comes after the sheet layout in the Box, so it is drawn on top of it. Dismissing
        // it clears the message.
        NotificationBar(message.value, ColorTokens.NotificationBarBackground, ColorTokens.NotificationBarContent) {
            message.value = null
        }
    }
}
