/*
 * Declares the loyalty programme reads: the programme, a category's partners page by page, a
 * category's tags, and one partner. Unlike LoyaltyProgramPzService, none of these take a region.
 */
package ru.talneren.superdom.data.http.repository.boundary;

import io.reactivex.Single;

import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyCategoryData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyPartnerData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyProgramData;
import ru.talneren.superdom.data.http.model.response.data.LoyaltyTagsData;

public interface LoyaltyProgramRepository {

    Single<BaseResponse<LoyaltyProgramData>> getLoyaltyProgramData();
    /** The category's partners from fromRow on that carry the tag tagId. */
    Single<BaseResponse<LoyaltyCategoryData>> getCategory(int targetId, int fromRow, int tagId);
    /**
     * The same page with no tag filter. The tagged overload adds tagId as a third int, so argument
     * order matters.
     */
    Single<BaseResponse<LoyaltyCategoryData>> getCategory(int targetId, int fromRow);
    Single<BaseResponse<LoyaltyTagsData>> getCategoryTags(int targetId);
    Single<BaseResponse<LoyaltyPartnerData>> getPartner(int targetId);
}
