/*
 * Stores a template on the IO dispatcher, logs an analytics event typed by its icon, then posts
 * TemplateAddedEffect.
 */
package app.templates

import app.analytics.events.OnboardingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TemplatesViewModel.`AddTemplateToFeed`(detail: DetailState) {
  // If this call throws, neither the event nor the effect follows.
  withContext(Dispatchers.IO) { addTemplateUseCase(detail) }
  // The template's name stands for its type.
  val params = mapOf<String, Any>("type" to detail.icon)
  val event = OnboardingEvent("palette_templates_add_to_feed", params)
  this.logTemplatePaletteUseCase.analyticsSender.sendEvent(event)
  intent { EmitDismissEffect() }
}
