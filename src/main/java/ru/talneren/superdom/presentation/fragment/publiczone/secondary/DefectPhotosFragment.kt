/*
 * Shows a defect's media files, passed in through the constructor, as a three-column grid and
 * opens a full-screen photo slider when a tile is tapped. onCreateView inflates the binding, moves
 * the header below the status bar, then wires the close button and the grid adapter; onDestroyView
 * drops the binding. A tap builds the slider's URL list from the same items, opens the slider in
 * this layout's own container and reports it to the state listener. Back presses close an open
 * slider first and close this screen only when no slider is showing.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import ru.talneren.superdom.core.list.ItemDecorationColumn
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.data.http.model.response.item.AcceptanceMediaFileItem
import ru.talneren.superdom.databinding.FragmentDefectPhotosBinding
import ru.talneren.superdom.presentation.adapter.DefectMediaAdapter
import ru.talneren.superdom.presentation.fragment.publiczone.base.BasePublicZoneFragment
import ru.talneren.superdom.presentation.fragment.global.OnPhotoSliderBackPressed
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment
import ru.talneren.superdom.presentation.model.SliderMediaModel

class DefectPhotosFragment(
    private val items: ArrayList<AcceptanceMediaFileItem> = arrayListOf()
) : BasePublicZoneFragment() {

    /**
     * Pushed data is ignored; the grid only ever shows the constructor items.
     */
    override fun updateData(any: Any?) {}

    var _binding: FragmentDefectPhotosBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDefectPhotosBinding.inflate(layoutInflater)
        // Recreated by the system, the screen has lost its photos and its opener's listener, so it
        // closes.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()

        initTitleLayMargin()
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initTitleLayMargin() {
        // The cast requires headLayout's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val titleLayParams = binding.headLayout.layoutParams as RelativeLayout.LayoutParams
        // The header's top margin is set to the status bar height so the header starts below the
        // status bar.
        titleLayParams.topMargin = StatusBar.getHeight(requireContext())
        binding.headLayout.layoutParams = titleLayParams
    }

    private fun initView() {
        binding.cancelButton.setOnClickListener {
            actionListener?.onCloseClicked()
        }
        val adapter = DefectMediaAdapter(items, true).apply {
            setOnItemClickListener(object : DefectMediaAdapter.OnItemClickListener {
                override fun onItemSelected(imageUrl: String) {
                    val fragment = PhotoSliderFragment(
                        object : OnPhotoSliderBackPressed {
                            override fun onBackPressed() {
                                // Back from the slider is routed to this fragment, which removes
                                // the slider and leaves the grid showing.
                                closeSecondaryFragment()
                            }
                        }
                    )
                    val bundle = Bundle()
                    val urls = ArrayList<String>()
                    // Type 4 files are skipped by the photo slider
                    items.forEach {
                        val url = it.url
                        if (it.fileTypeId != 4 && url != null) {
                            urls.add(url)
                        }
                    }
                    // The start index is the tapped URL's position in the filtered list. For
                    // example, items a (type 1), b (type 4) and c (type 1) give urls [a, c], so
                    // tapping c gives index 1. A URL that is not in the list gives -1.
                    bundle.putSerializable(
                        PhotoSliderFragment.IMG_URLS,
                        SliderMediaModel(
                            urls.indexOf(imageUrl),
                            urls
                        )
                    )
                    fragment.arguments = bundle
                    // The slider goes into this screen's own fragmentContainer, not the parent's,
                    // so closeSecondaryFragment can later remove it from here.
                    openSecondaryFragment(fragment, binding.fragmentContainer)
                    secondaryFragmentStateListener?.onOpened(fragment)
                }
            })
        }
        val columnCount = 3
        binding.recyclerView.apply {
            // The decoration is told the item count once, at setup. It adds 10 dp between columns,
            // 20 dp at the bottom and no side margins.
            val decor = ItemDecorationColumn(
                columnCount,
                items.size
            ).apply {
                setSpaceBetweenHorizontalDp(10)
                setMarginBottomToParentDp(20)
                setMarginLeftToParentDp(0)
                setMarginRightToParentDp(0)
            }
            addItemDecoration(decor)
            // The same columnCount drives both the decoration and the grid, so the spacing matches
            // the real number of columns.
            layoutManager = GridLayoutManager(requireContext(), columnCount)
            this@apply.adapter = adapter
        }
    }

    override fun backPressClicked() {
        if (secondaryFragment == null) {
            actionListener?.onCloseClicked()
        } else {
            closeSecondaryFragment()
        }
    }
}
