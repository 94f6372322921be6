package app.templates

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.ClickAction
import app.compose.ComposeFactoryKt
import kotlin.jvm.internal.Lambda

class ColoredActionButton(
    @JvmField val color: Long,
    onClick: ClickAction,
    @JvmField val modifier: Modifier,
    @JvmField val contentColor: Long
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @JvmField
    val onClick: () -> Unit = onClick

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        if (((o1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val shape = I.g_2.c(8)
            val colors = L.v_2.a(color, 0L, 0L, 0L, composer, 0, 14)
            // The label gets contentColor, while color only feeds L.v_2.a for the button colors,
            // so the two values can differ.
            val content = ComposeFactoryKt.t(composer, -179686644, ColoredButtonLabel(contentColor))
            android.support.v4.media.session.b_2.a(
                onClick, modifier, false, null, null, shape, null, colors, null, content, composer, 805330992, 332
            )
        }
        return Unit
    }
}
