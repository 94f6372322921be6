package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.tutorial.TutorialAction
import app.ui.theme.SheetScrim

/**
 * The main screen's tutorial, from the steps of TutorialContent (which stays in pending/ as Compose
 * compiler output): the tip of [action] over a dimmed screen, its text above the bottom bar and,
 * for the post edit tip, a second line. The button closes the tip for good through the view
 * model, and the next tip whose condition holds follows.
 */
@Composable
fun MainTutorial(action: TutorialAction, viewModel: MainViewModel) {
    val steps = when (action) {
        TutorialAction.CONNECT_INSTAGRAM -> listOf(R.string.main_tutorial_connect_instagram)
        TutorialAction.ADD_POST -> listOf(R.string.main_tutorial_add_post)
        TutorialAction.PALETTE -> listOf(R.string.main_tutorial_palette)
        TutorialAction.TAP_POST_EDIT -> listOf(R.string.main_tutorial_tap_post_edit, R.string.main_tutorial_tap_post_edit_subtext)
        TutorialAction.OPEN_CALENDAR -> listOf(R.string.main_tutorial_open_calendar)
        TutorialAction.OPEN_HIDDEN_POSTS -> listOf(R.string.main_tutorial_open_hidden)
        TutorialAction.MULTISELECT -> listOf(R.string.main_tutorial_multiselect)
        TutorialAction.EDIT_TEMPLATE -> listOf(R.string.main_tutorial_edit_template)
        else -> return
    }
    val onClose: () -> Unit = when (action) {
        TutorialAction.CONNECT_INSTAGRAM -> viewModel::onCloseConnectInstagramTutorial
        TutorialAction.ADD_POST -> viewModel::onCloseAddPostTutorial
        TutorialAction.PALETTE -> viewModel::onClosePaletteTutorial
        TutorialAction.TAP_POST_EDIT -> viewModel::onCloseEditPostTutorial
        TutorialAction.OPEN_CALENDAR -> viewModel::onCloseOpenCalendarTutorial
        TutorialAction.OPEN_HIDDEN_POSTS -> viewModel::onCloseOpenHiddenTutorial
        TutorialAction.MULTISELECT -> viewModel::onCloseMultiselectTutorial
        else -> viewModel::onCloseEditTemplateTutorial
    }
    // Only dims: a tap on a control under it still reaches the control.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SheetScrim),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 96.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                text = stringResource(steps[0]),
                color = colorResource(R.color.main_tutorial_text),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            steps.drop(1).forEach {
                Text(
                    text = stringResource(it),
                    color = colorResource(R.color.main_tutorial_subtext),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center,
                )
            }
            TextButton(onClick = onClose) {
                Text(stringResource(R.string.main_tutorial_close), color = colorResource(R.color.main_tutorial_text))
            }
        }
    }
}
