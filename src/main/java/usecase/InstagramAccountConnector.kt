/*
 * Runs a login's server exchange in a fixed order: redirect code to short-lived token, then to
 * long-lived token, then to profile. It then rewrites the stored account list and fetches the
 * account's media. Each network step returns its Failure at once, so a later step only runs when
 * the earlier ones succeeded. The account list is written as a whole through saveAccounts, and
 * isSyncing brackets only the media fetch.
 */
package usecase

import android.net.Uri
import androidx.room.CoroutinesRoom
import app.account.InstagramAccount
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.entry.query.UpdateCallable
import app.result.Failure
import app.result.Success
import com.apps.bralerex.data.ResultWrapper
import logging.ErrorLog

/**
 * Connects the Instagram account of a finished login: the code of the OAuth redirect is traded
 * for a short-lived token and that for a long-lived one, the account is stored as the current one
 * and its posts are fetched into the database.
 */
class InstagramAccountConnector(
    val accountRepository: InstagramRepository,
    val postRepository: PublicationRepository,
) {
    /**
     * A failed exchange stores nothing. Once the account is stored the login counts as done, even
     * if its posts could not be fetched: the home screen's refresh fetches them again.
     */
    suspend fun connectInstagram(redirectUrl: String): ResultWrapper<Unit> {
        // Instagram appends "#_" to the redirect; the fragment is not part of the code.
        val code = Uri.parse(redirectUrl).getQueryParameter("code")
            ?: return ResultWrapper.failure(IllegalArgumentException("No code in the redirect"))
        // The when unwraps a Success and returns a Failure unchanged. The short-lived token is
        // only an input to the next exchange and is never stored.
        val shortLived = when (val result = accountRepository.instagramApi.getShortLivedToken(
            CLIENT_ID, CLIENT_SECRET, code, "authorization_code", REDIRECT_URI,
        )) {
            is Success -> result.data
            is Failure -> return result
        }
        val graphApi = accountRepository.graphInstagramApi
        // Only this long-lived token is saved on the account and used for the profile and media
        // calls.
        val token = when (val result = graphApi.exchangeForLongLivedToken(shortLived.accessToken, "ig_exchange_token", CLIENT_SECRET)) {
            is Success -> result.data.accessToken
            is Failure -> return result
        }
        // The profile's id becomes the account id and its userName the login.
        val profile = when (val result = graphApi.getProfile(token, "id,account_type,username,media_count")) {
            is Success -> result.data
            is Failure -> return result
        }

        // A load is requested only when the list is empty; a non-empty list is used as it is.
        if (accountRepository.getAccounts().isEmpty()) {
            accountRepository.loadAccounts()
        }
        // Every lookup below reads this one list, including the placeholder that is deleted
        // further down.
        val accounts = accountRepository.getAccounts()
        // The placeholder (id 1) stands for "no account": its planned posts move to the account
        // connected, and it is replaced by it. The same account logged in again keeps its place.
        val placeholder = accounts.find { it.id == 1L }
        if (placeholder != null) {
            val postDao = postRepository.database.postDao()
            // Runs inside a Room transaction (the true argument), passing the connected profile's
            // id to UpdateCallable in both places.
            CoroutinesRoom.execute(postDao.database, true, UpdateCallable(postDao, profile.id, profile.id))
            // Deleted only after the move returns, so a move that throws leaves the placeholder in
            // place.
            accountRepository.deleteAccount(placeholder)
        }
        // All other accounts are kept but made non-current, so only the new account is current
        // after saving. The placeholder and any earlier entry for the same id are left out.
        val others = accounts.filter { it.id != 1L && it.id != profile.id }.map { it.copy(isCurrent = false) }
        // A returning account keeps its old position, and a new one goes after the highest. Others
        // at positions 0 and 2 give 3; no others give -1 + 1 = 0.
        val position = accounts.find { it.id == profile.id }?.position ?: ((others.maxOfOrNull { it.position } ?: -1) + 1)
        val account = InstagramAccount(id = profile.id, position = position, login = profile.userName, token = token, isCurrent = true)
        // The new account goes last in the list, whatever its position value.
        accountRepository.saveAccounts(others + account)

        // Set before the fetch and cleared in finally, so it drops back to false even when
        // fetchMedia throws.
        accountRepository.isSyncing.value = true
        try {
            val media = postRepository.fetchMedia(account.id, token)
            // A media Failure is only logged; the method still returns Success below.
            if (media is Failure) ErrorLog.e(media.throwable, "instagram login media")
        } finally {
            accountRepository.isSyncing.value = false
        }
        return Success(Unit)
    }

    companion object {
        /**
         * The app's Instagram client, left as placeholders like the client_id of the authorize
         * URL in AuthorizationViewState; the OAuth API takes the id as a number.
         */
        const val CLIENT_ID = 0L
        const val CLIENT_SECRET = "YOUR_INSTAGRAM_CLIENT_SECRET"

        /** The redirect that AuthorizationViewState asks for and AuthRedirectWebViewClient catches. */
        const val REDIRECT_URI = "https://app.example/auth"
    }
}
