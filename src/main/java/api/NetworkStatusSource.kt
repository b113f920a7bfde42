package api

interface NetworkStatusSource {
    fun isAvailable(): Boolean
    fun getStatusFlow(): t0.a.c
}
