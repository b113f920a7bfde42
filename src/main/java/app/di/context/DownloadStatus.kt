package app.di.context

sealed class DownloadStatus constructor(val progress: Int, open val total: Int)
