/*
 * Works on one customer whose id is fixed by initData. Each call runs a repository request,
 * observes it on the main thread and reports to the CustomerListener. Every failure goes to
 * onLoadingError through loadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.repository.CustomerRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.CustomerInteractor;
import ru.talneren.superdom.domain.listener.CustomerListener;

public class CustomerInteractorImpl extends BaseInteractor<CustomerListener> implements CustomerInteractor {

    private final CustomerRepository repository;
    /**
     * Set only by initData and read by every request, so initData must come first; until then each
     * request carries a null id.
     */
    private String customerId;

    public CustomerInteractorImpl(CustomerRepository repository) {
        this.repository = repository;
    }

    @Override
    public void initData(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void loadCustomerData() {
        disposable.add(repository.getCustomer(customerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onLoadCustomerCompleteListener(response.getData()), this::loadingError));
    }

    @Override
    public void sendRemoveCustomer() {
        disposable.add(repository.removeCustomer(customerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> listener.onRemoveCustomerCompleteListener(), this::loadingError));
    }

    @Override
    public void updateCustomerPaymentDay(int statusId, int paymentDay) {
        // Only the payment day from the response reaches the listener; the rest of the response
        // data is dropped.
        disposable.add(repository.setPaymentDay(customerId, statusId, paymentDay)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onPaymentDayCompleteListener(response.getData().getPaymentDay()),
                        this::loadingError));
    }

    @Override
    public void sendCustomerShareResult() {
        // No success callback is wired here, so a completed share reports nothing and only errors
        // reach the listener.
        disposable.add(repository.sendShare(customerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, this::loadingError));
    }

    private void loadingError(Throwable throwable) {
        listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable));
    }
}
