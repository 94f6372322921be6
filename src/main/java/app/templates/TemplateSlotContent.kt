package app.templates

import androidx.compose.runtime.State

/**
 * The lazy list's key of a template: built from the template, its position and the premium flag of
 * [stateHolder]'s state.
 */
fun TemplateSlotContent(stateHolder: State<TemplatesViewState>): (Int, DetailState) -> Any = { index, template ->
    // Including the flag means every item's key changes whenever premium changes, so items are
    // treated as new rather than reused.
    template.id + index + stateHolder.value.isPremium
}
