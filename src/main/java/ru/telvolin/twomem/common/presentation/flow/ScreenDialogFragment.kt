package ru.telvolin.twomem.common.presentation.flow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import di.DialogComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import app.core2.AppViewModel
import ru.telvolin.twomem.common.navigation.NavigationComponents
import ru.telvolin.twomem.common.presentation.view.DisposableBinder
import ru.telvolin.twomem.common.presentation.view.IDisposableBinder
import ru.telvolin.twomem.common.presentation.view.IView
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.common.presentation.viewmodel.Event

/**
 * Фрагмент экрана, отображаемого в модальном диалоге.
 */
open class ScreenDialogFragment<VM : BaseFragmentViewModel>(private val viewModelType: Class<VM>) : DialogFragment(),
    IView<VM> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationClient: NavigationComponents.Client

    /**
     * Lazy because the factory is only injected in onAttach; onCreate reads this model, which is
     * after injection.
     */
    override val viewModel: VM by lazy {
        val viewModel = ViewModelProvider(this, viewModelFactory)[viewModelType]
        // The app model is scoped to the activity, so every screen of that activity gets the same
        // instance.
        viewModel.appViewModel = ViewModelProvider(activity, activity.viewModelFactory)[AppViewModel::class.java]
        viewModel
    }

    override val disposableBinder: IDisposableBinder = DisposableBinder.create(this.lifecycle)

    /**
     * The cast fails when the fragment is detached or hosted by another activity type.
     */
    protected val activity: AppActivity
        get() = super.getActivity() as AppActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the style and theme saved by DialogFragment are kept.
        if (savedInstanceState == null) {
            setStyle(STYLE_NO_FRAME, R.style.ScreenDialogTheme)
        }
        // The observer makes subscribeToEvents run on every ON_START.
        lifecycle.addObserver(this)
        viewModel.obtainArguments(arguments)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        updateNavigationComponents()
    }

    open fun updateNavigationComponents() {
        // Re-evaluated on each start, so the menu follows the current navigation info.
        setHasOptionsMenu(navigationClient.navigationInfo.value != null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        createComponent(context).inject(this as ScreenDialogFragment<BaseFragmentViewModel>)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BackPressDialog(requireContext(), theme)

    /**
     * True means the back press was consumed by popping a child screen. False lets the dialog
     * handle it as usual.
     */
    open fun onBackPressed(): Boolean {
        val hasBackStack = childFragmentManager.backStackEntryCount > 0
        if (hasBackStack) {
            childFragmentManager.popBackStack()
        }
        return hasBackStack
    }

    private inner class BackPressDialog(
        context: Context,
        theme: Int
    ) : Dialog(context, theme) {

        override fun onBackPressed() {
            if (!this@ScreenDialogFragment.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Компонент, которым диалог получает зависимости: по умолчанию [buildDefaultComponent].
     */
    open fun createComponent(context: Context): DialogComponent = createFlow(context)

    /**
     * Компонент потока, которым диалог получает зависимости: по умолчанию [buildDefaultComponent]; диалог, который
     * открывают вне его потока, возвращает компонент своего потока.
     */
    open fun createFlow(context: Context?): di.FlowComponent = buildDefaultComponent(context ?: requireContext())

    /**
     * Компонент потока, в котором открыт диалог, а вне потока — новый компонент приложения.
     */
    fun buildDefaultComponent(context: Context): DialogComponent =
        (parentFragment as? FlowFragment<*>)?.viewModel?.flowComponent
            ?: (context.applicationContext as App).createFlowComponent()

    /**
     * Диалог-шторка: окно прижато к низу экрана во всю ширину, а когда оно показано, экран узнаёт об этом
     * через [onSheetShown].
     */
    open fun isSheetMode(): Boolean = false

    /**
     * Шторка показана: [view] — вид экрана, [sheet] — вид, который выезжает снизу (с поведением шторки, если
     * разметка его задаёт, иначе весь вид экрана).
     */
    open fun onSheetShown(view: View, sheet: View) {}

    /** Диалог уже закрывается ([dismissSheet]) */
    var isDismissing = false
        private set

    /**
     * Закрывает шторку вместе с диалогом (один раз).
     */
    fun dismissSheet() {
        // The flag is never reset, so one instance closes at most once even if DISMISS arrives
        // repeatedly.
        if (isDismissing) return
        isDismissing = true
        // Closes even after state was saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    /**
     * Забывает виды, которые экран нашёл в своей разметке: вызывается, когда вид экрана уничтожен.
     */
    open fun clearFindViewByIdCache() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is no dialog when the fragment is shown embedded, so the window is left alone.
        val dialog = dialog ?: return
        if (isSheetMode()) {
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            // The sheet is looked up at show time. The whole view is used when no descendant has a
            // sheet behavior.
            dialog.setOnShowListener { onSheetShown(view, findSheet(view) ?: view) }
        }
    }

    // Вид с поведением шторки: сам вид экрана или один из его потомков
    private fun findSheet(view: View): View? {
        // Depth-first, so the first match in pre-order wins.
        if ((view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>) return view
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                findSheet(view.getChildAt(index))?.let { return it }
            }
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /** Модель просит закрыть диалог событием [DISMISS] */
    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        if (event.name == DISMISS) dismissSheet()
    }

    /**
     * Подписка экрана: значения приходят в главном потоке, ошибки уходят в журнал.
     */
    fun <T> Observable<T>.subscribeScreen(onNext: (T) -> Unit): Disposable =
        observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, Timber::e)

    companion object {
        /** Событие модели диалога: закрыть диалог */
        const val DISMISS = "dismiss_dialog"
    }
}
