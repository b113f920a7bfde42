/*
 * Splits trash responses by whether resultType is "success" and decrements file counts for the
 * succeeded ids. It returns the succeeded ids and the failed ids, each list in input order.
 */
package app.files.selection

import app.storage.response.TrashResponse
import io.reactivex.functions.Function

class TrashResultsMapper(private val dependencies: TrashDependencies) :
    Function<List<TrashResponse>, Pair<List<String>, List<String>>> {

    override fun apply(trashResponses: List<TrashResponse>): Pair<List<String>, List<String>> {
        trashResponses
            .groupBy { it.resultType == "success" }
            .apply {
                // A missing group becomes an empty list. For responses a success, b failed and c
                // success, counts drop for [a, c] and the result is ([a, c], [b]).
                val success = this[true].orEmpty()
                val failed = this[false].orEmpty()

                with(dependencies) {
                    filesRepository.decrementCounts(success.map { it.contentId })
                }

                return Pair(success.map { it.contentId }, failed.map { it.contentId })
            }
    }
}
