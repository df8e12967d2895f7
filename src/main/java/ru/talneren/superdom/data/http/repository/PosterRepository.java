/*
 * Fetches poster data through PosterService with the base class's apiCompose transformer: a
 * category page built from a filter object, a single event card by id, and the available filter
 * values. Only getCategory does work of its own, spreading the filter into separate query
 * arguments.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.PosterCardData;
import ru.talneren.superdom.data.http.model.response.data.PosterFiltersData;
import ru.talneren.superdom.data.http.service.PosterService;
import ru.talneren.superdom.presentation.model.PosterCategoryFilterData;
import ru.talneren.superdom.presentation.model.PosterCategoryScreenModel;

public class PosterRepository extends BaseRemoteRepository {

    private final PosterService service;

    public PosterRepository(ApiErrorHandler apiErrorHandler, PosterService service) {
        super(apiErrorHandler);
        this.service = service;
    }

    public Single<BaseResponse<PosterCategoryScreenModel>> getCategory(PosterCategoryFilterData filter) {
        // The filter's getters map one to one onto the service's arguments in this fixed order.
        // All six are Strings, so a reordering would still compile but would send values under the
        // wrong query names.
        return service.getCategory(filter.getStartTime(), filter.getCategoryId(), filter.getSearch(),
                filter.getOrder(), filter.getAgeLimitId(), filter.getCost()).compose(apiCompose());
    }

    public Single<BaseResponse<PosterCardData>> getCard(int id) {
        return service.getCard(id).compose(apiCompose());
    }

    public Single<BaseResponse<PosterFiltersData>> getFilters() {
        return service.getFilters().compose(apiCompose());
    }
}
