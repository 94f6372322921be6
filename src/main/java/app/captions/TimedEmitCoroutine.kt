package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun timedEmitCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>, timeout: Long, viewModel: DaltaLorViewModel) {
    // The event carries the generation's id and this view model's flow type.
    scope.postSideEffect(GenerateResultEvent(timeout, viewModel.type))
}
