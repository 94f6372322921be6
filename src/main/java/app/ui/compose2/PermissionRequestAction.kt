/*
 * Launches the captured launcher with a permission request chosen by kind. Kinds 0 and 1 pass a
 * single permission name. Any other kind passes an array of the two media permissions. The
 * launcher's Any input type lets it accept both forms.
 */
package app.ui.compose2

import androidx.activity.result.ActivityResultLauncher

/** Launches the storage or media permission request selected by [kind]. */
internal class PermissionRequestAction(
    private val launcher: ActivityResultLauncher<Any>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            1 -> launcher.launch("android.permission.READ_EXTERNAL_STORAGE")
            else -> launcher.launch(arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"))
        }
    }
}
