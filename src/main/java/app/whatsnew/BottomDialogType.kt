package app.whatsnew

/**
 * What the main screen's bottom sheet shows. The cases are the objects and classes below and
 * WhatsNewList.
 */
sealed class BottomDialogType

/** Nothing has been put into the sheet yet. */
object InitialFeed : BottomDialogType()

/** The add-new sheet: the platforms a new post can be made for. */
object AddNewDialog : BottomDialogType()

/** The choice of the language captions are generated in. */
object LanguageDialog : BottomDialogType()

/** The choice of the tone of voice captions are generated in. */
object ToneOfVoiceDialog : BottomDialogType()

/** The choice of the length of generated captions. */
object DescriptionLengthDialog : BottomDialogType()

/** Generated caption variants to pick from. */
class CaptionVariantsDialog(val captions: List<String>) : BottomDialogType()
