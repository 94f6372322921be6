/*
 * A closed set of one-shot effects for the results screen: the sealed interface lets
 * GenerateResultScreen's when handle each SimpleSideEffect constant by identity and
 * TypedDescription by type. The enum constants carry no data, so anything more the screen needs,
 * such as the applied caption, it reads from the view model when the effect arrives.
 */
package app.captions2

/**
 * What CaptionsViewModel asks the results screen to do once: the [SimpleSideEffect] cases, or
 * [TypedDescription] to write a post with the chosen caption.
 */
public sealed interface CaptionsSideEffect

/**
 * [CLOSE] leaves the screen; [SECONDARY_ACTION] hands the chosen caption back to the publication
 * and leaves; [TIKTOK_RESTRICTED] opens the TikTok paywall; [CAPTIONS_READY] shows the new
 * captions from the top; [GENERATION_FAILED] tells that no captions came; [DISMISS] hides the
 * platform sheet; [LIMIT_REACHED] opens the invite or the caption paywall; [PREMIUM_LIMIT_REACHED]
 * tells that no generation is left for now.
 */
public enum class SimpleSideEffect : CaptionsSideEffect {
    CLOSE,
    SECONDARY_ACTION,
    TIKTOK_RESTRICTED,
    CAPTIONS_READY,
    GENERATION_FAILED,
    DISMISS,
    LIMIT_REACHED,
    PREMIUM_LIMIT_REACHED
}
