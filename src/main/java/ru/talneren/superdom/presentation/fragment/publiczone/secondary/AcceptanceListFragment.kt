/*
 * Shows the user's places for acceptance in a list and opens the detail of one place inside this
 * same screen. A Moxy presenter drives the screen: it supplies the title, the list, and the
 * progress, content and error states through the view methods. Tapping a card goes to the
 * presenter, which calls back into showAcceptance to stack a detail fragment over the list. When
 * the detail closes or reports an update, the detail is removed and the list is reported as the
 * open screen again. The status view's retry button reloads the data through the presenter.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.talneren.superdom.core.reportAnalyticsEvent
import ru.talneren.superdom.core.list.MarginItemDecoration
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.core.utils.extensions.removeItemDecorations
import ru.talneren.superdom.domain.model.Placeholder
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.databinding.FragmentAcceptanceListBinding
import ru.talneren.superdom.domain.entity.AnalyticsEvent
import ru.talneren.superdom.presentation.activity.boundary.AcceptanceListView
import ru.talneren.superdom.presentation.adapter.PublicZoneMyPlaceAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment
import ru.talneren.superdom.presentation.presenter.AcceptanceListPresenter
import ru.talneren.superdom.presentation.widget.global.StatusView

class AcceptanceListFragment : BasePublicZoneFragment(), AcceptanceListView {
    
    /**
     * Throws if it is read before onCreateView has set _binding, so every view method assumes the
     * view already exists.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentAcceptanceListBinding? = null

    @InjectPresenter
    lateinit var presenter: AcceptanceListPresenter

    /**
     * Moxy calls this to build the presenter instead of using its default constructor.
     */
    @ProvidePresenter
    fun providePresenter(): AcceptanceListPresenter = AcceptanceListPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setListener reads binding, so the binding must be inflated before it.
        _binding = FragmentAcceptanceListBinding.inflate(layoutInflater)
        setListener()
        return binding.root
    }

    /**
     * Each call builds a new adapter and replaces the old one. Old decorations are removed first
     * so that repeated calls do not stack extra margins.
     */
    override fun showAcceptanceList(list: ArrayList<ProfileMyPlaceItem>) {
        val adapter = PublicZoneMyPlaceAdapter(
            list,
            object : PublicZoneMyPlaceAdapter.PlaceCardOnClickListener {
                // Only this card action does anything on this screen: it reports the analytics
                // event and then hands the id to the presenter.
                override fun openAcceptance(id: Int) {
                    requireContext().reportAnalyticsEvent(AnalyticsEvent.PUBLIC_ZONE_PROFILE_DEALS_ACCEPTANCE_SELECT_PLACE)
                    presenter.openAcceptance(id)
                }

                override fun openBookingScreen(bookingId: Int, bookingStatus: Int) {

                }

                override fun deletePlace(place: ProfileMyPlaceItem) {

                }

                override fun openDealClick(dealId: String) {

                }
            })
        val recyclerView = binding.list
        recyclerView.removeItemDecorations()
        recyclerView.addItemDecoration(MarginItemDecoration())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }
    override fun updateData(any: Any?) {

    }
    override fun showPlaceholder(placeholder: Placeholder) {
        binding.statusView.showPlaceholder(placeholder)
    }

    override fun initHeader(title: String) {
        binding.header.title.text = title
        binding.header.goBackButton.setOnClickListener {
            actionListener?.onCloseClicked()
        }
        // Ties the header shadow to the list's scrolling.
        binding.headerShadow.attachToScrollingContainer(binding.list)
        // Sets the header's top margin to the status bar height so the header sits below the
        // status bar. Assigning layoutParams back makes the view apply the new margin.
        val layoutParams = binding.header.headLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBar.getHeight(requireContext())
        binding.header.headLayout.layoutParams = layoutParams
    }

    override fun showAcceptance(id: Int) {
        val acceptanceDetailFragment = AcceptanceDetailFragment(id)
        acceptanceDetailFragment.setActionListener(object : BaseSmartHomeFragment.ActionListener {
            override fun onCloseClicked() {
                // The detail is closed, and this list is reported as the open screen again.
                closeSecondaryFragment()
                secondaryFragmentStateListener?.onOpened(this@AcceptanceListFragment)
            }

            override fun onLoadingDataFinished() {

            }
        })
        // On an update from the detail, the detail is closed, the list is marked open, and then
        // this list screen closes itself through its own action listener.
        acceptanceDetailFragment.setOnDataUpdateListener(object : BaseSmartHomeFragment.OnDataUpdateListener {
            override fun onDataUpdated(data: Any?, isError: Boolean) {
                closeSecondaryFragment()
                secondaryFragmentStateListener?.onOpened(this@AcceptanceListFragment)
                actionListener.onCloseClicked()
            }
        })
        // The detail is placed in a container inside this fragment's layout. Only after that is
        // the state listener told that the detail is now the open screen.
        openSecondaryFragment(acceptanceDetailFragment, binding.acceptanceListFragmentContainer)
        secondaryFragmentStateListener?.onOpened(acceptanceDetailFragment)
    }


    override fun showProgress() {
        binding.statusView.showProgress()
    }

    override fun showContent() {
        binding.statusView.showContent()
    }

    override fun showError() {

    }

    override fun setErrorMessage(title: String?, message: String?) {
        binding.statusView.showError(title, message)
    }

    private fun setListener() {
        binding.statusView.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() {
                // The retry button reloads with the argument true.
                presenter.loadData(true)
            }
        })
    }
}
