/*
 * Drives the customer detail screen. The constructor injects dependencies, binds the interactor to
 * this customer id and registers a listener. After that, each public method starts an interactor
 * request, and its result comes back through that listener and is pushed to the Moxy view state.
 * Loaded data sets the visibility of the phone, email, contacts, avatar, remove, payment and edit
 * sections. It also caches the status id that a later payment-day update needs.
 */
package ru.talneren.superdom.presentation.presenter

import com.github.terrakok.cicerone.Router
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import moxy.InjectViewState
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.data.CustomerData
import ru.talneren.superdom.domain.interactor.boundary.CustomerInteractor
import ru.talneren.superdom.domain.listener.CustomerListener
import ru.talneren.superdom.presentation.activity.boundary.CustomerView
import ru.talneren.superdom.presentation.presenter.base.BasePresenter
import ru.talneren.superdom.presentation.screens.AddNewUserScreen

@InjectViewState
class CustomerPresenter(val customerId: String): BasePresenter<CustomerView>() {

    @Inject
    lateinit var interactor: CustomerInteractor

    /**
     * This is set only from loaded data and stays null until a load delivers a non-null status id;
     * while it is null, updatePaymentDay does nothing.
     */
    private var placeToCustomerStatusId: Int? = null

    @Inject
    lateinit var router: Router

    init {
        // Injection must run first, because the lateinit interactor and router are unset until
        // then and reading them would throw.
        MyApplication.appComponent.inject(this)
        interactor.initData(customerId)

        // Every interactor result returns through this one listener, so it must be registered
        // before any load or update call.
        interactor.setListener(object : CustomerListener() {
            override fun onLoadCustomerCompleteListener(data: CustomerData) {
                initCustomerData(data)
            }

            override fun onRemoveCustomerCompleteListener() {
                viewState.hideProgressDialog()
                viewState.completeWork()
            }

            override fun onPaymentDayCompleteListener(paymentDay: Int) {
                viewState.hideProgressDialog()
                // A payment day of 0 means none is chosen and shows the prompt, while 15 shows "15
                // числа".
                viewState.setPaymentDateText(if (paymentDay == 0) "Выбрать" else "$paymentDay числа")
                viewState.initPaymentLayoutEdit(paymentDay)
            }

            override fun onLoadingError(title: String?, message: String?) {
                viewState.hideProgressDialog()
                viewState.setErrorMessage(title, message)
            }

        })
    }

    fun loadCustomerData() {
        viewState.showProgress()
        interactor.loadCustomerData()
    }

    fun askForRemoveCustomer() {
        viewState.askForRemoveCustomer()
    }

    fun removeCustomer() {
        viewState.showProgressDialog("Удаление...")
        interactor.sendRemoveCustomer()
    }

    private fun initCustomerData(customerData: CustomerData) {
        viewState.setNameText(customerData.fullName)
        val phoneNumber = customerData.phoneNumber
        if (!phoneNumber.isNullOrEmpty()) {
            viewState.setPhoneLayVisibility(true)
            viewState.setPhoneText(phoneNumber)
            viewState.initPhoneClick(phoneNumber)
        } else {
            viewState.setPhoneLayVisibility(false)
        }

        viewState.initShareLayoutClick(customerData.shareLink)

        val customerDataEmail = customerData.email
        if (!customerDataEmail.isNullOrEmpty()) {
            viewState.setEmailLayVisibility(true)
            viewState.setEmailText(customerDataEmail)
            viewState.initEmailClick(customerDataEmail)
        } else {
            viewState.setEmailLayVisibility(false)
        }

        // The contacts block is hidden only when the phone and the email are both null or empty.
        if ((phoneNumber.isNullOrEmpty()).and(customerDataEmail.isNullOrEmpty())) {
            viewState.setContactsLayVisibility(false)
        } else {
            viewState.setContactsLayVisibility(true)
        }
        val customerDataImage = customerData.image
        if (!customerDataImage.isNullOrEmpty()) {
            viewState.initAvatar(customerDataImage)
        }

        if (!customerData.isDeleteAllowed){
            viewState.setRemoveLayVisibility(false)
        } else {
            viewState.setRemoveLayVisibility(true)
        }

        // A null status id in new data leaves the previously cached value in place rather than
        // clearing it.
        customerData.placeToCustomerStatusId?.let {
            placeToCustomerStatusId = it
        }

        // Only status id 4 shows the payment date, and its edit handler is wired only when editing
        // is allowed.
        if (customerData.placeToCustomerStatusId == 4) {
            viewState.setPaymentDateVisibility(true)
            viewState.setPaymentDateText(if (customerData.paymentDay == 0) "Выбрать" else "${customerData.paymentDay} числа")
            if (customerData.isEditAllowed) {
                viewState.initPaymentLayoutEdit(customerData.paymentDay)
            }
        } else {
            viewState.setPaymentDateVisibility(false)
        }

        viewState.setStatusText(customerData.placeToCustomerStatusTitle)
        // createdAt is in seconds and is multiplied by 1000 to give Date milliseconds; month names
        // follow the default locale.
        val dateText = SimpleDateFormat("d MMMM yyyy").format(Date(java.lang.Long.valueOf(customerData.createdAt) * 1000))
        viewState.setDateText(dateText)

        initEditDataButton(customerData.isEditAllowed)
        viewState.showContent()
    }

    private fun initEditDataButton(isAllowed: Boolean) {
        if (isAllowed) {
            viewState.setEditDataVisibility(true)
        } else {
            viewState.setEditDataVisibility(false)
        }
    }

    fun updatePaymentDay(paymentDay: Int) {
        // With no cached status id, no progress dialog opens and no request is sent.
        placeToCustomerStatusId?.let {
            viewState.showProgressDialog("Сохранение...")
            interactor.updateCustomerPaymentDay(it, paymentDay)
        }
    }

    fun sendCustomerShareResult() {
        interactor.sendCustomerShareResult()
    }

    fun onClickEditDataButton() {
        // toInt throws NumberFormatException when the customer id is not a decimal integer.
        router.navigateTo(AddNewUserScreen.open(customerId.toInt()))
    }

}
