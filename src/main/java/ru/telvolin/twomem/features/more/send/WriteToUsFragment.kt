/*
 * Feedback form screen with review text, a reply email and an attachment list, sent from the
 * options menu. Text watchers push every edit into the view model's review and email subjects.
 * subscribeToEvents derives the email field styling and menu refreshes from those subjects, and
 * the adapter's list from the attachments subject. The send item's enabled state is recalculated
 * in onPrepareOptionsMenu whenever the menu is invalidated. Attachments arrive through
 * onActivityResult, and named events drive progress and closing.
 */
package ru.telvolin.twomem.features.more.send

import adapters.DelegatedListAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import bindings.WriteToUsBinding
import com.google.android.material.textfield.TextInputLayout
import common.AttachmentDiffCallback
import common.Event
import delegates.AttachmentsDelegate
import delegation.DelegatesManager
import extensions.isActive
import mappers.EmailStyleMapper
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import threading.UiSchedulers
import writetous.EmailFocusListener
import writetous.WriteToUsClickHandler
import writetous.WriteToUsViewModel
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import delegation.plusAssign
import writetous.bind
import writetous.observe
import android.view.Menu
import app.support.ReviewEmailValidator
import io.reactivex.Observable

class WriteToUsFragment : ScreenFragment<WriteToUsViewModel>(WriteToUsViewModel::class.java, 0) {

  companion object {

    /**
     * Request code checked in onActivityResult. A result with any other code is ignored here.
     */
    @JvmField
    val REQUEST_CODE = 0
  }

  lateinit var binding: WriteToUsBinding

  /**
   * Built on first access, which happens in onViewCreated, with one attachments delegate and
   * asynchronous list diffing.
   */
  private val adapter by lazy {
    val manager = DelegatesManager<Any>()
    manager += AttachmentsDelegate(AttachmentsHandler(viewModel), 3)
    val config = AsyncDifferConfig.Builder(AttachmentDiffCallback()).build()
    DelegatedListAdapter(config, manager, null).apply {
      listener = null
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_write_to_us, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Assigned before the base setup runs, because the lateinit property throws if it is read
    // earlier and the observers in subscribeToEvents read it.
    binding = WriteToUsBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)
    // Posted so that the review field takes focus after the current creation pass instead of
    // during it.
    view.post { binding.review.requestFocus() }

    // Restores the texts kept in the view model. The watchers are attached afterwards, so this
    // restore does not push anything into the subjects.
    binding.review.setText(viewModel.reviewText)
    binding.email.setText(viewModel.emailText)

    binding.review.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) = Unit
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.reviewSubject.onNext(s?.toString() ?: "")
      }
    })

    binding.email.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) = Unit
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.emailSubject.onNext(s?.toString() ?: "")
        updateEmailEndIcon(s)
      }
    })

    binding.email.onFocusChangeListener = EmailFocusListener(this, binding)

    binding.attachments.adapter = adapter
    binding.attachArea.setOnClickListener(WriteToUsClickHandler(this, 0))
  }

  override fun subscribeToEvents() {
    super.subscribeToEvents()

    bind(
      observe(viewModel.toAttachments(viewModel.attachmentsSubject.distinctUntilChanged())) {
        adapter.submitList(it)
      }
    )

    bind(
      observe(
        viewModel.emailSubject.startWith("")
          .switchMap(EmailStyleMapper(viewModel))
          .distinctUntilChanged()
          .observeOn(UiSchedulers.main())
      ) { emailStyle ->
        binding.emailContainer.run {
          isHintEnabled = true
          setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), emailStyle.color)))
          setBoxStrokeColor(ContextCompat.getColor(requireContext(), emailStyle.strokeColor))
        }
        binding.addEmailHint.text = emailStyle.text
        binding.addEmailHint.setTextColor(ContextCompat.getColor(requireContext(), emailStyle.color))
      }
    )

    // отправить можно обращение с адресом для ответа, как в диалоге «Написать нам»
    bind(observe(Observable.combineLatest(viewModel.reviewSubject, viewModel.emailSubject, ReviewEmailValidator(viewModel))) {
      // combineLatest emits only after both subjects hold a value. Each emission invalidates the
      // menu, so onPrepareOptionsMenu runs the validator again.
      requireActivity().invalidateOptionsMenu()
    })
  }

  override fun onEvent(data: Event) {
    super.onEvent(data)
    when (data.name) {
      "close_self" -> {
        // When context?.isActive is true, the form is cleared in place. Otherwise the fragment
        // leaves through a back press.
        if (context?.isActive == true) {
          binding.run {
            review.text = null
            email.text = null
            progress.hide()
          }
        } else {
          requireActivity().onBackPressed()
        }
      }

      "show_progress" -> {
        binding.progress.show()
        // The inputs are locked while progress is shown, and hide_progress unlocks them.
        binding.email.isEnabled = false
        binding.review.isEnabled = false
      }

      "hide_progress" -> {
        binding.progress.hide()
        binding.email.isEnabled = true
        binding.review.isEnabled = true
      }
    }
  }

  fun updateEmailEndIcon(s: CharSequence?) {
    if (s == null || s.isEmpty()) {
      binding.emailContainer.endIconMode = TextInputLayout.END_ICON_NONE
      return
    }

    // The custom clear icon is set up only when switching from another mode, not on every
    // keystroke. For example, typing "a" sets it up, "ab" leaves it as is, erasing to empty sets
    // NONE, and the next character sets it up again.
    if (binding.emailContainer.endIconMode != TextInputLayout.END_ICON_CUSTOM) {
      binding.emailContainer.endIconMode = TextInputLayout.END_ICON_CUSTOM
      binding.emailContainer.endIconDrawable = ContextCompat.getDrawable(
        requireContext(),
        R.drawable.ic_cancel_gray_18
      )

      binding.emailContainer.setEndIconTintList(ColorStateList.valueOf(
        ContextCompat.getColor(requireContext(), R.color.icon_secondary)
      ))

      binding.emailContainer.setEndIconOnClickListener(WriteToUsClickHandler(this, 1))
    }
  }

  override fun updateNavigationComponents() {
    // Rebuilds the navigation from a reset state, with no tab selected, a home indicator, this
    // screen's title and the menu that holds the send item.
    navigationInfoBuilder.reset()
      .clearTabItemId()
      .withHomeIndicator()
      .apply {
        navigationInfo.title = getString(R.string.write_to_us)
        navigationInfo.menuRes = R.menu.write_to_us
      }
      .pushNavigationInfo()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    // If the send item is missing, nothing happens. The check reads viewModel.reviewText and
    // emailText, not the subjects.
    menu.findItem(R.id.send)?.isEnabled = ReviewEmailValidator(viewModel).apply(viewModel.reviewText, viewModel.emailText)
  }

  /**
   * The send item is consumed here, and other items go to the base class.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.send -> {
      viewModel.send()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Null intent data or a null URI adds nothing.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) data?.data?.let(viewModel::addAttachment)
  }

}
