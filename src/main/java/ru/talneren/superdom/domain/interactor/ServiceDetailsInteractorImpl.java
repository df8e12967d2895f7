/*
 * Fetches a dynamic service form, prices it and submits it, with targetId choosing the repository
 * endpoint for each request. After a submit it steps the listener through what must follow.
 * setTargetId must be called before any request, and for the two retry ids setPassId must be
 * called as well. A successful submit stores its answer in resultData and walks a chain: a
 * calendar event first, then a payment, then either the pass page or the event details.
 * checkPayment and checkEventDetails are also public, so the chain can be resumed at a step; both
 * read resultData and so need a successful submit first.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.base.BaseError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ServiceFormData;
import ru.talneren.superdom.data.http.model.request.item.DynamicResultFormItem;
import ru.talneren.superdom.data.http.model.response.data.OrderIncident;
import ru.talneren.superdom.data.http.model.response.data.OrderIncidentError;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.data.http.model.response.data.ServiceSendOrderData;
import ru.talneren.superdom.data.http.repository.boundary.ServiceRepository;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;
import ru.talneren.superdom.domain.listener.ServiceDetailsListener;

public class ServiceDetailsInteractorImpl extends BaseInteractor<ServiceDetailsListener> implements ServiceDetailsInteractor {

    /**
     * Force value the one-argument sendData uses. The other overload puts the caller's value into
     * the form body.
     */
    private static final int DO_NOT_FORCE_SEND = 0;
    private final ServiceRepository repository;
    /**
     * Chooses the endpoints. Any value that matches none of the five pass or pretension constants
     * is taken as an order form id and passed to the repository as it is.
     */
    private int targetId;
    /**
     * Read only by the two retry branches of getServiceDetails.
     */
    private int passId;
    /**
     * Answer of the last successful submit, read by checkPayment and checkEventDetails.
     */
    private ServiceSendOrderData resultData;

    public ServiceDetailsInteractorImpl(ServiceRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public void setPassId(int passId) {
        this.passId = passId;
    }

    @Override
    public void getServiceDetails() {
        // Every branch subscribes the same two handlers, and only the endpoint differs. The retry
        // branches pass passId, and the default passes targetId itself.
        switch (this.targetId) {
            case Constants.PASS_FORM_ID:
                disposable.add(
                        repository.getPassForm()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeGetForm,
                                        this::errorGetForm
                                )
                );
                break;
            case Constants.PERMANENT_PASS_FORM_ID:
                disposable.add(
                        repository.getPermanentPassForm()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeGetForm,
                                        this::errorGetForm
                                )
                );
                break;
            case Constants.PRETENSION_FORM_ID:
                disposable.add(
                        repository.getPretensionForm()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeGetForm,
                                        this::errorGetForm
                                )
                );
                break;
            case Constants.PASS_RETRY_ID:
                disposable.add(
                        repository.getRetryPassForm(passId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeGetForm,
                                        this::errorGetForm
                                )
                );
                break;
            case Constants.PERMANENT_PASS_RETRY_ID:
                disposable.add(
                        repository.getRetryPermanentPassForm(passId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeGetForm,
                                        this::errorGetForm
                                )
                );
                break;

            default:
                disposable.add(
                        repository.getOrderForm(targetId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeGetForm,
                                        this::errorGetForm
                                )

                );
                break;
        }
    }

    @Override
    public void sendData(ArrayList<DynamicResultFormItem<Object>> result) {
        sendData(result, DO_NOT_FORCE_SEND);
    }

    @Override
    public void sendData(ArrayList<DynamicResultFormItem<Object>> result, int force) {
        // Built once before the switch. The same body goes to whichever endpoint targetId selects.
        ServiceFormData body = new ServiceFormData(result, force);
        switch (this.targetId) {
            // A retry submits through the same endpoint as the first-time form of its kind. passId
            // is not passed here.
            case Constants.PASS_FORM_ID:
            case Constants.PASS_RETRY_ID:
                disposable.add(
                        repository.sendPassForm(body)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeSendForm,
                                        this::errorSendForm
                                )
                );
                break;
            case Constants.PERMANENT_PASS_FORM_ID:
            case Constants.PERMANENT_PASS_RETRY_ID:
                disposable.add(
                        repository.sendPermanentPassForm(body)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeSendForm,
                                        this::errorSendForm
                                )
                );
                break;
            case Constants.PRETENSION_FORM_ID:
                disposable.add(
                        repository.sendPretensionForm(body)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeSendForm,
                                        this::errorSendForm
                                )
                );
                break;

            default:
                disposable.add(
                        repository.sendOrderForm(targetId, body)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::completeSendForm,
                                        this::errorSendForm
                                )

                );
                break;
        }
    }

    @Override
    public void calculateServicePrice(ArrayList<DynamicResultFormItem<Object>> result) {
        ServiceFormData body = new ServiceFormData(result);
        // Pricing always goes through targetId, pass forms included, and builds its body with the
        // one-argument ServiceFormData constructor.
        disposable.add(repository.calculateServicePrice(this.targetId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::completeCalculate,
                        this::errorCalculate
                )
        );
    }

    /**
     * The form answer is passed on the same way, whichever branch of getServiceDetails fetched it.
     */
    private void completeGetForm(BaseResponse<ServiceDetailsData> response) {
        listener.onData(response.getData());
    }

    private void completeCalculate(BaseResponse<ServicePriceData> response) {
        listener.onPriceData(response.getData());
    }

    private void completeSendForm(BaseResponse<ServiceSendOrderData> response) {
        resultData = response.getData();
        // The calendar step comes first, and the chain stops here. Continuing needs a later call
        // to checkPayment.
        if (resultData.getCalendarEvent() != null) {
            listener.onRequiredCalendar(resultData.getCalendarEvent());
        } else {
            checkPayment();
        }
    }

    @Override
    public void checkPayment() {
        // A non-null payment link means a payment step. A non-empty payment context selects the
        // in-app form, and an empty one selects the web view for the link.
        if (resultData.getPaymentLink() != null) {
            if (!resultData.getPaymentContext().isEmpty()) {
                listener.onRequiredFormPayment(resultData.getPaymentContext());
            } else {
                listener.onRequiredWebViewPayment(resultData.getPaymentLink());
            }
        } else {
            checkEventDetails();
        }
    }

    @Override
    public void checkEventDetails() {
        // Example: with targetId set to PERMANENT_PASS_RETRY_ID the listener gets the pass page
        // with the post message. With an order form id it gets the order id and scope type id
        // instead.
        switch (targetId) {
            case Constants.PASS_FORM_ID:
            case Constants.PASS_RETRY_ID:
            case Constants.PERMANENT_PASS_FORM_ID:
            case Constants.PERMANENT_PASS_RETRY_ID:
                listener.onRequiredPassPage(resultData.getPostMessage());
                break;

            default:
                listener.onRequiredEventDetails(resultData.getOrderId(), resultData.getScopeTypeId());
                break;
        }
    }

    private void errorSendForm(Throwable throwable) {
        // An OrderIncidentError cause is reported as an incident. Other BaseErrors report their
        // title and message, with null replaced by "". A throwable that is not a BaseError is
        // reported as an operation error too.
        if (throwable instanceof BaseError) {
            BaseError error = (BaseError) throwable;
            // The incident travels as the cause of the BaseError, and its data is passed on
            // unchanged.
            if (error.getCause() instanceof OrderIncidentError) {
                OrderIncidentError incidentError = (OrderIncidentError) error.getCause();
                OrderIncident incident = incidentError.getData();
                listener.onIncidentError(incident);
            } else {
                String errorTitle = error.getTitle() != null ? error.getTitle() : "";
                String errorMessage = error.getMessage() != null ? error.getMessage() : "";
                listener.onOperationError(errorTitle, errorMessage);
            }

        } else {
            listener.onOperationError(getErrorTitle(throwable), getErrorMessage(throwable));
        }
    }

    private void errorGetForm(Throwable throwable) {
        listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable));
    }

    private void errorCalculate(Throwable throwable) {
        // The throwable is dropped, so the listener learns only that pricing failed, with no title
        // or message.
        listener.onPriceError();
    }
}
