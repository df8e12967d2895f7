/*
 * Demonstrates two attachment blocks, one for photos and one for files, both filled by a media
 * chooser. The photo block's add button first opens a select dialog that asks whether to take or
 * pick a photo. The file block's add button goes straight to file picking. Results come back
 * through the listener registered in onViewCreated. It appends bitmaps or URIs to the matching
 * block and shows errors as a short toast. A switch shows or hides titles on both blocks, and the
 * binding is held only between onCreateView and onDestroyView.
 */
package ru.talneren.superdom.presentation.fragment.design_system

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.media_chooser.MediaChooser
import ru.talneren.superdom.core.utils.media_chooser.common.MediaChooserActionListener
import ru.talneren.superdom.core.utils.media_chooser.common.MediaChooserImpl
import ru.talneren.superdom.databinding.AttachmentsFragmentBinding
import ru.talneren.superdom.presentation.dialog.MySelectDialog
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.AttachmentsBlock

/**
 * Index of the take-photo entry, which is the first string passed to setItems in askForPhoto.
 */
internal const val MAKE_PHOTO_POSITION = 0

/**
 * Index of the pick-photo entry, the second string in that list. These values and the order of the
 * dialog items must stay in step.
 */
internal const val CHOOSE_PHOTO_POSITION = 1

class AttachmentsFragment : Fragment() {
    private var _binding: AttachmentsFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView sets _binding to null.
     */
    private val binding: AttachmentsFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Built on first access, which is the setChooserListener call in onViewCreated. The cast
     * throws ClassCastException if the hosting activity is not a ComponentActivity.
     */
    private val captureUtil: MediaChooser by lazy {
        MediaChooserImpl(requireActivity() as ComponentActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AttachmentsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before either add button gets its click handler, so a chooser started from
        // this screen reports to this listener.
        captureUtil.setChooserListener(object : MediaChooserActionListener {
            override fun onImagesReady(images: ArrayList<Bitmap>) {
                // Bitmaps are added one at a time in list order. An empty list adds nothing, and so
                // does a result that comes once the view is gone.
                images.forEach { _binding?.attachPhoto?.addItem(it) }
            }

            override fun onFileReady(uri: Uri) {
                // As with images, a URI that arrives after the view is destroyed is dropped.
                _binding?.attachFile?.addItem(uri)
            }

            override fun onError(error: String) {
                showError(error)
            }
        })
        binding.attachPhoto.setOnAddButtonClickListener(object :
            AttachmentsBlock.OnAddButtonClickListener {
            override fun onClick() {
                askForPhoto()
            }
        })
        binding.attachFile.setOnAddButtonClickListener(object :
            AttachmentsBlock.OnAddButtonClickListener {
            override fun onClick() {
                captureUtil.chooseFile()
            }
        })

        binding.titlesSwitch.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    addTitles()
                } else {
                    removeTitles()
                }
            }
        })

        // Hands off to the activity's back dispatcher, so it acts like a system back press.
        binding.goBackButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    fun askForPhoto() {
        val mSelectDialog = MySelectDialog(requireContext()).apply {
            setTitle(getString(R.string.photo_dialog_title))
            setCancelable(true)
            setItems(arrayListOf(getString(R.string.make_photo), getString(R.string.choose_photo)))
            setOnItemSelectedListener(object : MySelectDialog.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // Positions other than the two constants match no branch and do nothing.
                    when (position) {
                        MAKE_PHOTO_POSITION -> captureUtil.makePhoto()
                        CHOOSE_PHOTO_POSITION -> captureUtil.choosePhoto()
                    }
                }
            })
        }
        mSelectDialog.show()
    }

    /**
     * Sets the text from string resources and then makes the title visible on both blocks.
     */
    private fun addTitles() {
        binding.attachPhoto.setTitle(getString(R.string.attachments_photo_title))
        binding.attachFile.setTitle(getString(R.string.attachments_file_title))
        binding.attachPhoto.setTitleVisible(true)
        binding.attachFile.setTitleVisible(true)
    }

    private fun removeTitles() {
        // The text is cleared as well as hidden, so turning the switch back on always reapplies
        // the resource strings.
        binding.attachPhoto.setTitle(null)
        binding.attachFile.setTitle(null)
        binding.attachPhoto.setTitleVisible(false)
        binding.attachFile.setTitleVisible(false)
    }

    private fun showError(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive. Reads of
        // binding after this point throw.
        _binding = null
    }
}
