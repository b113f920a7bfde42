package app.ui.base

/** The screens' view model base under the name the app/access files import. */
typealias BaseFragmentViewModel = BaseFragment2
