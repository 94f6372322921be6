/*
 * Wraps a fixed map of hidden items per post type as a suspend function that hands the given flow
 * collector to collectWith, with a lambda returning that map.
 */
package app.ui.home

import app.post.PostType
import app.util.collectWith
import kotlinx.coroutines.flow.FlowCollector

class PostMapCollector(
    private val hiddenByType: LinkedHashMap<PostType, List<PublicationItem>>,
) : suspend (FlowCollector<Map<PostType, List<PublicationItem>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Map<PostType, List<PublicationItem>>>) {
        collector.collectWith { hiddenByType }
    }
}
