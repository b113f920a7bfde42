/*
 * Supplies the backend base URL, held in a field and returned unchanged.
 */
package api

class SecondMemoryEndPoints : BaseEndPoints() {
    private val url = "https://backend.example/"

    override fun baseUrl(): String {
        return url
    }
}
