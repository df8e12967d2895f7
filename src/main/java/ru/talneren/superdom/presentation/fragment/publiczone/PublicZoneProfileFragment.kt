/*
 * Shows the public-zone profile screen as a Moxy view. The injected presenter loads data and
 * pushes it back through the PublicZoneProfileView callbacks, which fill the bound layout, while
 * clicks go to the presenter, to started activities, or to the host through the two listener
 * interfaces. An avatar change goes through a choice dialog to the camera, a gallery picker or the
 * system content picker, and each path ends in a bitmap written to a file and passed to
 * uploadAvatar. Activity results and EventBus events lead back into presenter calls such as
 * reloadProfile and bootstrap. The view binding exists only from onCreateView to onDestroyView,
 * while the EventBus registration lasts until onDestroy.
 */
package ru.talneren.superdom.presentation.fragment.publiczone

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.stfalcon.frescoimageviewer.ImageViewer
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.talneren.superdom.core.image.BitmapToFile
import ru.talneren.superdom.core.image.Glide4Engine
import ru.talneren.superdom.core.image.ImageUtils
import ru.talneren.superdom.core.image.MatisseImagesFilter
import ru.talneren.superdom.core.page.StatusBar
import ru.talneren.superdom.core.reportAnalyticsEvent
import ru.talneren.superdom.core.utils.logException
import ru.talneren.superdom.data.api.API
import ru.talneren.superdom.data.db.User
import ru.talneren.superdom.data.http.items.CustomImage
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerRegistrationData
import ru.talneren.superdom.data.http.model.response.data.ProfileData
import ru.talneren.superdom.data.http.model.response.item.ButtonsItem
import ru.talneren.superdom.data.http.model.response.item.LoyaltyProgram
import ru.talneren.superdom.databinding.FragmentProfileBinding
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.domain.entity.AnalyticsEvent
import ru.talneren.superdom.domain.events.BusEvent
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.activity.EditProfileActivity
import ru.talneren.superdom.presentation.activity.LoyaltyProgramActivity
import ru.talneren.superdom.presentation.activity.MainActivity
import ru.talneren.superdom.presentation.activity.NewCustomerRegistrationActivity
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity
import ru.talneren.superdom.presentation.activity.ProfileActivity
import ru.talneren.superdom.presentation.activity.PublicZoneActivity
import ru.talneren.superdom.presentation.activity.boundary.PublicZoneProfileView
import ru.talneren.superdom.presentation.adapter.PublicZoneProfileAdapter
import ru.talneren.superdom.presentation.dialog.GrantPermissionsDialog
import ru.talneren.superdom.presentation.dialog.MySelectDialog
import ru.talneren.superdom.presentation.dialog.ProfileUserNotFoundDialog
import ru.talneren.superdom.presentation.presenter.PublicZoneProfilePresenter
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Both listeners are optional and take precedence when passed; otherwise the host activity must
 * implement the matching interface, or the first use of that listener throws ClassCastException.
 */
