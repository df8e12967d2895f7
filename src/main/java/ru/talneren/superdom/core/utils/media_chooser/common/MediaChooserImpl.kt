/*
 * Registers five result launchers with the activity's result registry when the object is
 * constructed. The public methods check permissions, then launch a picker or the camera. Their
 * callbacks turn the results into bitmaps or uris and pass them to the listener.
 * requestedPermission records which action to resume once a permission is granted.
 * currentPhotoPath carries the capture file from makePhoto to the capture callback. A listener
 * should be set before any result arrives, because results with no listener are dropped.
 */
package ru.talneren.superdom.core.utils.media_chooser.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import ru.talneren.superdom.core.image.Glide4Engine
import ru.talneren.superdom.core.image.ImageUtils
import ru.talneren.superdom.core.image.MatisseImagesFilter
import ru.talneren.superdom.core.utils.media_chooser.MediaChooser

/**
 * для выбора фото работаем по уникальным ключам, при малейших изменениях диалог по выбору фото не работает
 *
 * Объект нужно создавать строго в activity, даже через ленивую инициализацию во фрагменте не получится.
 */
class MediaChooserImpl(val activity: ComponentActivity) : MediaChooser {
    /**
     * When this is null, every callback's result is silently discarded.
     */
    private var mediaChooserActionListener: MediaChooserActionListener? = null
    /**
     * Set just before a permission request so the permission callback knows whether to resume the
     * camera or the gallery.
     */
    private var requestedPermission = ""

    /**
     * Written by createImageFile and read by the capture callback; each capture overwrites it.
     */
    private var currentPhotoPath = ""

    private val captureImageLauncher = activity.activityResultRegistry
        .register(
            "capture_image_registry_key",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // With an empty path, a successful capture produces no callback at all.
                if (currentPhotoPath.isNotEmpty()) {
                    val originalBitmap = ImageUtils.getInstance().getCompressedBitmap(currentPhotoPath)
                    mediaChooserActionListener?.onImagesReady(arrayListOf(originalBitmap))
                }
            } else {
                // Any result other than OK, including the user backing out of the camera, is
                // reported as an error.
                mediaChooserActionListener?.onError("Не удалось сохранить изображение")
            }
        }

    private val chooseImageLauncher = activity.activityResultRegistry
        .register(
            "chose_image_registry_key",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uris = Matisse.obtainResult(result.data)
                val bitmaps = createBitmaps(uris)

                // Unlike the capture launcher, a non-OK result here produces no callback.
                mediaChooserActionListener?.onImagesReady(bitmaps)
            }
        }

    /**
     * Only reached through choosePhoto on API 33 and above, where no storage permission check is
     * made first.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private val nativeImageChooserLauncher = activity.activityResultRegistry
        .register(
            "native_chose_image_registry_key",
            ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            val bitmaps = createBitmaps(uris)
            // A cancelled pick yields an empty list, so the listener receives an empty list rather
            // than an error.
            mediaChooserActionListener?.onImagesReady(bitmaps)
        }

    private val chooseFileLauncher = activity.activityResultRegistry
        .register(
            "file_registry_key",
            ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            uris.forEach { uri ->
                if(uri != null) {
                    // The listener is called once per picked file, not once with the whole batch.
                    mediaChooserActionListener?.onFileReady(uri)
                }
            }
        }


    private val permissionLauncher = activity.activityResultRegistry
        .register(
            "permissions_registry_key",
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // After a grant, the original action runs again; makePhoto's own check now passes.
                // A denial calls nothing, not even onError.
                when (requestedPermission) {
                    Manifest.permission.CAMERA -> makePhoto()
                    Manifest.permission.READ_EXTERNAL_STORAGE -> openGallery()
                }
            }
        }

    override fun makePhoto() {
        // When the permission is missing, this returns now and the permission callback calls
        // makePhoto again after a grant.
        if (!checkCameraPermission()) return

        val photoFile: File? = createImageFile()

        if (photoFile == null) {
            mediaChooserActionListener?.onError("Не удалось сохранить изображение")
            return
        }

        // The authority string must match a FileProvider declared with that exact authority, or
        // getUriForFile throws.
        val photoURI: Uri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.Helpers.GenericFileProvider",
            photoFile
        )
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The camera writes the full image into this file, which the capture callback later
        // decodes from currentPhotoPath.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

        captureImageLauncher.launch(takePictureIntent)
    }

    override fun choosePhoto() {
        // API 33 and above uses the system content picker; older versions use Matisse after
        // checking storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImageChooser()
        } else {
            if (!checkStoragePermission()) return
            openGallery()
        }
    }

    override fun chooseFile() {
        // The default type limits the picker to application MIME types.
        chooseFile("application/*")
    }

    override fun chooseFile(type: String) {
        chooseFileLauncher
            .launch(type)
    }

    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Produces names like JPEG_<yyyyMMdd_HHmmss>_<random>.jpg. The random part keeps captures
        // taken in the same second apart. A file that cannot be made gives null.
        return try {
            // If getExternalFilesDir returned null, createTempFile uses the default temporary
            // directory instead.
            File.createTempFile(
                "JPEG_${timeStamp}_",
                ".jpg",
                storageDir
            ).apply {
                currentPhotoPath = absolutePath
            }
        } catch (e: IOException) {
            // makePhoto turns this null into an onError call.
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun openImageChooser() {
        nativeImageChooserLauncher
            .launch(
                "image/*"
            )
    }

    private fun openGallery() {
        // Images only, numbered selection, a custom filter, no practical upper limit, with the
        // result sent to chooseImageLauncher.
        Matisse.from(activity)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .countable(true)
            .addFilter(MatisseImagesFilter())
            .maxSelectable(Int.MAX_VALUE)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .imageEngine(Glide4Engine())
            .forResult(chooseImageLauncher)
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it records the
     * permission, starts the request and returns false.
     */
    private fun checkStoragePermission(): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestedPermission = Manifest.permission.READ_EXTERNAL_STORAGE
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            return false
        }

        return true
    }

    private fun checkCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestedPermission = Manifest.permission.CAMERA
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return false
        }

        return true
    }

    /**
     * A null list gives an empty result. Uris whose bitmap comes back null are skipped, so three
     * uris with one failing give two bitmaps.
     */
    private fun createBitmaps(uris: List<Uri>?): ArrayList<Bitmap> {
        val bitmaps: ArrayList<Bitmap> = ArrayList()
        uris?.forEach { uri ->
            val bitmap = createBitmap(uri)

            if (bitmap != null) {
                bitmaps.add(bitmap)
            }
        }

        return bitmaps
    }

    /**
     * Decodes a size-limited bitmap from the uri, then passes it with the same uri to
     * getRotatedBitmap. A null result is filtered out by createBitmaps.
     */
    private fun createBitmap(uri: Uri) = ImageUtils.getInstance().getRotatedBitmap(
        activity,
        ImageUtils.getInstance().getBitmapFromUriWithDefaultLimitedSize(activity, uri),
        uri
    )

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    override fun setChooserListener(mediaChooserActionListener: MediaChooserActionListener) {
        this.mediaChooserActionListener = mediaChooserActionListener
    }
}
