/*
 * run performs three steps in order: setItems(m.c, true) on the handler, executing d_2's runnable
 * through the WorkManager cast to j, then updateWebSsoProperties(null).
 */
package app.di.presenter

import o0.b0.x.j
import t0.a.f0.a
import x.r.m

class SsoInfoAction(
    val dep: AuthDependencies
) : a {

    override fun run() {
        dep.mediaItemsHandler.setItems(m.c, true)
        val workManagerImpl = dep.workManager as j
        val runnable = o0.b0.x.r.d_2(workManagerImpl)
        (workManagerImpl.d as o0.b0.x.r.t.b).a.execute(runnable)
        dep.analytics.updateWebSsoProperties(null)
    }
}
