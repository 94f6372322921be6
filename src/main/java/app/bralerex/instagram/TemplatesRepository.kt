/*
 * Fetches a template list for an id through BralerexApi and maps each item to a DetailState,
 * turning the item's posts into TemplateColor entries. The instance remembers one number between
 * calls, cachedTemplateId, which lets a matching request skip the network and return an empty
 * Success instead.
 */
package app.bralerex.instagram

import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.profile.TemplateResponse
import app.network.api.BralerexApi
import app.result.Failure
import app.result.Success
import app.templates.DetailState
import app.templates.TemplateColor

class TemplatesRepository(private val api: BralerexApi) {
    private var cachedTemplateId: Int? = null

    suspend fun getTemplate(templateId: Int): ResultWrapper<List<DetailState>> {
        // Same id as the last response reported: nothing new to return
        if (cachedTemplateId == templateId) {
            return Success(emptyList())
        }
        val result = api.getTemplates(templateId, 4)
        val resolved = (result as? Success)?.data as TemplateResponse?
        if (resolved != null) {
            // Stores the response's totalCount rather than the requested id; if it is 12, a later
            // getTemplate(12) returns an empty list without a request. A Failure leaves the stored
            // value unchanged.
            cachedTemplateId = resolved.totalCount
        }
        return when (result) {
            is Success -> {
                val response = result.data as TemplateResponse
                val list = response.items.map { template ->
                    DetailState(
                        icon = template.name,
                        entries = template.posts.map { post -> TemplateColor(hex = post.hex, url = post.url) },
                        isPremium = template.isPremium,
                        updatedAt = template.updatedAt,
                        createdAt = template.createdAt,
                        id = template.id,
                    )
                }
                Success(list)
            }
            is Failure -> result
        }
    }
}