class PublicZoneProfileFragment(
    clickListener: PublicZoneProfileFragmentClickListener? = null,
    tokenListener: PublicZoneProfileFragmentTokenListener? = null
) : MvpAppCompatFragment(), PublicZoneProfileView {

    // Recreated by the system with no listeners, the fragment uses its host activity's.
    private val publicZoneProfileFragmentClickListener by lazy { clickListener ?: requireActivity() as PublicZoneProfileFragmentClickListener }
    private val publicZoneProfileFragmentTokenListener by lazy { tokenListener ?: requireActivity() as PublicZoneProfileFragmentTokenListener }

    /**
     * Created by Moxy through the annotation; it loads the profile and runs the server calls
     * triggered here, such as avatar upload and deletion.
     */
    @InjectPresenter
    lateinit var publicZoneProfilePresenter: PublicZoneProfilePresenter
    /**
     * Absolute path of the file the camera app writes into; set by createImageFile before the
     * camera starts and read back in onActivityResult under MAKE_PHOTO_REQUEST.
     */
    var currentPhotoPath: String? = null

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so view
     * callbacks must arrive while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Request codes that tell results apart in onRequestPermissionsResult and onActivityResult;
     * they must stay distinct from each other and from PROFILE_AUTH (15) in the companion object,
     * or two flows would land in the same branch.
     */
    private val REQUEST_PERMISSION_CAMERA = 11
    private val REQUEST_PERMISSION_GALLERY = 2
    private val MAKE_PHOTO_REQUEST = 12
    private val REQUEST_OPEN_GALLERY = 13
    private val REQUEST_OPEN_SETTING_PROFILE = 14
    private val REQUEST_OPEN_CUSTOMER_REGISTRATION = 16
    private val REGISTRATION_REQUEST = 17
    private val EDIT_PROFILE_REQUEST = 18
    /**
     * A result code, not a request code: the settings, registration and edit-profile branches act
     * only when the returned activity reports this value.
     */
    private val QUIT_RESULT_OK = 110
    /**
     * Holds the token, avatar URL and public-zone flag read and written here; the token decides
     * whether the settings button and the avatar-tap shortcut are active.
     */
    private val user = User()

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires; choosePhoto uses it on Android 13 and later.
     */
    private val chooseImageIntent = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // A null uri, as when the picker is cancelled, skips everything; otherwise the image
            // is decoded with the default size limit and passed through getRotatedBitmap together
            // with the same uri.
            val bitmap = ImageUtils.getInstance().getRotatedBitmap(
                context ,
                ImageUtils.getInstance().getBitmapFromUriWithDefaultLimitedSize(context ,uri), uri
            )
            // A failed decode shows a toast and stops here, so nothing is uploaded.
            if (bitmap == null) {
                Toast.makeText(
                    context,
                    "Не удалось прикрепить фотографию...",
                    Toast.LENGTH_LONG
                ).show()
                return@registerForActivityResult
            }

            // The written file goes straight to uploadAvatar, in the same way as the gallery
            // branch in onActivityResult.
            uploadAvatar(
                BitmapToFile(context)
                    .write(bitmap)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        // The fragment stays registered across view recreation
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Listeners and toolbar setup run on every view creation, because onDestroyView dropped
        // the previous binding along with its listeners.
        setListener()
        initToolbar()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun setListener() {
        // The edit badge always opens the avatar dialog, but tapping the avatar itself does so
        // only when a non-empty token is present; setEditAvatarIcon decides whether the badge is
        // visible.
        binding.editPhotoLay.setOnClickListener { publicZoneProfilePresenter.showEditAvatarDialog() }
        binding.avatarContainer.setOnClickListener {
            if (!user.token.isNullOrEmpty()) {
                publicZoneProfilePresenter.showEditAvatarDialog()
            }
        }
        binding
            .settingBtn
            .setOnClickListener {
                reportAnalyticsEvent(requireContext(), AnalyticsEvent.PUBLIC_ZONE_PROFILE_SETTINGS)
                // The extra marks the settings screen as opened from the public zone; a
                // QUIT_RESULT_OK result re-runs presenter bootstrap in onActivityResult.
                startActivityForResult(
                Intent(context, ProfileActivity::class.java).putExtra("PUBLIC_ZONE_PROFILE", true),
                REQUEST_OPEN_SETTING_PROFILE
                )
            }

        binding
            .editProfileBtn
            .setOnClickListener {
                // Returns under EDIT_PROFILE_REQUEST, which is handled together with
                // REGISTRATION_REQUEST, so the profile reloads whatever the result is.
                startActivityForResult(
                    Intent(
                        context ,
                        EditProfileActivity::class.java
                    ) ,
                    EDIT_PROFILE_REQUEST
                )
            }
        binding.loayltyCard.setOnClickListener {
            reportAnalyticsEvent(requireContext(), AnalyticsEvent.PUBLIC_ZONE_PROFILE_LOYALTY_CLUB)
            // Started without a result, so nothing here refreshes when the loyalty screen closes.
            startActivity(
                Intent(
                    context ,
                    LoyaltyProgramActivity::class.java
                ).putExtra("fromPz" , true)
            )
        }

    }

    /**
     * Entry point for the host to force a fresh profile load.
     */
    fun updateData() = publicZoneProfilePresenter.reloadProfile()


    private fun initToolbar() {
        run {
            // Pushes the header down by the status bar height, so a 24 px status bar gives a 24 px
            // top margin.
            val layoutParams = binding.headLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = StatusBar.getHeight(context)
        }
        // Only ever shows the button and never hides it; settingBtnVisibility does the hiding. An
        // empty but non-null token still shows it, while the avatar tap requires a non-empty
        // token.
        if (user.token != null) binding.settingBtn.visibility = View.VISIBLE
    }

    override fun initLoyaltyProgram(loyaltyProgram: LoyaltyProgram?) {
        // A null program hides the card and returns. Otherwise the card is shown and filled, and
        // the icon is loaded only when present, so a program without an icon keeps whatever the
        // image view already held.
        binding.loayltyCard.visibility = if (loyaltyProgram == null) View.GONE else View.VISIBLE

        loyaltyProgram ?: return

        if (loyaltyProgram.icon != null) {
            Glide.with(requireContext()).load(loyaltyProgram.icon).into(binding.clubIcon)
        }

        binding.loyaltyTitle.text = loyaltyProgram.title
        binding.loyaltySubTitle.text = loyaltyProgram.description
    }

    override fun onDestroy() {
        // Paired with the registration in onCreateView; unregistering here rather than in
        // onDestroyView keeps events arriving between view destruction and fragment destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; any later binding access throws until the next onCreateView.
        _binding = null
    }

    override fun fillProfile(profileData: ProfileData) {
        // Re-applied so that the settings button reflects a token obtained after the view was
        // built.
        initToolbar()

        binding.tvDescription.run {
            // A missing or empty description hides the text view.
            visibility =
                if (profileData.user?.description.isNullOrEmpty()) View.GONE else View.VISIBLE

            text = profileData.user?.description
        }

        val items = profileData.items
        // A null or empty list leaves the previous adapter, and with it the previous buttons, in
        // place.
        if (!items.isNullOrEmpty()) {
            val adapter = PublicZoneProfileAdapter(items)
            // Each button click hands its type string to the presenter's clickProfileButton.
            adapter.setOnProfileButtonClickListener(object : PublicZoneProfileAdapter.ProfileButtonOnClickListener {
                override fun onClick(buttonType: String) {
                    publicZoneProfilePresenter.clickProfileButton(buttonType)
                }
            })
            binding.rvProfileButton.adapter = adapter
            binding.rvProfileButton.layoutManager = LinearLayoutManager(activity)
        }
    }

    /**
     * This callback and the similar ones below do no work of their own; they forward to the click
     * listener, so the host decides how the target screen opens.
     */
    override fun showMortgageApplications() {
        publicZoneProfileFragmentClickListener.openMortgageApplications()
    }

    override fun showAcceptanceListScreen() {
        publicZoneProfileFragmentClickListener.openAcceptanceListScreen()

    }

    override fun goOrderRequest(registrations: List<CurrentCustomerRegistrationData>) {
        reportAnalyticsEvent(requireContext(), AnalyticsEvent.PUBLIC_ZONE_PROFILE_CREATE_APPLICATION)
        // The result returns under REGISTRATION_REQUEST, and the registrations list is passed on
        // to the new screen.
        startActivityForResult(
            NewCustomerRegistrationActivity.newInstance(
                requireContext(),
                NewCustomerRegistrationActivity.CustomerSignUpTypeEnum.ON_PUBLIC_ZONE,
                registrations
            ),
            REGISTRATION_REQUEST
        )



    }

    override fun goDetail(moreDetailText: String?) {
        reportAnalyticsEvent(requireContext(), AnalyticsEvent.PUBLIC_ZONE_PROFILE_MORE)

        // A null text skips the dialog, but the analytics event has already been reported.
        moreDetailText?.let { text ->
            ProfileUserNotFoundDialog(requireContext()).show(
                text
            )
        }
    }

    override fun openBooking(from: Int) {
        publicZoneProfileFragmentClickListener.onOpenBooking(from)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        // Runs on the main thread, as the annotation requires. OPEN_MY_PLACES opens booking with
        // from = 1, the three UPDATE events reload the profile, and null or any other type is
        // ignored.
        when (event.eventType) {
            null -> {}
            BusEventType.OPEN_MY_PLACES_PUBLIC_ZONE -> openBooking(1)
            BusEventType.OPEN_COMPARE_PUBLIC_ZONE -> openCompare()
            BusEventType.OPEN_FAVORITES_PUBLIC_ZONE -> openFavorites()
            BusEventType.UPDATE_FAVORITE,
            BusEventType.UPDATE_RESERVATIONS,
            BusEventType.UPDATE_COMPARE_LIST -> publicZoneProfilePresenter.reloadProfile()


            else -> {}
        }
    }

    override fun openFavorites() {
        reportAnalyticsEvent(requireContext(), AnalyticsEvent.PUBLIC_ZONE_PROFILE_FAVORITES)
        publicZoneProfileFragmentClickListener.onOpenFavorites()

    }

    override fun fillShortName(shortName: String?) {
        if (!shortName.isNullOrEmpty()) {
            binding.tvShortName.visibility = View.VISIBLE
            binding.tvShortName.text = shortName
        } else
            binding.tvShortName.visibility = View.GONE
    }

    override fun fillAuthButton(authButton: ButtonsItem, moreDetailText: String?) {
        // A button without a name leaves the auth button untouched, including its visibility;
        // hideActionButton is what hides it.
        if (authButton.name == null) return
        binding.authButton.text = authButton.title
        binding
            .authButton
            .setOnClickListener {
                // The name and detail text are captured at the time of this call; a later call
                // replaces the listener with new values.
                publicZoneProfilePresenter.authButtonClick(authButton.name, moreDetailText)
                reportAnalyticsEvent(context, AnalyticsEvent.LOGIN_BUTTON_PRESSED)
            }

        binding.authButton.visibility = View.VISIBLE
    }
    override fun fillPhoneNumber(phoneNumber: String?) {
        if (!phoneNumber.isNullOrEmpty()) {
            binding.tvPhone.visibility = View.VISIBLE
            // A non-empty number is shown after formatting through PhoneNumberUtils; a null or
            // empty number hides the field.
            binding.tvPhone.text = PhoneNumberUtils.formatNumber(phoneNumber)

        }
        else
            binding.tvPhone.visibility = View.GONE
    }

    override fun fillMoreText(text: String?) {
    }

    /**
     * The icon resource is set even when the badge is hidden.
     */
    override fun setEditAvatarIcon(source: Int, isVisible: Boolean) {
        binding.editPhotoLay.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.editIcon.setImageResource(source)
    }

    override fun setAvatar(imageUrl: String) {
        // Stored so that the dialog's third choice can open the current image full screen; the
        // image is loaded only while an activity is attached.
        user.avatar = imageUrl
        activity?.let { Glide.with(it).load(imageUrl).into(binding.image) }
    }

    override fun showAvatarEditor(photoEditDialogActions: Array<String>) {
        val dialog =
            MySelectDialog(context)
        dialog.setTitle("Фотография");
        dialog.setCancelable(true)
        dialog.setItems(photoEditDialogActions)

        dialog.setOnItemSelectedListener(object : MySelectDialog.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // Choices are mapped by position: 0 camera, 1 gallery, 2 full-screen view of
                // user.avatar, 3 delete. A presenter array with fewer entries offers fewer of
                // these, and indexes above 3 do nothing.
                when (index) {
                    0 -> makePhoto()
                    1 -> choosePhoto()
                    2 -> openImg(user.avatar)
                    3 -> publicZoneProfilePresenter.deleteCustomerAvatar()
                }
            }
        }
        )
        dialog.show()
    }

    override fun settingBtnVisibility(isVisible: Boolean) {
        binding.settingBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun editProfileBtnVisibility(isVisible: Boolean) {
        binding.editProfileBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun updateBootstrapDataSuccess() {
        // The host is told first, then the profile reloads, and then other subscribers receive
        // AUTH_CHANGED_WITH_PROFILE.
        publicZoneProfileFragmentTokenListener.onUnauthorizedTokenUpdate()
        publicZoneProfilePresenter.reloadProfile()
        EventBus.getDefault().post(BusEvent(BusEventType.AUTH_CHANGED_WITH_PROFILE))
    }

    override fun showContent() {
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun hideContent() {
        binding.contentLayout.visibility = View.GONE
    }

    override fun showProgressLayout() {
        binding.progressLayout.visibility = View.VISIBLE
    }

    override fun hideProgressLayout() {
        binding.progressLayout.visibility = View.GONE
    }

    private fun openImg(userAvatar: String?) {
        // The viewer gets a one-element list, and the formatter turns each CustomImage into the
        // URL to display; a null avatar is passed through as is.
        val list = getImages(userAvatar)
        ImageViewer.Builder(context, list)
            .setFormatter(ImageViewer.Formatter<CustomImage> { customImage -> customImage.url })
            .show()
    }

    private fun getImages(url: String?): List<CustomImage> {
        val list: MutableList<CustomImage> = ArrayList()
        list.add(CustomImage(url))
        return list
    }

    private fun choosePhoto() {
        // From Android 13 the system content picker is launched directly. Older versions check
        // READ_EXTERNAL_STORAGE and either request it, continuing in onRequestPermissionsResult,
        // or open the Matisse gallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            chooseImageIntent.launch("image/*")
        } else {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_GALLERY
                )
            } else {
                openGallery()
            }
        }
    }

    private fun openGallery() {
        // Picks a single image, with counting and a filter applied; the chosen URI comes back in
        // onActivityResult under REQUEST_OPEN_GALLERY.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .countable(true)
            .addFilter(MatisseImagesFilter())
            .maxSelectable(1)
            .restrictOrientation(-1)
            .thumbnailScale(0.85f)
            .imageEngine(Glide4Engine())
            .forResult(REQUEST_OPEN_GALLERY)
    }

    private fun makePhoto() {
        // With no activity attached the check is skipped and the permission is requested instead.
        if (activity != null && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result arrays are ignored and the permission is checked again directly. On success
        // the original flow restarts (choosePhoto, which now passes its check, or openCamera); on
        // denial a dialog asks the user to grant it.
        if (requestCode == REQUEST_PERMISSION_GALLERY) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                choosePhoto()
            } else {

                GrantPermissionsDialog(
                    requireContext()
                ).show(
                    GrantPermissionsDialog.PermissionsType.GALLERY
                )
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openCamera()
            } else {
                GrantPermissionsDialog(
                    requireContext()
                ).show(
                    GrantPermissionsDialog.PermissionsType.CAMERA
                )
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun openCamera() {
        // The camera app writes the full-size picture into the URI given as EXTRA_OUTPUT, so the
        // result intent carries no image and the file is read through currentPhotoPath.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (e: IOException) {
            Toast.makeText(context, "Не удалось прикрепить фотографию", Toast.LENGTH_LONG).show()
        }
        // If the file could not be created, the toast has already been shown and no camera is
        // started.
        if (photoFile != null) {
            // The authority is the package name plus the HELPERS_GENERIC_FILES_PROVIDER suffix;
            // FileProvider throws when it matches no declared provider.
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().applicationContext?.packageName + Constants.HELPERS_GENERIC_FILES_PROVIDER,
                    photoFile
                )
            )
            // With no camera app installed, a short toast and a logged exception replace a crash.
            try {
                startActivityForResult(takePictureIntent, MAKE_PHOTO_REQUEST)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Приложения не найдено", Toast.LENGTH_SHORT).show()
                logException(this, e)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // The app-specific pictures directory on external storage; a null return throws from the
        // !! operator.
        val storageDir: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // createTempFile adds a unique number between the prefix and the suffix, so two photos
        // taken in the same second still get different files; the path is recorded before the file
        // is returned.
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
        currentPhotoPath = image.absolutePath
        return image
    }

    override fun goPersonalArea() {
        reportAnalyticsEvent(requireContext() , AnalyticsEvent.PUBLICZONE_PROFILE_SWITCH_TO_PERSONAL_ACCOUNT)
        user.needStartPubliczone = false
        val intent: Intent = MainActivity.getActivityIntent(context, "", "", "", false)
        intent.putExtra(Constants.SHOW_PROGRESS_IN_WELCOME_ACTIVITY, true)
        activity?.overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun hideActionButton() {
        binding.authButton.visibility = View.GONE
    }

    override fun openCompare() {
        reportAnalyticsEvent(requireContext(), AnalyticsEvent.PUBLIC_ZONE_PROFILE_COMPARISON)
        publicZoneProfileFragmentClickListener.openCompare()
    }

    override fun goLogin() {
        activity?.let {
                // Launched under PROFILE_AUTH; whatever the outcome, onActivityResult then
                // broadcasts AUTH_CHANGED_WITH_PROFILE and reloads the profile.
                startActivityForResult(
                    NewRegistrationActivity.newInstance(
                        it ,
                        true,
                        true
                    ) , PROFILE_AUTH
                )
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are tested in order and the first matching request code wins; unknown codes get
        // only the super call.
        when {
            requestCode == REQUEST_OPEN_CUSTOMER_REGISTRATION -> {
                // Only QUIT_RESULT_OK restarts presenter bootstrap; any other result leaves the
                // screen as it is.
                if (resultCode == QUIT_RESULT_OK) {
                    publicZoneProfilePresenter.bootstrap()
                }
            }
            requestCode == REQUEST_OPEN_SETTING_PROFILE -> {
                if (resultCode == QUIT_RESULT_OK) {
                    publicZoneProfilePresenter.bootstrap()
                }
            }
            // Reacts to any result code, including a cancelled login.
            requestCode == PROFILE_AUTH -> {
                EventBus.getDefault().post(BusEvent(BusEventType.AUTH_CHANGED_WITH_PROFILE))
                publicZoneProfilePresenter.reloadProfile()
            }
            requestCode == MAKE_PHOTO_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Compresses the photo read from currentPhotoPath; a null bitmap or a failed
                    // write returns silently, with no upload and no toast.
                    if (!currentPhotoPath.isNullOrEmpty()) {
                        val compressedBitmap: Bitmap =
                            ImageUtils.getInstance().getCompressedBitmap(currentPhotoPath)?: return
                        var file: File? = null
                        BitmapToFile(requireContext()).write(compressedBitmap)?.let {
                            file = it
                        }

                        if(file == null) return
                        uploadAvatar(file!!)

                    }
                }
            }
            requestCode == REQUEST_OPEN_GALLERY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // maxSelectable(1) makes the first URI the only one; it is read twice, once
                    // for decoding and once for rotation.
                    val bitmap = ImageUtils.getInstance().getRotatedBitmap(
                        context,
                        ImageUtils.getInstance().getBitmapFromUriWithDefaultLimitedSize(
                            context,
                            Matisse.obtainResult(data)[0]
                        ),
                        Matisse.obtainResult(data)[0]
                    )
                    if (bitmap != null) {
                        val file = BitmapToFile(context)
                            .write(bitmap)
                        uploadAvatar(file)
                    } else {
                        Toast.makeText(
                            context,
                            "Не удалось прикрепить фотографию...",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } // Profile Registration
            (requestCode == REGISTRATION_REQUEST || requestCode == EDIT_PROFILE_REQUEST) -> {
                // With QUIT_RESULT_OK and data, the "data" extra goes to PublicZoneActivity for
                // parsing and its main tab is selected, but only when the host is that activity;
                // the reload runs for every result.
                if (resultCode == QUIT_RESULT_OK && data != null) {

                    (activity as? PublicZoneActivity)?.getAndParseData(data.getStringExtra("data"))
                    (activity as? PublicZoneActivity)?.selectMainTab()
                }
                publicZoneProfilePresenter.reloadProfile()
            }

        }
    }

    private fun uploadAvatar(file: File) {
        var part: MultipartBody.Part? = null
        // The whole file becomes the part body, with multipart/form-data as its media type.
        val reqFile: RequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        try {
            // The file name is URL-encoded as UTF-8 before it becomes the part's file name; for
            // example "avatar 1.jpg" becomes "avatar+1.jpg".
            part = MultipartBody.Part.createFormData(
                ".",
                URLEncoder.encode(file.name, "utf-8"),
                reqFile
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The part stays null only on the encoding-failure path; then nothing is sent. Otherwise
        // the presenter uploads it to the URL from API.getUploadsUrl.
        if (part != null) {
            val url = API.getUploadsUrl()
            publicZoneProfilePresenter.uploadAvatarImage(url, part)
        }
    }

    /**
     * Navigation the fragment hands to its host; onOpenBooking receives the from value, for
     * example 1 for the my-places event.
     */
    interface PublicZoneProfileFragmentClickListener {
        fun onOpenBooking(from: Int)
        fun onOpenFavorites()
        fun openCompare()
        fun openMortgageApplications()
        fun openAcceptanceListScreen()
    }

    companion object {
        /**
         * Request code for the login screen; it must stay distinct from the private request codes
         * above.
         */
        const val PROFILE_AUTH = 15
    }

    /**
     * Called from updateBootstrapDataSuccess before the profile reloads.
     */
    interface PublicZoneProfileFragmentTokenListener {
        fun onUnauthorizedTokenUpdate()
    }
}
