/*
 * Immutable snapshot of the post editor screen, which the view model's store replaces as a whole
 * through copy. It pairs the loaded post with display strings for dates, description and first
 * comment. It also holds hashtag counters, carousel items with their ratio, dialog options,
 * tutorial state, a progress flag, and bitmap sizes that may each be null.
 */
package app.composer

import androidx.compose.ui.unit.IntSize
import com.apps.bralerex.domain.model.config.NewPostConfig
import app.media.CarouselRatio
import app.post.Post
import app.tutorial.TutorialAction
import app.ui.PostOption
import app.ui.compose2.NotificationBarData

data class PublicationViewState(
    val publication: Post,

    val descriptionHashTagsCounter: Int,
    val firstCommentHashTagsCounter: Int,

    val schedulerDate: String,
    val formattedTime: String,
    val publishDate: String,

    val description: String,
    val firstComment: String,

    val carouselItems: List<PostGalleryItem>,
    val optionDialog: List<PostOption>,
    val notificationBarData: NotificationBarData?,
    val carouselItemRatio: CarouselRatio?,
    val newPostConfig: NewPostConfig,
    val isInProgress: Boolean,

    val showTutorial: TutorialAction?,
    val bitmapList: List<IntSize?>,
)
