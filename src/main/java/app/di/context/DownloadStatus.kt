package app.di.context

import java.io.Serializable

/**
 * Sealed, so every status kind is declared in this module.
 */
sealed class DownloadStatus constructor(val progress: Int, open val total: Int)

/**
 * Serializable so it can be put into the service intent.
 */
class DownloadStarted(total: Int) : DownloadStatus(0, total), Serializable
