/*
 * Holds a subtitle, an option list starting empty, and a subject replaying the latest options
 * model.
 */
package app.sso

import app.di.packages.ShooseUiModel
import app.ui.base.BaseFragment2
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModel : BaseFragment2() {
    var subtitle: String? = null
    var options: List<String> = emptyList()
    val optionsSubject: BehaviorSubject<ShooseUiModel> = BehaviorSubject.create()
}
