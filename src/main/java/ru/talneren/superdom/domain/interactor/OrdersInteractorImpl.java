/*
 * Loads a paged list of orders and, for a single order, fetches dates and times, sets a time and
 * confirms it. Each answer is delivered on the main thread to the listener held by BaseInteractor.
 * Paging state lives in fromRow and isLoading: loadData restarts at row 0, paginate continues from
 * the row the last answer named, and complete uses fromRow to decide whether an answer is a first
 * page or a further one. Each request joins the inherited disposable set, and the latest page
 * request is also kept in pageRequest so that a new loadData can remove it.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.listener.OrdersListener;

public class OrdersInteractorImpl extends BaseInteractor<OrdersListener> implements OrdersInteractor {

    private final MainPlacementRepository repository;
    /**
     * Row the next page request starts from. 0 marks a first page, and -1 keeps paginate from
     * sending any further request.
     */
    private int fromRow = 0;
    /**
     * True while a page request is in flight. It is set before each load and cleared on answer and
     * on error, so paginate never starts a page while another one runs.
     */
    private boolean isLoading = false;
    private Disposable pageRequest;

    public OrdersInteractorImpl(MainPlacementRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadData(String query, String sortBy, String order) {
        // A fresh load restarts from the first row. It does not check isLoading: a page request
        // still running is cancelled, so its answer is not taken for the first page.
        if (pageRequest != null) {
            disposable.remove(pageRequest);
        }
        fromRow = 0;
        isLoading = true;
        load(query, sortBy, order);
    }

    @Override
    public void paginate(String query, String sortBy, String order) {
        // Example: after a first page whose nextRow is 20, paginate asks from row 20. Once an
        // answer gives nextRow -1, this check blocks every later page.
        if (fromRow != -1 && !isLoading) {
            listener.onPaginateStarted();
            isLoading = true;
            load(query, sortBy, order);
        }
    }

    private void load(String query, String sortBy, String order) {
        // The request is stored in pageRequest as it is added, so a later loadData can remove it.
        disposable.add(
                pageRequest = repository.getOrdersList(fromRow, query, sortBy, order)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::complete,
                                throwable -> {
                                    // fromRow is left as it was, so a later paginate asks for the
                                    // same row again.
                                    isLoading = false;
                                    loadingError(throwable);
                                }
                        )
        );
    }

    private void complete(BaseResponse<OrdersData> response) {
        isLoading = false;
        // This is tested before fromRow is overwritten below, so it still holds the row this
        // request asked from.
        if (fromRow == 0) {
            listener.onData(response.getData());
        } else {
            listener.onPaginateFinished(response.getData());
        }
        fromRow = response.getData().getNextRow();
    }

    private void loadingError(Throwable throwable) {
        listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable));
    }

    @Override
    public void getOrderDates(int orderId) {
        // These per-order calls share loadingError with the page requests but never touch
        // isLoading or fromRow.
        disposable.add(
                repository.getOrderDates(orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                listener::onLoadingDates,
                                this::loadingError
                        )
        );
    }

    @Override
    public void getOrderTime(int orderId, long timeStampDate) {
        disposable.add(
                repository.getOrderTime(orderId, timeStampDate)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                listener::onLoadingTime,
                                this::loadingError
                        )
        );
    }

    @Override
    public void setOrderTime(int orderId, long timeStampTime) {
        disposable.add(
                repository.setOrderTime(orderId, timeStampTime)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                listener::onSetComplete,
                                this::loadingError
                        )
        );
    }

    @Override
    public void confirmTime(int orderId) {
        disposable.add(
                repository.confirmTime(orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                listener::onConfirmTime,
                                this::loadingError
                        )

        );
    }
}
