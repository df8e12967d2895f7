/*
 * Shows the acceptance status of one flat through two Moxy presenters built with the same id:
 * AcceptanceStatusPresenter drives the header, texts, buttons and status view, and
 * AcceptanceDefectsPresenter the defect photos. Buttons open screens over this one in
 * acceptanceDetailContainer through openSecondaryFragment, each with an actionListener that closes
 * it with closeSecondaryFragment and then runs a callback for that screen. Text and status lookups
 * go through acceptanceDetailContent, so a view with the same id inside a screen opened over this
 * one is never picked up.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.data.http.model.response.data.AcceptanceStatusData
import ru.talneren.superdom.data.http.model.response.item.AcceptanceMediaFileItem
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceDefectsView
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceStatusView
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment
import ru.talneren.superdom.presentation.presenter.AcceptanceDefectsPresenter
import ru.talneren.superdom.presentation.presenter.AcceptanceStatusPresenter
import ru.talneren.superdom.presentation.widget.global.StatusView

/**
 * The acceptance status of the flat offered as id: its texts, the action and description buttons
 * (record, opening the record screen over this one, or cancel) and, when there are defects, their
 * photos.
 */
class AcceptanceDetailFragment(private val id: Int = 0) : BasePublicZoneFragment(), AcceptanceStatusView, AcceptanceDefectsView {

    @InjectPresenter
    lateinit var presenter: AcceptanceStatusPresenter

    @InjectPresenter
    lateinit var defectsPresenter: AcceptanceDefectsPresenter

    /**
     * Moxy calls these to build each presenter with this screen's id; an instance built without
     * arguments has id 0.
     */
    @ProvidePresenter
    fun providePresenter() = AcceptanceStatusPresenter(id)

    @ProvidePresenter
    fun provideDefectsPresenter() = AcceptanceDefectsPresenter(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_acceptance_detail, container, false)
        // Recreated by the system, the screen has lost its flat and its opener's listener, so it
        // closes.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
        // Top padding equal to the status bar's height keeps the content below it.
        view.setPadding(0, StatusBar.getHeight(requireContext()), 0, 0)
        // Without an actionListener from the opener, the back button does nothing.
        view.findViewById<View>(R.id.goBackButton).setOnClickListener { actionListener?.onCloseClicked() }
        view.findViewById<View>(R.id.defectsHistoryButton).setOnClickListener { defectsPresenter.openDefectPhotos() }
        view.findViewById<StatusView>(R.id.statusView).setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() {
                // Retry reloads with true, as closing the record screen does.
                presenter.loadData(true)
            }
        })
        return view
    }

    override fun initHeader(title: String?, hasDefectsHistory: Boolean) {
        text(R.id.title).text = title
        text(R.id.defectsHistoryButton).isVisible = hasDefectsHistory
    }

    override fun fillContentPage(subTitle: String?, description: String?) {
        text(R.id.subtitle).text = subTitle
        text(R.id.description).text = description
    }

    override fun initActionButton(button: AcceptanceStatusData.Button) {
        showButton(text(R.id.actionButton), button)
    }

    override fun hideDescriptionButton() {
        text(R.id.descriptionButton).isVisible = false
    }

    override fun setDescriptionButton(buttons: List<AcceptanceStatusData.Button>) {
        // Only the first button is shown, and the list must not be empty, or first throws.
        showButton(text(R.id.descriptionButton), buttons.first())
    }

    /** "record" opens the record screen, which reloads the status when it closes; "cancel" the cancel screen. */
    private fun showButton(view: TextView, button: AcceptanceStatusData.Button) {
        view.text = button.title
        view.isVisible = true
        view.setOnClickListener {
            // Any other action leaves the tap doing nothing.
            when (button.action) {
                "record" -> openOver(AcceptanceRecordFragment(id)) { presenter.loadData(true) }
                "cancel" -> presenter.openCancelAcceptanceFragment()
            }
        }
    }

    override fun showDefectPhotos(items: ArrayList<AcceptanceMediaFileItem>) {
        // Closing the photos screen needs no follow-up, so the callback is empty.
        openOver(DefectPhotosFragment(items)) {}
    }

    override fun showDefectPhotosError(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun openOver(fragment: BasePublicZoneFragment, onClosed: () -> Unit) {
        fragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
            override fun onCloseClicked() {
                // The secondary screen is removed before the callback runs, so a reload after
                // recording happens with this screen showing again.
                closeSecondaryFragment()
                onClosed()
            }

            // Loading-finished events from the opened screen are ignored.
            override fun onLoadingDataFinished() {}
        })
        // The container is looked up in the whole view, unlike the views that text and statusView
        // find.
        openSecondaryFragment(fragment, requireView().findViewById(R.id.acceptanceDetailContainer))
    }

    override fun showProgress() {
        statusView().showProgress()
    }

    override fun showContent() {
        statusView().showContent()
    }

    /**
     * Errors are shown through setErrorMessage; showError itself changes nothing.
     */
    override fun showError() {}

    override fun setErrorMessage(title: String?, message: String?) {
        statusView().showError(title, message)
    }

    /**
     * Data pushed through updateData is ignored here.
     */
    override fun updateData(any: Any?) {}

    /** Looked up in this screen's own part, not in the screens opened over it. */
    private fun text(id: Int) = requireView().findViewById<View>(R.id.acceptanceDetailContent).findViewById<TextView>(id)

    /**
     * Found again on every call rather than cached, so it always belongs to the current view.
     */
    private fun statusView() = requireView().findViewById<View>(R.id.acceptanceDetailContent).findViewById<StatusView>(R.id.statusView)
}
