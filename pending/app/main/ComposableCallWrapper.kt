package app.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Calls IconTextButton with the given click action, icon, text and color. */
@Composable
fun ComposableCallWrapper(onClick: () -> Unit, iconRes: Int, textRes: Int, color: Color) { app.compose.ComposeHelpers.IconTextButton(onClick, iconRes, textRes, color) }
