/*
 * Loads one newsfeed item and fills the screen. onCreate reads the id, entity name, public-zone
 * flag and title from extras. load asks the public-zone repository, and show builds the image,
 * body, document and button views from the result. StatusView shows progress during the load, the
 * content after show, or the error with a retry that calls load again. The running request is kept
 * in loading and disposed of on destroy.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.core.page.ScreenUtil
import ru.talneren.superdom.data.http.base.BaseError
import ru.talneren.superdom.data.http.model.response.data.NewsfeedDetailsData
import ru.talneren.superdom.domain.Constants
import ru.talneren.superdom.presentation.widget.global.CustomButton
import ru.talneren.superdom.presentation.widget.global.StatusView

/**
 * A newsfeed item's screen, opened through NewsfeedDetailsCreator with the item's id and entity
 * name: its title, images, HTML body (or text), documents and buttons, which open their links.
 */
class NewsfeedDetailsActivity : AppCompatActivity() {

    /**
     * Set only from extras in onCreate; other classes can read these but not change them.
     */
    var targetId: String? = null
        private set
    var entityName: String? = null
        private set
    var fromPubliczone = false
        private set

    private val statusView by lazy { findViewById<StatusView>(R.id.statusView)!! }
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = intent.getStringExtra("targetId")
        entityName = intent.getStringExtra("entityName")
        fromPubliczone = intent.getBooleanExtra("fromPubliczone", false)
        // The extra becomes the activity title and is also shown in the header below. A missing
        // extra leaves both empty.
        title = intent.getStringExtra("title")
        setContentView(R.layout.activity_newsfeed_details)
        findViewById<TextView>(R.id.title)!!.text = title
        findViewById<View>(R.id.goBackButton)!!.setOnClickListener { finish() }
        statusView.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() = load()
        })
        load()
    }

    /**
     * Runs on the first creation and on every retry; each call replaces loading with the new
     * request.
     */
    private fun load() {
        statusView.showProgress()
        val repository = MyApplication.getAppComponent().publicZoneRepository()
        // Missing extras become empty strings, so the request is still made rather than failing on
        // null.
        val id = targetId.orEmpty()
        val name = entityName.orEmpty()
        // Public-zone items use the three-argument overload with false, and all others use the
        // two-argument one.
        val details = if (fromPubliczone) repository.loadNewsfeedDetails(id, name, false) else repository.loadNewsfeedDetails(id, name)
        loading = details.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { show(it.data) },
            { statusView.showError((it as? BaseError)?.title, it.message) }
        )
    }

    private fun show(data: NewsfeedDetailsData) {
        findViewById<TextView>(R.id.newsTitle)!!.text = data.title
        val images = findViewById<LinearLayout>(R.id.newsImages)!!
        data.images.orEmpty().forEach {
            val image = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            // Each image fills the width and is 200 dp tall, cropped to fill that box.
            images.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.toDP(200))
            Glide.with(image).load(it.url).into(image)
        }
        // The HTML body wins. The plain text is used only when body is null, and an empty page
        // when both are null.
        findViewById<WebView>(R.id.newsBody)!!.loadDataWithBaseURL(
            null, data.body ?: data.text.orEmpty(),
            Constants.MIME_TYPE_WEB_VIEW_DEFAULT_VALUE, Constants.ENCODING_WEB_VIEW_DEFAULT_VALUE, null
        )
        val files = findViewById<LinearLayout>(R.id.newsFiles)!!
        data.files.orEmpty().forEach { file ->
            val row = LayoutInflater.from(this).inflate(R.layout.document_item, files, false) as TextView
            row.text = file.title
            // A document with no url does nothing when tapped.
            row.setOnClickListener { file.url?.let { openLink(it) } }
            files.addView(row)
        }
        val buttons = findViewById<LinearLayout>(R.id.newsButtons)!!
        data.buttons.orEmpty().forEach { item ->
            val button = CustomButton(this).apply {
                text = item.title
                setPrimaryColor(ContextCompat.getColor(context, R.color.colorPrimary))
                setActiveTextColor(Color.WHITE)
                // A button with no action does nothing; otherwise its action opens as a link.
                setOnClickListener { item.action?.let { openLink(it) } }
            }
            // The cast below works only after addView, which gives the button LinearLayout params;
            // each button then gets an 8 dp top margin.
            buttons.addView(button)
            (button.layoutParams as LinearLayout.LayoutParams).topMargin = ScreenUtil.toDP(8)
        }
        statusView.showContent()
    }

    /**
     * Documents and buttons both open through ACTION_VIEW, so the system picks the app by the
     * link's scheme.
     */
    private fun openLink(link: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    override fun onDestroy() {
        // Stops a load still running from calling show or showError on a destroyed activity.
        loading?.dispose()
        super.onDestroy()
    }
}
