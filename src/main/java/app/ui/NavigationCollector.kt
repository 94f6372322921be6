package app.ui

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Отправляет сайд эффект перехода на экран авторизации */
internal suspend fun SimpleSyntax<HomeViewState, SideEffect>.emitOpenAuthorization() {
    // The screen's handler turns this into navigation to authorization/home.
    postSideEffect(OpenAuthorization)
}
