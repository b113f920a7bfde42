/*
 * Builds one grid image out of several sources. Each entry of contents is loaded through Glide as
 * a circle-cropped width by height bitmap, tagged with its list index, and 404s become blank
 * tiles. The tiles are then sorted back into list order, drawn row by row onto a canvas spanCount
 * tiles wide, encoded as PNG and handed to Glide as an input stream. loadData starts this work,
 * cleanup disposes it, and cancel only stops later loadData calls.
 */
package app.image.grid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

class MultipleDataFetcher(
    context: Context, private val contents: List<*>, val width: Int, val height: Int,
    val spanCount: Int
) :
    DataFetcher<InputStream> {

    /**
     * Glide's failure callback takes an Exception, so any other Throwable is wrapped in a
     * GlideException with an empty message.
     */
    class ErrorConsumer(private val callback: DataFetcher.DataCallback<in InputStream>) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            val exception =
                (t as? Exception) ?: GlideException("", t)
            callback.onLoadFailed(exception)
        }
    }

    /**
     * Shared request template: every tile is scaled to exactly width by height and cropped to a
     * circle.
     */
    private val glide = Glide.with(context).asBitmap().circleCrop().override(width, height)
    private var loadDisposable: Disposable? = null

    override fun cleanup() {
        loadDisposable?.dispose()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    private var isCanceled = false

    /**
     * Only sets a flag that loadData checks on entry; a load already running is left to cleanup.
     */
    override fun cancel() {
        isCanceled = true
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // Disposes any earlier run, so a repeated call leaves only one subscription delivering to
        // a callback.
        loadDisposable?.dispose()
        if (isCanceled) {
            callback.onLoadFailed(GlideException("Already canceled"))
            return
        }
        // Each entry is paired with its index, so the grid order survives whatever order the tile
        // results arrive in.
        loadDisposable = Flowable.fromIterable(contents.mapIndexed(::Pair))
            .flatMapSingle { pair ->
                val target: FutureTarget<Bitmap> = glide.load(pair.second).submit()
                // Single.fromFuture blocks until Glide finishes the bitmap, which is why the chain
                // is subscribed on the IO scheduler.
                Single.fromFuture(target).map(BitmapPairMapper(pair))
                    .onErrorResumeNext(FallbackMapper(this, pair))
            }
            .subscribeOn(Schedulers.io())
            .toList().subscribe({ indexBitmapList ->
                val bitmaps = indexBitmapList.sortedWith(IndexComparator()).map { it.second }
                // Example: spanCount 3 and 7 tiles of 100 by 100 give a 300 by 300 canvas, since
                // ceil(7 / 3) is 3.
                val bitmap = Bitmap.createBitmap(
                    width * spanCount, height * Math.ceil(
                        bitmaps.size.toDouble() / spanCount
                    ).toInt(), Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)

                // With that example, tile 4 lands at x = 100 × (4 % 3) = 100 and y = 100 × (4 / 3)
                // = 100, the second row and second column.
                bitmaps.forEachIndexed { index, b ->
                    canvas.drawBitmap(
                        b,
                        width * (index % spanCount).toFloat(),
                        height * (index / spanCount).toFloat(),
                        null
                    )
                }
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes)
                callback.onDataReady(ByteArrayInputStream(bytes.toByteArray()))
            }, ErrorConsumer(callback))
    }
}
