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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.dispatch.ListStateHolder
import calendarui.CardContentLambda
import clicks.ConfirmClickLambda
import pickers.TimePickerFactory
import theme.AppColors
import timedialog.TimeCallback

/**
 * Card wrapper with 8dp side padding, 30dp vertical padding and 16dp corners. The body is
 * delegated to CardContentLambda.
 */
fun timePickerCardContent(
    backgroundColor: Color,
    selectedState: ListStateHolder<*>,
    content: ComposableLambda,
    hour: Int,
    minutes: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
): @Composable () -> Unit = {
    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 30.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        content = CardContentLambda(selectedState, content, hour, minutes, onDismiss, onConfirm)
    )
}
