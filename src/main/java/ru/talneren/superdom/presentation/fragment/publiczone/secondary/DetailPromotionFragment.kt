/*
 * Acts as the Moxy view of a promotion detail page. The presenter is built with the promotion id
 * from the arguments; it loads the data and calls back the show and add methods to fill in images,
 * texts, the HTML body, action buttons, documents and participating offers. setListener sends
 * retry, back and scroll events to the presenter, which answers scrolling through
 * headerSeparatorVisibility. The StatusView switches between the progress, content and error
 * states, and the share card gets its handler once the presenter supplies the shared data.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.talneren.superdom.core.list.SimpleItemDecoration
import ru.talneren.superdom.core.list.SnapHelperOneByOne
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.core.utils.extensions.getDesignSystemColorByEnum
import ru.talneren.superdom.core.utils.extensions.share
import ru.talneren.superdom.data.http.model.response.item.Shared
import ru.talneren.superdom.databinding.FragmentDetailPromotionBinding
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.domain.enums.construction.DesignSystemColorEnum
import ru.talneren.superdom.domain.model.public_zone.ButtonModel
import ru.talneren.superdom.domain.model.public_zone.DocumentModel
import ru.talneren.superdom.domain.model.public_zone.ImageModel
import ru.talneren.superdom.domain.model.public_zone.OfferModel
import ru.talneren.superdom.presentation._common.BackButtonListener
import ru.talneren.superdom.presentation.activity.boundary.DetailPromotionView
import ru.talneren.superdom.presentation.adapter.DocumentItemView
import ru.talneren.superdom.presentation.adapter.EventsSliderImageItemView
import ru.talneren.superdom.presentation.adapter.OfferCardItemView
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePZFragment
import ru.talneren.superdom.presentation.presenter.DetailPromotionPresenter
import ru.talneren.superdom.presentation.widget.global.CustomButton
import ru.talneren.superdom.presentation.widget.global.StatusView

class DetailPromotionFragment : BasePZFragment<FragmentDetailPromotionBinding>(
    FragmentDetailPromotionBinding::inflate
), DetailPromotionView, BackButtonListener {

    override fun setListener() {
        binder.statusView.setActionListener(
            object : StatusView.StatusViewActionListener {
                override fun updateButtonOnClick() {
                    // Retry from the error state asks the presenter to load again, passing true.
                    presenter.loadData(true)
                }
            }
        )

        binder.backButton.setOnClickListener {
            presenter.goBack()
        }

        binder.scrollableContent.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                view: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Only the vertical offset is passed on; the presenter decides whether the
                // separator shows and calls headerSeparatorVisibility.
                presenter.controlHeaderSeparator(scrollY)
            }
        })
    }

    override fun showImages(images: ArrayList<ImageModel>) {
        // The page indicator shows only when there are at least two images to swipe between.
        binder.pagerIndicatorContainer.visibility =
            if (images.size > 1) View.VISIBLE else View.GONE

        val itemAdapter = ItemAdapter<EventsSliderImageItemView>()
        val slideAdapter = FastAdapter.with(itemAdapter)
        binder.imagesRecycler.adapter = slideAdapter
        // The snap helper makes the horizontal list move one image per swipe, like a pager.
        SnapHelperOneByOne().attachToRecyclerView(binder.imagesRecycler) // pagination
        // The diff runs against a freshly created, empty adapter, so every image arrives as an
        // insertion.
        FastAdapterDiffUtil[itemAdapter] = images.map { EventsSliderImageItemView(it) }
        // The indicator is attached after the items are set so it sees the final page count.
        binder.imageIndicator.attachToRecyclerView(binder.imagesRecycler)
    }

    override fun showTitle(text: String?) {
        // A null or empty title hides the view; an empty string is still assigned but stays
        // hidden.
        binder.title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        text?.let { binder.title.text = it }
    }

    override fun showSubtitle(subtitle: String?) {
        binder.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitle?.let { binder.subtitle.text = it }
    }

    override fun showBody(text: String?) {
        // The client is set before loading so the presenter's bodyContentShowed runs once the HTML
        // has finished rendering.
        binder.body.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter.bodyContentShowed()
            }
        }
        binder.body.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        text?.let {
            // The HTML string is loaded directly with no base URL and an empty history URL, so
            // relative links have nothing to resolve against.
            binder.body.loadDataWithBaseURL(
                null,
                it,
                Constants.MIME_TYPE_WEB_VIEW_DEFAULT_VALUE,
                Constants.ENCODING_WEB_VIEW_DEFAULT_VALUE,
                ""
            )
        }
    }

    /**
     * Each call appends one button, so buttons stack in the order the presenter adds them.
     */
    override fun addButton(buttonModel: ButtonModel) {
        val button = CustomButton(requireContext()).apply {
            setText(buttonModel.title)
            setPrimaryColor(DesignSystemColorEnum.BRAND_BUTTON_PRIMARY.getDesignSystemColorByEnum(requireContext()))
            setActiveTextColor(DesignSystemColorEnum.STATIC_WHITE_PRIMARY.getDesignSystemColorByEnum(requireContext()))
            setEnabled(buttonModel.isActive, false)
            setOnClickListener {
                // The click passes only the model's action value, and the presenter decides what
                // to do with it.
                presenter.clickActionButton(buttonModel.action)
            }
        }
        // addView gives the button default LinearLayout params, so the cast below only succeeds
        // after this call. The 8 passes through ScreenUtil.toDP before it becomes the top margin.
        binder.buttonsContainer.addView(button)
        (button.layoutParams as LinearLayout.LayoutParams).setMargins(
            0, ScreenUtil.toDP(8), 0, 0
        )
    }

    override fun showDocuments(documents: ArrayList<DocumentModel>) {
        // The "documents" heading is hidden when the list is empty, while the recycler itself is
        // still set up.
        binder.documentsTextView.visibility = if (documents.isEmpty()) View.GONE else View.VISIBLE
        val itemDecoration = SimpleItemDecoration().apply {
            // Each document row gets 8 of vertical and 20 of horizontal padding.
            setVerticalPadding(8)
            setHorizontalPadding(20)
        }

        val itemAdapter = ItemAdapter<DocumentItemView>()
        val documentsAdapter = FastAdapter.with(itemAdapter)
        binder.documentsRecycler.addItemDecoration(itemDecoration) // marging
        binder.documentsRecycler.adapter = documentsAdapter
        FastAdapterDiffUtil[itemAdapter] = documents.map { DocumentItemView(it) }
    }

    override fun showParticipatingOffers(offers: ArrayList<OfferModel>) {
        binder.participatingPromotionText.visibility =
            if (offers.isEmpty()) View.GONE else View.VISIBLE
        val itemDecoration = SimpleItemDecoration().apply {
            setVerticalPadding(8)
            setHorizontalPadding(20)
        }
        binder.participatingPromotionRecycler.addItemDecoration(itemDecoration)

        val itemAdapter = ItemAdapter<OfferCardItemView>()
        val offersAdapter = FastAdapter.with(itemAdapter)
        binder.participatingPromotionRecycler.adapter = offersAdapter
        FastAdapterDiffUtil[itemAdapter] = offers.map { OfferCardItemView(it) }

        // Returning false leaves the click unconsumed for FastAdapter. item.item is the OfferModel
        // wrapped by the card view.
        offersAdapter.onClickListener = { view, adapter, item, position ->
            presenter.openOfferDetail(item.item)
            false
        }
    }

    override fun headerSeparatorVisibility(isVisible: Boolean) {
        binder.headerSeparator.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun initShareButton(shared: Shared) {
        binder.shareCardView.setOnClickListener {
            // The share action uses the Shared data received in this call, so the card does
            // nothing until the presenter calls this method.
            requireContext().share(shared)
        }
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

    override fun showError() {

    }

    @InjectPresenter
    lateinit var presenter: DetailPromotionPresenter

    @ProvidePresenter
    fun providePresenter(): DetailPromotionPresenter {
        return DetailPromotionPresenter(
            arguments?.getInt(PROMOTION_ID)
        )
    }

    /**
     * Back is always reported as handled; the presenter carries out the navigation.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    companion object {
        private const val PROMOTION_ID = "promotion_id"

        /**
         * Stores the id under PROMOTION_ID, which is where providePresenter reads it back.
         */
        fun getNewInstance(promotionId: Int): DetailPromotionFragment {
            return DetailPromotionFragment().apply {
                arguments = Bundle().apply {
                    putInt(PROMOTION_ID, promotionId)
                }
            }
        }
    }
}
