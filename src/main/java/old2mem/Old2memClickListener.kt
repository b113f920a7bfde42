package old2mem

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.Logger
import ru.telvolin.twomem.features.more.MoreFragment

/** Открывает старое приложение 2mem по адресу [url] и отмечает, что оно открывалось (значок гаснет). */
class Old2memClickListener(private val fragment: MoreFragment, private val url: String) : View.OnClickListener {

    override fun onClick(view: View) {
        // The visited flag is written before the launch, so the badge goes out even when no app
        // can open the address.
        fragment.viewModel.badgeManager.preferencesDataManager.putBoolean("isOld2memAppVisited", true)
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // A missing handler is only logged; the user sees nothing.
            Logger.e(e)
        }
    }
}
