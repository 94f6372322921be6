/*
 * Builds the content of a time-picker dialog as a composable lambda: an Android TimePicker view
 * hosted in Compose, a thin divider, then a centered confirm text that is clickable.
 * TimePickerFactory and ConfirmClickLambda are handed the same selectedHour and selectedMinutes
 * states, so the confirm click works from the selection those states hold. Hour and minutes give
 * the picker's starting time and also key the remembered update action.
 */
package app.calendar3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import clicks.ConfirmClickLambda
import pickers.TimePickerFactory
import theme.AppColors
import timedialog.TimeCallback

/**
 * Returns the content as a lambda rather than being composable itself, so the caller decides where
 * the dialog body is composed.
 */
fun timePickerDialogContent(
    backgroundColor: Color,
    hour: Int,
    minutes: Int,
    onConfirm: TimeCallback,
    context: Context,
    selectedHour: MutableState<Int>,
    selectedMinutes: MutableState<Int>
): @Composable () -> Unit = {
    Column(modifier = Modifier.width(IntrinsicSize.Min)) {
        // The factory builds the view once, while update runs on recomposition; the update action
        // is remembered by hour and minutes, so a new one is built only when they change.
        AndroidView(
            factory = TimePickerFactory(hour, minutes, context, selectedHour, selectedMinutes),
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .wrapContentSize()
                .background(backgroundColor),
            update = remember(hour, minutes) { TimePickerAction(hour, minutes, 1) }.let { action -> { picker -> action(picker) } }
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.dividerColor,
            thickness = 0.5.dp
        )
        // The click handler is remembered with onConfirm as its only key, so it is rebuilt when
        // onConfirm changes but not when the selection states change.
        Text(
            text = stringResource(2131886132),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppColors.rippleColor),
                    onClick = remember(onConfirm) {
                        ConfirmClickLambda(onConfirm, selectedHour, selectedMinutes, 15)
                    }
                )
                .padding(vertical = 12.dp),
            color = AppColors.buttonTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2.copy(fontSize = 17.sp)
        )
    }
}
