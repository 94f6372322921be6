package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * Hands [onResult] the value that a screen opened from here, such as the gallery, left under
 * [key] in the current back stack entry, then removes it so it is handled once.
 */
@Composable
fun <T : Any> GalleryResultHandler(navController: NavController, key: String, onResult: (T) -> Unit) {
    val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
    val result by remember(handle) { handle.getStateFlow<T?>(key, null) }.collectAsState()
    LaunchedEffect(result) {
        result?.let {
            handle.remove<T>(key)
            onResult(it)
        }
    }
}
