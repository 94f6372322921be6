/*
 * Invoking it runs a view-model intent that calls EmitNavigateEffect for kind 0 and
 * EmitRetryEffect otherwise.
 */
package app.templates


class ActionCallback(
    private val kind: Int,
    private val viewModel: TemplatesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.intent {
            when (kind) {
                0 -> EmitNavigateEffect()
                else -> EmitRetryEffect()
            }
        }
    }
}
