/*
 * Emits the current publication's id and type as a PublicationRecord. A null id throws here.
 */
package app.composer

class ScopedFetchAction : suspend IntentSyntax<PublicationViewState, Any>.() -> Unit {
    override suspend fun invoke(syntax: IntentSyntax<PublicationViewState, Any>) {
        val type = syntax.state.publication.type
        val publicationId = syntax.state.publication.id!!
        DialogUtils.emitValue(syntax, PublicationRecord(publicationId, type))
    }
}
