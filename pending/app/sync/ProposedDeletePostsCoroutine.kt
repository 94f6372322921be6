/*
 * Watches posts marked as proposed to delete and feeds each emitted list into the
 * SyncFlowCollector branch that builds the image items.
 */
package app.sync

import app.entry.query.PostLoader
import b2.w_2

class ProposedDeletePostsCoroutine(
    private val owner: SyncOwner
) {
    suspend fun run() {
        val dao = owner.publicationRepository.database.postOrderDao()
        val _sql_getProposedDeletePosts = """SELECT * FROM post WHERE is_proposed_to_delete = 1"""
        val _statement = w_2.a(0, _sql_getProposedDeletePosts)
        // Only the post table is listed as the table this flow is tied to.
        AnchorLookup.createFlow(
            __db = dao.__db,
            inTransaction = false,
            tableNames = arrayOf("post"),
            supplier = PostLoader(dao, _statement, 0)
        ).collect(SyncFlowCollector(owner, 1))
    }
}
