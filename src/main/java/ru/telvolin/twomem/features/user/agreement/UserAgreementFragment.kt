/*
 * Shows an agreement screen that the user cannot leave with the back button. The proceed button is
 * enabled only while the approve box is checked and the view model is not loading. The approve box
 * is disabled during loading. The buttons forward to the view model to open the agreement text,
 * accept it, or change account.
 */
package ru.telvolin.twomem.features.user.agreement

import agreement.UserAgreementViewModel
import android.os.Bundle
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_user_agreement.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

class UserAgreementFragment : ScreenFragment<UserAgreementViewModel>(UserAgreementViewModel::class.java, R.layout.fragment_user_agreement) {

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    /**
     * Returning true consumes every back press, so the screen stays until the user acts.
     */
    override fun onBackPressed(): Boolean = true

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // When loading ends, proceed is re-enabled only if the box is still checked.
        viewModel.loading.observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
            approve.isEnabled = !it
            proceed.isEnabled = !it && approve.isChecked
        }.add()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        approve.setOnCheckedChangeListener { _, isChecked ->
            proceed.isEnabled = isChecked
        }
        userAgreement.setOnClickListener {
            viewModel.openUserAgreement()
        }
        proceed.setOnClickListener {
            viewModel.acceptAgreement()
        }
        changeAccount.setOnClickListener {
            viewModel.changeAccount()
        }
    }

}
