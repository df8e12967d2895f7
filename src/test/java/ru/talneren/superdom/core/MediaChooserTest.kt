/*
 * Drives media picking the way a user does: it opens the catalogue's attachments screen in
 * MainActivity, taps a block's add card, picks a row in the chooser dialog and answers the started
 * activity as the camera, picker or file chooser would. It then counts the items the block holds.
 * The main looper is idled after every step so queued work has run before the next assertion. Some
 * tests lower SDK_INT to 32 to reach the storage-permission path, and tearDown sets it back to 35.
 * The last test checks PermissionManager alone on a bare AppCompatActivity.
 */
package ru.talneren.superdom.core

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ru.talneren.superdom.Calls
import ru.talneren.superdom.R
import ru.talneren.superdom.core.utils.PermissionManager
import ru.talneren.superdom.presentation.activity.MainActivity
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.AttachmentsBlock
import ru.talneren.superdom.presentation.widget.design_system.attachments_block.AttachmentsBlock.AttachmentItemType
import java.io.File

/** MediaChooserImpl through the attachments screen of the catalogue, and PermissionManager. */
@RunWith(RobolectricTestRunner::class)
class MediaChooserTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created on first use and shared by all helpers within one test; JUnit builds a new test
     * instance per test, so each test gets a fresh activity.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first walk returning every view of the given type, the root first and then the
     * children in index order.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } }.orEmpty())

    /** Opens the attachments screen from the LK catalogue. */
    private fun attachments(): Pair<AttachmentsBlock, AttachmentsBlock> {
        // The catalogue entry is found by its text; its click listener may sit on an ancestor, so
        // the loop climbs parents until it finds a view that has one.
        var entry: View = views(activity.window.decorView, TextView::class.java)
            .first { it.text == activity.getString(R.string.catalogue_attachments) }
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()
        idle()
        // The pair is photo block first, file block second, and tests destructure it in that
        // order.
        return activity.findViewById<AttachmentsBlock>(R.id.attachPhoto)!! to activity.findViewById(R.id.attachFile)!!
    }

    private fun tapAdd(block: AttachmentsBlock) {
        block.findViewById<View>(R.id.cardView)!!.performClick()
        idle()
    }

    private fun pick(index: Int) {
        // single() fails unless the chooser dialog holds exactly one list; in these tests row 0
        // leads to the camera and row 1 to the gallery picker.
        views(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java).single()
            .performItemClick(null, index, index.toLong())
        idle()
    }

    private fun jpeg(file: File): Uri {
        // Writes a real 40 by 30 JPEG so the uri points at decodable image data.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /**
     * Builds a multi-select result: the first uri goes in both data and ClipData, the rest only in
     * ClipData, so ClipData holds each uri once.
     */
    private fun picked(vararg uris: Uri) = Intent().setData(uris[0]).apply {
        clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
    }

    private fun reply(result: Intent?) {
        // Answers whatever activity was last started for result, always with RESULT_OK.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        idle()
    }

    /**
     * Counts the block's items of one type, so photos and files are counted apart.
     */
    private fun AttachmentsBlock.added(type: AttachmentItemType) = items.count { it.itemType == type }

    @Test
    fun aCameraPhotoIsAdded() {
        val (photos, _) = attachments()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // FileProvider keeps the files directory it first saw, another test's here.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
        tapAdd(photos)
        pick(0)
        // The capture intent carries the output uri the camera is to write.
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The test writes the JPEG itself into the pictures directory under the output uri's file
        // name.
        jpeg(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!))
        // A camera result comes back with no data, so the photo has to be taken from the output
        // file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        idle()
        assertEquals(1, photos.added(AttachmentItemType.PHOTO))
    }

    @Test
    fun aCaptureFileThatCannotBeMadeIsReportedAndNoCameraStarts() {
        val (photos, _) = attachments()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A plain file where the pictures folder should be: no capture file can be made in it.
        app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { deleteRecursively(); writeText("") }
        tapAdd(photos)
        pick(0)
        // The failure shows a toast, and no capture activity is started.
        assertEquals("Не удалось сохранить изображение", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun everyPictureFromThePickerOrFromMatisseAfterTheGrantIsAdded() {
        val (photos, _) = attachments()
        val a = jpeg(File(app.cacheDir, "a.jpg"))
        val b = jpeg(File(app.cacheDir, "b.jpg"))
        tapAdd(photos)
        // At the default SDK the gallery pick asks for no permission, and the two uris give two
        // photos.
        pick(1)
        reply(picked(a, b))
        assertEquals(2, photos.added(AttachmentItemType.PHOTO))

        // At SDK 32 the same pick first asks for READ_EXTERNAL_STORAGE alone.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        tapAdd(photos)
        pick(1)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // 0 is PERMISSION_GRANTED; after the grant the picker opens, and two more photos make
        // four.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        idle()
        reply(picked(a, b))
        assertEquals(4, photos.added(AttachmentItemType.PHOTO))
    }

    @Test
    fun eachChosenFileIsAdded() {
        val (_, files) = attachments()
        tapAdd(files)
        // The file block adds each uri as a FILE item, two here.
        reply(picked(jpeg(File(app.cacheDir, "a.pdf")), jpeg(File(app.cacheDir, "b.pdf"))))
        assertEquals(2, files.added(AttachmentItemType.FILE))
    }

    @Test
    fun permissionsAreAskedAndAnsweredOneByOneAndNotificationsOnlyFromApi33() {
        // The manager is constructed while the activity is only created; the permission request
        // goes out after start and resume.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val calls = Calls()
        // Calls implements the listener and records each callback, which next later reads back by
        // method name.
        val manager = PermissionManager(controller.get(), calls.`as`(PermissionManager.PermissionRequestedSuccessListener::class.java))
        val activity = controller.start().resume().get()
        val both = arrayOf(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        manager.requestMultiplePermissions(both)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(both.toList(), request.requestedPermissions.toList())
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so camera is granted and notifications
        // refused; each permission gets its own callback, the success one with a true flag.
        activity.onRequestPermissionsResult(request.requestCode, both, intArrayOf(0, -1))
        idle()
        assertEquals(listOf(Manifest.permission.CAMERA, true), calls.next("permissionRequestSuccess").toList())
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), calls.next("permissionRequestedFailed").toList())

        // Below SDK 33 POST_NOTIFICATIONS is left out of the request.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        manager.requestMultiplePermissions(both)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
