package app.templates

import events.OnboardingEvent
import kotlinx.coroutines.withContext
import logging.LogParamsFactory
import model.DetailState

suspend fun TemplatesViewModel.`AddTemplateToFeed`(detail: DetailState) {
  // Runs before logging; if adding throws, no event is sent and nothing is dismissed.
  withContext(Ga.Q_2.a) { addTemplateUseCase(detail) }
  val params = LogParamsFactory.create("type", detail.type)
  val event = OnboardingEvent("palette_templates_add_to_feed", params, 4)
  this.logTemplatePaletteUseCase.analyticsSender.send(event)
  // Launched in the container, not awaited.
  intent { EmitDismissEffect() }
}
