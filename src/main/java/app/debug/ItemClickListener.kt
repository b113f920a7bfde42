/*
 * On a push row click, sends that row's request through the activity's user API on an io thread.
 * The subscription is recorded in the activity's disposables, and results are observed on the main
 * thread. Success is ignored and errors are logged.
 */
package app.debug

import android.view.View
import app.ui.listener.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.telvolin.twomem.common.debug.DebugActivity

class ItemClickListener(val owner: DebugActivity) : OnItemClickListener<PushListItem> {
    override fun onItemClick(view: View, item: PushListItem, position: Int) {
        owner.userApi.sendPush(item.request)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(CacheClearConsumer<Disposable>(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyAction, LogErrorConsumer)
    }

}
