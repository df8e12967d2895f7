/*
 * Pages through a list of image URLs, one SliderImageFragment per page, each loading its URL with
 * Glide into a full-page ImageView. The URL reaches the page only through its arguments bundle, so
 * a page that the state pager recreates can still read it.
 */
package ru.talneren.superdom.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.model.SliderMediaModel

/** One full-screen page per image of the model. */
class SliderMediaAdapter(
    fragmentManager: FragmentManager,
    model: SliderMediaModel,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * imageUrls wins whenever it is non-null, even when empty; medias is used only when imageUrls
     * is null, and with neither there are zero pages.
     */
    private val urls: List<String> = model.imageUrls ?: model.medias.orEmpty()

    override fun getCount(): Int = urls.size

    override fun getItem(position: Int): Fragment =
        SliderImageFragment().apply { arguments = bundleOf(URL to urls[position]) }

    class SliderImageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val image = inflater.inflate(R.layout.slider_image_page, container, false) as ImageView
            Glide.with(this).load(requireArguments().getString(URL)).into(image)
            return image
        }
    }

    private companion object {
        const val URL = "url"
    }
}
