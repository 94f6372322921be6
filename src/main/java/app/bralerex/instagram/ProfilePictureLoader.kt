package app.bralerex.instagram

import kotlinx.coroutines.CoroutineScope

class ProfilePictureLoader(
    private val repository: InstagramRepository,
    private val username: String
) {
    private lateinit var scope: CoroutineScope

    suspend operator fun invoke(scope: CoroutineScope): String {
        this.scope = scope
        // Any failure, including a network error or no match (the !! throws), ends as the empty
        // string.
        val result = runCatching {
            val response = repository.profileInstagramApi.getAccountInfo(username)
            response.charStream().use { it.readText() }.let { text ->
                // Pull the profile picture URL out of the raw profile JSON and drop escape backslashes
                Regex("(?<=profile_pic_url\":\").*?(?=\")").find(text)!!.value.replace("\\", "")
            }
        }
        return result.getOrDefault("")
    }
}
