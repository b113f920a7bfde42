/*
 * Supplies the production base URL, ending in the slash Retrofit requires.
 */
package api

class ProductionEndPoints : BaseEndPoints() {
    override fun baseUrl(): String {
        return "https://prod.example/"
    }
}
