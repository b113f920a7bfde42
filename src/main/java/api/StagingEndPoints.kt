/*
 * Supplies the sandbox base URL, keeping the trailing slash Retrofit needs.
 */
package api

class StagingEndPoints : BaseEndPoints() {
    private val url = "https://sandbox.example/"

    override fun baseUrl(): String {
        return url
    }
}
