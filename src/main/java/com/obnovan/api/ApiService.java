/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Single that emits
 * one parsed response entity or one error. Paths are relative to the base URL that IdeaApi sets,
 * and Gson parses the JSON into each method's return type. GET arguments are sent as query
 * parameters, and POST methods take a RequestBody the caller has already built. Nothing is sent
 * until the returned Single is subscribed, for example with a DefaultObserver.
 */
package com.obnovan.api;

import com.obnovan.base.BasicResponse;
import com.obnovan.entity.CategorySearchEntity;
import com.obnovan.entity.CompanyEntity;
import com.obnovan.entity.CreateListEntity;
import com.obnovan.entity.DemandCanlenEntity;
import com.obnovan.entity.DemandDetaiAnnexEntity;
import com.obnovan.entity.DemandDetailsLogEntity;
import com.obnovan.entity.DemandEntity;
import com.obnovan.entity.DemandListEntity;
import com.obnovan.entity.DetailsEntity;
import com.obnovan.entity.FootListEntity;
import com.obnovan.entity.HomeBannerEntity;
import com.obnovan.entity.HomeCategoryEntity;
import com.obnovan.entity.HomeEntity;
import com.obnovan.entity.MyCollectionEntity;
import com.obnovan.entity.MyDemandListEntity;
import com.obnovan.entity.MyServiceEntity;
import com.obnovan.entity.SearchHistroyEntity;
import com.obnovan.entity.ShortcutEntity;
import com.obnovan.entity.UpdateNickNameEntity;
import com.obnovan.entity.UploadAvatarentity;
import com.obnovan.entity.UserInfoDemandEntity;
import com.obnovan.entity.UserInfoEntity;
import com.obnovan.entity.VerfyCodeEntity;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Takes no parameters, so every call requests the same category list.
     */
    @GET("category/index")
    Single<HomeCategoryEntity> getCateGoryList();

    /**
     * The page type is sent as the page_type query parameter.
     */
    @GET("component/index?")
    Single<HomeEntity> getMeanList(@Query("page_type") String pageType);

    @GET("component/swipe")
    Single<HomeBannerEntity> getMeanBanner(@Query("id") String id);

    @GET("component/category_list")
    Single<CreateListEntity> getMeanCreateList(@Query("id") String id);

    @GET("category/introduction")
    Single<DetailsEntity> getDetails(@Query("id") String id);

    /**
     * The id is sent as a query parameter, and the reply parses into ShortcutEntity, whose item
     * lists the release adapters display.
     */
    @GET("component/shortcut")
    Single<ShortcutEntity> getShortcut(@Query("id") String id);

    @GET("category/search")
    Single<CategorySearchEntity> onCategorySearch(@Query("keyword") String keyword);

    @GET("category/search_history")
    Single<SearchHistroyEntity> onCategorySearchHistory();

    @GET("demand/reason")
    Single<DemandCanlenEntity> MyDemandCanlen();
     //收藏分类项目
    @GET("category/favorite")
    Single<BasicResponse> onCollection(@Query("fav_type") String fav_type, @Query("fav_id") String fav_id);
    //发起需求
    @POST("demand/store")
    Single<BasicResponse> getSendDeamnd(@Body RequestBody requestBody);
    //个人资料
    @GET("user/info")
    Single<UserInfoDemandEntity> getUserInfo();

    /**
     * This method and getResetSendverfy both call auth/getcode with the same phone parameter, so
     * they send identical requests.
     */
    @GET("auth/getcode")
    Single<VerfyCodeEntity> getSendverfy(@Query("phone") String phone);

    @GET("auth/getcode")
    Single<VerfyCodeEntity> getResetSendverfy(@Query("phone") String phone);

    @POST("auth/reset")
    Single<BasicResponse> getResetPassword(@Body RequestBody requestBody);

    /**
     * Registration answers with only a BasicResponse, while both login calls below parse the reply
     * into UserInfoEntity.
     */
    @POST("auth/register")
    Single<BasicResponse> getUserInfoRegisterd(@Body RequestBody requestBody);
    @POST("auth/login")
    Single<UserInfoEntity> getUserInfoLogin(@Body RequestBody requestBody);

    @POST("auth/smslogin")
    Single<UserInfoEntity> getUserInfoSmsLogin(@Body RequestBody requestBody);

    /**
     * Login codes use their own path, separate from the auth/getcode requests above.
     */
    @GET("auth/logincode")
    Single<VerfyCodeEntity> getLoginSendverfy(@Query("phone") String phone);

    /**
     * Retrofit turns the int page and page_size values into query strings.
     */
    @GET("personal/favorite")
    Single<MyCollectionEntity> getConllection(@Query("page") int page, @Query("page_size") int page_size);
    /**
     * Only the page number is sent here, with no page_size parameter.
     */
    @GET("personal/footprint")
    Single<FootListEntity> getFootPrint(@Query("page") int page);

    /**
     * Removing one footprint is a GET with the id in the query string, not a POST with a body.
     */
    @GET("personal/footprint_destroy")
    Single<BasicResponse> getFootPrintDelete(@Query("id") String id);
    @GET("personal/footprint_empty")
    Single<BasicResponse> getFootPrintClean();
    @GET("personal/search_history_empty")
    Single<BasicResponse> getSearchListEmpty();
    @POST("upload/avatar")
    Single<UploadAvatarentity> UploadAvatar(@Body RequestBody requestBody);

    @POST("user/edit")
    Single<UpdateNickNameEntity> OnUpdateNickName(@Body RequestBody requestBody);

    /**
     * The page number and type string go out together as query parameters.
     */
    @GET("demand/list")
   Single<DemandListEntity> onDemandList(@Query("page") int page,@Query("type") String type);
    @GET("component/property")
    Single<MyServiceEntity> getUserInfoService();
    @GET("radar/company")
    Single<CompanyEntity> getUserCompany();
    @GET("demand/index")
    Single<MyDemandListEntity> myDemandList();

    @GET("demand/show")
    Single<DemandDetailsLogEntity> getDemandDetails(@Query("id") String id);
    @GET("demand/attachment")
    Single<DemandDetaiAnnexEntity> getDemandAnnex(@Query("id") String id);

    @GET("component/demand")
    Single<DemandEntity> getDemand(@Query("id") String id);

    @POST("demand/confirm")
    Single<BasicResponse> getDemandConfrim(@Body RequestBody requestBody);
    /**
     * Requests a verification code through the demand path instead of the auth paths.
     */
    @GET("demand/verifycode")
    Single<BasicResponse> getDemandverfy(@Query("phone") String phone);
    /**
     * Retrofit uses this declared Content-Type header in place of the passed body's own media
     * type, so the body is sent as application/json.
     */
    @Headers("Content-Type: application/json")
    @POST("demand/close")
    Single<DemandCanlenEntity> onCloseDemand(@Body RequestBody requestBody);


}
