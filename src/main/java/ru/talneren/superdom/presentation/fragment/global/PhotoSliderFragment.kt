/*
 * Shows a paged slider of the media in a SliderMediaModel passed in the arguments, with an "n of
 * total" counter kept in step with the selected page. The adapter is built from the whole model,
 * the pager starts at the model's startPosition, and page changes update currentPosition. Closing,
 * either through the close button or backPressClicked, hands that position to the optional
 * callback; without a callback it falls back to the activity's back dispatcher.
 */
package ru.talneren.superdom.presentation.fragment.global

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import ru.talneren.superdom.R
import ru.talneren.superdom.databinding.FragmentPhotoSliderBinding
import ru.talneren.superdom.presentation.adapter.SliderMediaAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.model.SliderMediaModel

/**
 * When the callback is set, it replaces the default back navigation on close and receives the page
 * the user was on.
 */
class PhotoSliderFragment(
    private val onPhotoSliderBackPressed: OnPhotoSliderBackPressed? = null
) : BasePublicZoneFragment() {
    private var _binding: FragmentPhotoSliderBinding? = null
    private var sliderMediaAdapter: SliderMediaAdapter? = null
    private val binding: FragmentPhotoSliderBinding
        get() = _binding!!
    /**
     * Written only in onPageSelected; it is the value passed to the callback when the slider
     * closes.
     */
    var currentPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPhotoSliderBinding.inflate(inflater, container, false)
        // Arguments must hold a SliderMediaModel under IMG_URLS, or the cast throws.
        val media = (arguments?.getSerializable(IMG_URLS) as SliderMediaModel)
        // A missing flag reads as false, so the background changes only when the flag is
        // explicitly true.
        if (arguments?.getBoolean(IS_OBJECT_DETAILS_IMG, false) == true) {
            binding.photoContainer.setBackgroundColor(Color.WHITE)
        }
        // Both calls build the same kind of adapter from the whole model, so when both lists are
        // present the one from initPhotos replaces the first. If neither list is set, or
        // fragmentManager is null, the adapter stays null and the counter shows a total of 0.
        initMedias(media)
        initPhotos(media)
        // Example: startPosition 2 with 5 items shows "3", the localized word, then "5".
        showPagerCount(media.startPosition, sliderMediaAdapter?.count ?: 0)
        binding.photoContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                showPagerCount(position, sliderMediaAdapter?.count ?: 0)

            }
        })
        // The adapter is attached before currentItem is set, so startPosition indexes real pages.
        sliderMediaAdapter?.let { binding.photoContainer.adapter = it }
        binding.photoContainer.currentItem = media.startPosition

        binding.ivCloseFragmentPhotoButton.setOnClickListener {
            finishFragment()
        }
        return binding.root
    }

    private fun initPhotos(mediaModel: SliderMediaModel) {
        fragmentManager?.let { fragmentManager ->
            if (mediaModel.imageUrls != null) {
                sliderMediaAdapter = SliderMediaAdapter(
                    fragmentManager,
                    mediaModel
                )
            }
        }
    }

    private fun initMedias(mediaModel: SliderMediaModel) {
        fragmentManager?.let { fragmentManager ->
            if (mediaModel.medias != null) {
                sliderMediaAdapter = SliderMediaAdapter(
                    fragmentManager,
                    mediaModel
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun updateData(obj: Any?) {
    }

    override fun backPressClicked() = finishFragment()

    /**
     * Uses the callback when present; otherwise the activity handles it as a system back press.
     */
    private fun finishFragment() {
        onPhotoSliderBackPressed?.let { it.onBackPressed(currentPosition) }
            ?: activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showPagerCount(currentPosition: Int, pagerSize: Int) {
        binding.countPager.text = "${currentPosition.plus(1)} ${activity?.resources?.getString(R.string.photo_slider_count_of)} $pagerSize"
    }

    companion object {
        const val TAG_SCREEN = "PHOTO_SLIDER_FRAGMENT"
        const val IMG_URLS = "img_urls"
        const val IS_OBJECT_DETAILS_IMG = "is_object_details_img"

        /**
         * Passes no callback, so fragments built here always close through the back dispatcher.
         */
        fun create(sliderPhotoModel: SliderMediaModel) =
            PhotoSliderFragment(null).apply {
                arguments = bundleOf(IMG_URLS to sliderPhotoModel)
            }
    }
}
