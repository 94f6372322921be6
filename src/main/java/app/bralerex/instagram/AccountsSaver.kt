/*
 * Stores the given Instagram accounts in the database with a single insertAll through the
 * repository's account DAO.
 */
package app.bralerex.instagram

import app.account.InstagramAccount

class AccountsSaver(
    private val repository: InstagramRepository,
    private val accounts: List<InstagramAccount>,
) {
    suspend operator fun invoke() {
        val dao = repository.db.getInstagramAccountDao()
        dao.insertAll(accounts)
    }
}
