/*
 * Loyalty-program requests sent to one of two Retrofit-style services. The choice is made once,
 * from the user's public-zone flag, when the repository is built. On the public-zone path each
 * call also passes the user's current region as an extra last argument. Every result is passed
 * through apiCompose() from BaseRemoteRepository, which is given the ApiErrorHandler at
 * construction.
 */
package ru.talneren.superdom.data.http.repository;

import io.reactivex.Single;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.base.BaseRemoteRepository;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyCategoryData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyPartnerData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyProgramData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyTagsData;
import ru.talneren.superdom.data.http.repository.boundary.LoyaltyProgramRepository;
import ru.talneren.superdom.data.http.service.LoyaltyProgramPzService;
import ru.talneren.superdom.data.http.service.LoyaltyProgramService;

public class LoyaltyProgramRepositoryImpl extends BaseRemoteRepository implements LoyaltyProgramRepository {

    private final LoyaltyProgramService service;
    private final LoyaltyProgramPzService pzService;
    private final User user;
    /**
     * A copy of user.isNeedStartPubliczone() taken in the constructor. If that flag changes later,
     * this instance keeps using the service it picked at first; a new repository has to be built
     * to switch.
     */
    private final boolean fromPz;

    public LoyaltyProgramRepositoryImpl(ApiErrorHandler apiErrorHandler, LoyaltyProgramService service, LoyaltyProgramPzService pzService, User user) {
        super(apiErrorHandler);
        this.service = service;
        this.pzService = pzService;
        this.user = user;
        this.fromPz = user.isNeedStartPubliczone();
    }

    @Override
    public Single<BaseResponse<LoyaltyProgramData>> getLoyaltyProgramData() {
        if (fromPz) {
            // The region is read from the user each time this method is called. A region change
            // made between calls is therefore picked up, even though the choice between services
            // is fixed.
            return pzService.getLoyaltyProgramData(user.getPzCurrentRegion()).compose(apiCompose());
        } else {
            return service.getLoyaltyProgramData().compose(apiCompose());
        }
    }

    @Override
    public Single<BaseResponse<LoyaltyCategoryData>> getCategory(int targetId, int fromRow, int tagId) {
        if (fromPz) {
            return pzService.getCategory(targetId, fromRow, tagId,
                    user.getPzCurrentRegion())
                    .compose(apiCompose());
        } else {
            return service.getCategory(targetId, fromRow, tagId)
                    .compose(apiCompose());
        }
    }

    @Override
    public Single<BaseResponse<LoyaltyCategoryData>> getCategory(int targetId, int fromRow) {
        if (fromPz) {
            return pzService.getCategory(targetId, fromRow,
                    user.getPzCurrentRegion())
                    .compose(apiCompose());
        } else {
            return service.getCategory(targetId, fromRow)
                    .compose(apiCompose());
        }
    }

    @Override
    public Single<BaseResponse<LoyaltyTagsData>> getCategoryTags(int targetId) {
        // Follows the same branch as the other methods: the public-zone path adds the current
        // region, and the other path sends only targetId.
        if (fromPz) {
            return pzService.getCategoryTags(targetId,
                    user.getPzCurrentRegion())
                    .compose(apiCompose());
        } else {
            return service.getCategoryTags(targetId)
                    .compose(apiCompose());
        }
    }

    @Override
    public Single<BaseResponse<LoyaltyPartnerData>> getPartner(int targetId) {
        if (fromPz) {
            return pzService.getPartner(targetId,
                    user.getPzCurrentRegion())
                    .compose(apiCompose());
        } else {
            return service.getPartner(targetId)
                    .compose(apiCompose());
        }
    }
}
