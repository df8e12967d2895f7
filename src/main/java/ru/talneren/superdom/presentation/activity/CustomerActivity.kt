/*
 * Shows one customer's card. A Moxy presenter built from the id extra loads the data and drives
 * the screen through the CustomerView callbacks, which fill texts, toggle rows and wire clicks.
 * The StatusView switches between progress, content and an error whose retry reloads, and a
 * blocking dialog covers long actions such as removal. Clicks go back to the presenter (remove,
 * edit, share, payment day), and the Cicerone navigator is attached only while the activity is
 * resumed.
 */
package ru.talneren.superdom.presentation.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import ru.talneren.superdom.R
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.databinding.HeaderLayoutBinding
import ru.talneren.superdom.presentation.activity.boundary.CustomerView
import ru.talneren.superdom.presentation.presenter.CustomerPresenter
import ru.talneren.superdom.presentation.widget.global.StatusView

/** A customer's card, started with the customer's id ([CUSTOMER_ID]). */
class CustomerActivity : MvpAppCompatActivity(), CustomerView {

    /**
     * Moxy creates this through providePresenter and keeps it across recreation, which is why
     * onCreate loads data only on the first creation.
     */
    @InjectPresenter
    lateinit var presenter: CustomerPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val navigator by lazy { AppNavigator(this, R.id.container) }
    private val statusView by lazy { view<StatusView>(R.id.statusView) }
    private var progressDialog: AlertDialog? = null

    @ProvidePresenter
    fun providePresenter() = CustomerPresenter(intent.getStringExtra(CUSTOMER_ID)!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onResumeFragments, which uses navigatorHolder.
        MyApplication.getAppComponent().inject(this)
        setContentView(R.layout.activity_customer)
        val header = HeaderLayoutBinding.bind(view(R.id.header))
        header.title.setText(R.string.customer_title)
        header.goBackButton.setOnClickListener { finish() }
        // The error state's retry button runs the same load as the first creation.
        statusView.setActionListener(object : StatusView.StatusViewActionListener {
            override fun updateButtonOnClick() = presenter.loadCustomerData()
        })
        view<View>(R.id.removeLay).setOnClickListener { presenter.askForRemoveCustomer() }
        view<View>(R.id.editData).setOnClickListener { presenter.onClickEditDataButton() }
        // After recreation, Moxy replays the commands the view state holds to the new view, so
        // loading again would only repeat the request.
        if (savedInstanceState == null) {
            presenter.loadCustomerData()
        }
    }

    /**
     * Looks the view up on every call. A missing id throws at the !! instead of returning null.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    private fun text(id: Int, text: String) {
        view<TextView>(id).text = text
    }

    override fun showProgress() = statusView.showProgress()

    override fun showContent() = statusView.showContent()

    override fun setErrorMessage(title: String?, message: String?) = statusView.showError(title, message)

    /**
     * The user cannot cancel the dialog, so it stays until hideProgressDialog dismisses it.
     */
    override fun showProgressDialog(text: String) {
        progressDialog = AlertDialog.Builder(this).setMessage(text).setCancelable(false).show()
    }

    override fun hideProgressDialog() {
        // Does nothing when no dialog is shown. Clearing the field makes a repeated call harmless.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun completeWork() = finish()

    override fun askForRemoveCustomer() {
        // Removal runs only from the positive button; the negative button just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.customer_remove_question)
            .setPositiveButton(R.string.customer_remove) { _, _ -> presenter.removeCustomer() }
            .setNegativeButton(R.string.customer_cancel, null)
            .show()
    }

    override fun setNameText(name: String) = text(R.id.name, name)

    override fun setStatusText(status: String) = text(R.id.status, status)

    override fun setDateText(date: String) = text(R.id.date, date)

    override fun initAvatar(url: String) {
        // Glide ties the load to this activity, so a request still running when the activity is
        // destroyed is dropped.
        Glide.with(this).load(url).into(view<ImageView>(R.id.avatar))
    }

    override fun setContactsLayVisibility(isVisible: Boolean) {
        view<View>(R.id.contactsLay).isVisible = isVisible
    }

    override fun setPhoneLayVisibility(isVisible: Boolean) {
        view<View>(R.id.phoneLay).isVisible = isVisible
    }

    override fun setPhoneText(phone: String) = text(R.id.phone, phone)

    override fun initPhoneClick(phone: String) {
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call. Each
        // call replaces the previous click listener.
        view<View>(R.id.phoneLay).setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    override fun setEmailLayVisibility(isVisible: Boolean) {
        view<View>(R.id.emailLay).isVisible = isVisible
    }

    override fun setEmailText(email: String) = text(R.id.email, email)

    override fun initEmailClick(email: String) {
        view<View>(R.id.emailLay).setOnClickListener {
            // The mailto: URI makes ACTION_SENDTO offer only mail apps, addressed to this email.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        }
    }

    override fun initShareLayoutClick(link: String) {
        view<View>(R.id.shareLay).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            startActivity(Intent.createChooser(send, getString(R.string.customer_share)))
            // startActivity returns at once, so the presenter hears of the share when the chooser
            // opens, whatever the user then picks.
            presenter.sendCustomerShareResult()
        }
    }

    override fun setPaymentDateVisibility(isVisible: Boolean) {
        view<View>(R.id.paymentDateLay).isVisible = isVisible
    }

    override fun setPaymentDateText(text: String) = text(R.id.paymentDate, text)

    override fun initPaymentLayoutEdit(paymentDay: Int) {
        view<View>(R.id.paymentDateLay).setOnClickListener {
            // Lists days 1 to 31 and checks index paymentDay - 1. For example, paymentDay 5 checks
            // "5" at index 4, and picking index 9 sends 10. A paymentDay of 0 gives -1, which
            // checks no item.
            AlertDialog.Builder(this)
                .setTitle(R.string.customer_payment_day)
                .setSingleChoiceItems((1..31).map { it.toString() }.toTypedArray(), paymentDay - 1) { dialog, which ->
                    dialog.dismiss()
                    presenter.updatePaymentDay(which + 1)
                }
                .show()
        }
    }

    override fun setRemoveLayVisibility(isVisible: Boolean) {
        view<View>(R.id.removeLay).isVisible = isVisible
    }

    override fun setEditDataVisibility(isVisible: Boolean) {
        view<View>(R.id.editData).isVisible = isVisible
    }

    /**
     * The navigator is set only once fragments have resumed. Cicerone holds router commands issued
     * without a navigator and applies them when it is set again.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before the state is saved, so no fragment transaction runs while the activity is
        // paused.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    companion object {
        /**
         * MainActivity puts the customer's id under this key, and providePresenter reads it back.
         */
        const val CUSTOMER_ID = "customerId"
    }
}
