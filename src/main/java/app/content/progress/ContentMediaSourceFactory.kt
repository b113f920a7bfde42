/*
 * Builds an ExoPlayer MediaSource for a URI by inferring its streaming format and passing the same
 * AuthDataSourceFactory to the matching format factory. Smooth Streaming, DASH and HLS get their
 * dedicated sources, and every other URI is played as a progressive file.
 */
package app.content.progress

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.MediaSourceFactory
import api.BaseEndPoints
import app.di.providers.ResourcesProvider
import app.data.store.AuthDataSourceFactory

class ContentMediaSourceFactory(
    val resources: ResourcesProvider,
    private val dataSourceFactory: AuthDataSourceFactory,
    private val baseEndPoints: BaseEndPoints
) : MediaSourceFactory {

    /**
     * Util.inferContentType decides the branch from the URI path, so a path ending in .m3u8 gives
     * C.TYPE_HLS and one ending in .mpd gives C.TYPE_DASH.
     */
    override fun createMediaSource(uri: Uri): MediaSource = when (Util.inferContentType(uri)) {
        C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        // DASH needs a chunk source factory for the segments and a data source for the manifest,
        // and both use the authenticated factory.
        C.TYPE_DASH -> DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(dataSourceFactory),
            dataSourceFactory
        ).createMediaSource(uri)
        C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        // TYPE_OTHER and the else branch build identical progressive sources with the default
        // extractors.
        C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(uri)
        else -> ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(uri)
    }
}
