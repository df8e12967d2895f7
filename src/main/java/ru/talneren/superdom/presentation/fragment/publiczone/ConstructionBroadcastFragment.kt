/*
 * Shows the online construction broadcasts screen for a single data model. newInstance stores that
 * model in the fragment arguments. The @ProvidePresenter method reads it back so that Moxy can
 * build ConstructionBroadcastPresenter with it. From then on the presenter drives the view through
 * the ConstructionBroadcastView callbacks: it hands over the adapter, sets the header and switches
 * statusView between progress, content and error. Both the header's go-back button and the system
 * back press are forwarded to presenter.goBack.
 */
package ru.talneren.superdom.presentation.fragment.publiczone

import android.os.Build
import androidx.core.os.bundleOf
import com.mikepenz.fastadapter.FastAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.FragmentConstructionBroadcastBinding
import ru.talneren.superdom.domain.model.public_zone.ScreenOnlineTranslationsModel
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.activity.boundary.ConstructionBroadcastView
import ru.talneren.superdom.presentation.adapter.BroadcastCoverItem
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePZFragment
import ru.talneren.superdom.presentation.presenter.ConstructionBroadcastPresenter

class ConstructionBroadcastFragment :
    BasePZFragment<FragmentConstructionBroadcastBinding>(FragmentConstructionBroadcastBinding::inflate),
    ConstructionBroadcastView, BackButtonListener {

    @InjectPresenter
    lateinit var presenter: ConstructionBroadcastPresenter

    @ProvidePresenter
    fun providePresenter(): ConstructionBroadcastPresenter {
        return ConstructionBroadcastPresenter(getDataFromArguments())
    }

    /**
     * Reads the model saved by newInstance, using the typed getSerializable on API 33 (TIRAMISU)
     * and newer and the deprecated untyped call plus a cast on older versions. Both branches throw
     * when the arguments or the key are missing.
     */
    private fun getDataFromArguments(): ScreenOnlineTranslationsModel {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                ONLINE_TRANSLATIONS,
                ScreenOnlineTranslationsModel::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ONLINE_TRANSLATIONS) as ScreenOnlineTranslationsModel
        }
    }

    override fun initRecycler(adapter: FastAdapter<BroadcastCoverItem>) {
        binder.broadcastCoversRecyclerView.adapter = adapter
    }

    /**
     * The header text is the building name, while the toolbar title is always the fixed
     * onlineTranslations string. The go-back listener is attached only here, so the header button
     * does nothing until the presenter calls setHeader.
     */
    override fun setHeader(header: String) {
        binder.buildingNameTextView.text = header
        binder.header.title.setText(R.string.onlineTranslations)

        binder.header.goBackButton.setOnClickListener { presenter.goBack() }
    }

    override fun showProgress() {
        binder.statusView.showProgress()
    }

    override fun showContent() {
        binder.statusView.showContent()
    }

    override fun setErrorMessage(title: String?, message: String?) {
        binder.statusView.showError(title, message)
    }

    /**
     * Returning true marks the back press as handled, so navigation is left entirely to the
     * presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    /**
     * Left empty. Errors reach the screen through setErrorMessage instead.
     */
    override fun showError() {}

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the model, and getDataFromArguments,
         * which reads it.
         */
        private const val ONLINE_TRANSLATIONS = "keyForOnlineTranslations"

        fun newInstance(
            onlineTranslationsModel: ScreenOnlineTranslationsModel
        ): ConstructionBroadcastFragment {
            return ConstructionBroadcastFragment().apply {
                arguments = bundleOf(
                    ONLINE_TRANSLATIONS to onlineTranslationsModel
                )
            }
        }
    }
}
