/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method turns its annotated
 * arguments into path segments, query parameters, headers and a Gson-encoded JSON body, and
 * returns an unsent Call that does nothing until execute or enqueue. WebHelperBase.initService
 * builds the implementation with retrofit.create and stores it in api, so relative paths resolve
 * against whichever base URL was chosen at that moment. Every request then passes the client's
 * interceptor, which adds a User-Agent and swaps in WebHelper.shared.headerAuth as Authorization
 * unless the URL contains an entry of Constants.nonAuthUrls. Most methods also send a Language
 * header and wrap their result in ResponseWrapperModel.
 */
package com.valtalia.app.helpers

import com.valtalia.app.models.AppVersionModel
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.DarkstoreModel
import com.valtalia.app.models.DarkstorePickingZoneModel
import com.valtalia.app.models.StatisticModel
import com.valtalia.app.models.api.GoogleMapsRoutesModel
import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.models.api.ResponseGetOrdersModel
import com.valtalia.app.models.api.ResponseStatusModel
import com.valtalia.app.models.api.ResponseWrapperModel

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Where the wrapper's type argument is Any, Gson builds untyped values (maps, lists, strings,
 * booleans and doubles), so callers reading that data must cast it themselves.
 */
interface WebHelperAPI {
    // User
    @POST("/api/users-sms/code")
    fun phoneCode(
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Takes neither a Language nor an Authorization parameter, so the request carries only the
     * caller's body map plus whatever the interceptor adds.
     */
    @POST("/api/users/login")
    fun loginWithRefreshToken(
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<LoginRespondModel>>

    /**
     * Parses into the same LoginRespondModel as loginWithRefreshToken and anonymous, so a change
     * to that model affects all three.
     */
    @POST("/api/users-sms/login")
    fun login(
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<LoginRespondModel>>

    /**
     * For any URL not listed in Constants.nonAuthUrls, the interceptor removes this header
     * argument and adds WebHelper.shared.headerAuth instead. The value passed here, and in every
     * later method, reaches the server only for listed paths.
     */
    @POST("/api/users/code")
    fun registrationCode(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * The body values are Any rather than String, so Gson writes each with its own JSON type; for
     * example, 3 stays a number instead of becoming "3".
     */
    @POST("/api/users/register")
    fun register(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<LoginRespondModel>>

    /**
     * Body-only request like login, returning the same LoginRespondModel.
     */
    @POST("/api/users/anonymous")
    fun anonymous(
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<LoginRespondModel>>

    /**
     * With encoded = true Retrofit inserts email without percent-encoding. The caller must pass an
     * already-encoded value, because a raw '/' or '?' would change the path or start a query.
     */
    @POST("/api/users/passwordreset/{email}")
    fun resetPassword(
        @Path(value = "email", encoded = true) email: String
    ): Call<ResponseWrapperModel<Any>>

    /**
     * The profile comes back untyped, as described for Any results above.
     */
    @GET("/api/users/profile")
    fun getUserData(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ): Call<ResponseWrapperModel<Any>>

    // GoogleMaps
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    fun googleMapsRoute(
        @Header("X-Android-Package") androidPackage: String,
        @Header("X-Android-Cert") androidCert: String,
        @Query("origin") source: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String,
        @Query("key") key: String
    ): Call<GoogleMapsRoutesModel>

    // ApiMobile
    @GET("/api/mobileversion")
    fun getSupportedVersions(
        @Header("Language") localizationString: String,
        @Query("appCode") appCode: String
    ): Call<ResponseWrapperModel<ArrayList<AppVersionModel>>>

    // Courier
    @GET("/api/darkstores/")
    fun getDarkstores(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ): Call<ResponseWrapperModel<ArrayList<DarkstoreModel>>>

    /**
     * Int path values are written as plain digits; for example, darkstoreId 12 gives
     * /api/darkstores/byid/12. The encoded flag only matters for strings.
     */
    @GET("/api/darkstores/byid/{darkstoreId}")
    fun getDarkstoreById(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "darkstoreId", encoded = true) darkstoreId: Int
    ): Call<ResponseWrapperModel<DarkstoreModel>>

    /**
     * The trailing slash is kept literally, giving /api/darkstores/12/pickingzones/ for id 12.
     */
    @GET("/api/darkstores/{darkstoreId}/pickingzones/")
    fun getPickingZones(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "darkstoreId", encoded = true) darkstoreId: Int
    ): Call<ResponseWrapperModel<ArrayList<DarkstorePickingZoneModel>>>

    /**
     * Same request shape as getStatisticMonthly; only the path differs, and both parse into
     * StatisticModel.
     */
    @GET("/api/couriers/weeklystatistics")
    fun getStatistic(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ):  Call<ResponseWrapperModel<StatisticModel>>

    /**
     * Shares StatisticModel with getStatistic.
     */
    @GET("/api/couriers/monthlystatistics")
    fun getStatisticMonthly(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ):  Call<ResponseWrapperModel<StatisticModel>>

    /**
     * Reads back the courier status that updateStatus sets by number.
     */
    @GET("/api/couriers/status")
    fun getStatus(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ): Call<ResponseWrapperModel<ResponseStatusModel>>

    /**
     * The list is parsed straight into CourierOrderModel, unlike getOrdersForDelivery, whose data
     * is untyped.
     */
    @GET("/api/orders/active/light")
    fun getActiveOrdersForDelivery(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ): Call<ResponseWrapperModel<ArrayList<CourierOrderModel>>>

    /**
     * showAll is sent verbatim as a query value; for example, "true" with id 12 gives
     * /api/orders/darkstore/12/available/light?showAll=true. The result uses
     * ResponseGetOrdersModel, the same type as getOrdersHistory.
     */
    @GET("/api/orders/darkstore/{darkstoreId}/available/light")
    fun getOrders(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "darkstoreId", encoded = true) darkstoreId: Int,
        @Query("showAll") showAll: String
    ): Call<ResponseWrapperModel<ResponseGetOrdersModel>>

    /**
     * Same path root as getOrders without the available/light suffix, and its data is untyped.
     */
    @GET("/api/orders/darkstore/{darkstoreId}/")
    fun getDarkstoreOrders(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "darkstoreId", encoded = true) darkstoreId: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Returns untyped data, so callers must cast.
     */
    @GET("/api/orders/fordelivery")
    fun getOrdersForDelivery(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Fetches one order into the same CourierOrderModel used by the list calls; for example,
     * orderId 42 gives /api/orders/42.
     */
    @GET("/api/orders/{orderId}")
    fun getOrder(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int
    ): Call<ResponseWrapperModel<CourierOrderModel>>

    @POST("/api/orders/{orderId}/accept")
    fun acceptOrder(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * The body map's keys and values are chosen entirely by the caller.
     */
    @POST("/api/orders/{orderId}/atlocation")
    fun atLocationOrder(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * A Boolean path value becomes its text, so true for order 42 gives
     * /api/orders/42/ageverification/true.
     */
    @POST("/api/orders/{orderId}/ageverification/{isAbove18}")
    fun ageVerification(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int,
        @Path(value = "isAbove18", encoded = true) isAbove18: Boolean
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Order 42 and zone 3 give /api/orders/42/pickingcompleted/3. setPickingCompleteSimple posts
     * the same prefix ending in a bare slash.
     */
    @POST("/api/orders/{orderId}/pickingcompleted/{pickingZoneId}")
    fun setPickingComplete(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int,
        @Path(value = "pickingZoneId", encoded = true) pickingZoneId: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Same action as setPickingComplete, but with no zone segment.
     */
    @POST("/api/orders/{orderId}/pickingcompleted/")
    fun setPickingCompleteSimple(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Another body-less POST on the order id.
     */
    @POST("/api/orders/{orderId}/deliver")
    fun deliverOrder(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Carries a caller-built map; atDarkstore sends its own map the same way.
     */
    @POST("/api/orders/{orderId}/complete")
    fun completeOrder(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Posts to the courierreturn action, keyed by order id, with a caller-built map body.
     */
    @POST("/api/orders/{orderId}/courierreturn")
    fun atDarkstore(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Unlike the other order actions this is a GET, so it sends no body.
     */
    @GET("/api/orders/{orderId}/requestreturn")
    fun requestReturn(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "orderId", encoded = true) orderId: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Keyed by address id rather than order id, with a string-only body map.
     */
    @POST("/api/addresses/{addressId}/setcouriercomment")
    fun addAddressComment(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "addressId", encoded = true) addressId: Int,
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * All three numbers go into the path; userId 7, page 2 and pageSize 20 give
     * /api/orders/courier/7/2/20.
     */
    @GET("/api/orders/courier/{userId}/{page}/{pageSize}")
    fun getOrdersHistory(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "userId", encoded = true) userId: Int,
        @Path(value = "page", encoded = true) page: Int,
        @Path(value = "pageSize", encoded = true) pageSize: Int
    ): Call<ResponseWrapperModel<ResponseGetOrdersModel>>

    /**
     * The status number becomes a path segment; for example, 2 gives /api/couriers/status/2, and
     * getStatus reads the value back.
     */
    @POST("/api/couriers/status/{status}")
    fun updateStatus(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "status", encoded = true) status: Int,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Retrofit uses a Content-Type header parameter as the media type of the request body, so the
     * caller's value replaces the JSON type the Gson converter would set.
     */
    @POST("/api/couriers/alive")
    fun sendLocation(
        @Header("Content-Type") contentType: String,
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The two forms give the same URL only when the base URL has no path.
     */
    @POST("api/couriers/{userId}/darkstore/{darkstoreId}")
    fun changeDarkstoreCourier(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "userId", encoded = true) userId: Int,
        @Path(value = "darkstoreId", encoded = true) darkstoreId: Int,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Same relative-path resolution as changeDarkstoreCourier, with an extra picker segment.
     */
    @POST("api/couriers/picker/{userId}/darkstore/{darkstoreId}")
    fun changeDarkstorePicker(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "userId", encoded = true) userId: Int,
        @Path(value = "darkstoreId", encoded = true) darkstoreId: Int,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    // VoIP
    @POST("/api/voip/call")
    fun requestCall(
        @Header("Content-Type") contentType: String,
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Body request: HashMap<String, Any>
    ): Call<ResponseWrapperModel<Any>>

    // PUSH
    @POST("/api/push/")
    fun deliverPushToken(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<Any>>

    // Stacking
    @GET("/api/stacks/{stackId}/status")
    fun stackOrders(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "stackId", encoded = true) stackId: Int
    ): Call<ResponseWrapperModel<ArrayList<CourierOrderModel>>>

    /**
     * The body is a bare Int, which Gson writes as a JSON number such as 42, not as an object.
     */
    @POST("/api/stacks/{stackId}/add")
    fun stackAdd(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "stackId", encoded = true) stackId: Int,
        @Body request: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Same bare-number body as stackAdd.
     */
    @POST("/api/stacks/{stackId}/remove")
    fun stackRemove(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "stackId", encoded = true) stackId: Int,
        @Body request: Int
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Sends a string-only map as the body.
     */
    @POST("/api/stacks/{stackId}/deliverstack")
    fun stackDelivery(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "stackId", encoded = true) stackId: Int,
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody = true is needed to send the map with a DELETE.
     */
    @HTTP(method = "DELETE", path = "/api/stacks/{stackId}", hasBody = true)
    fun stackDelete(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "stackId", encoded = true) stackId: Int,
        @Body request: HashMap<String, String>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * The list is written as a JSON array, for example [41,42]; no stack id is in the path because
     * the stack is being created.
     */
    @POST("/api/stacks/create")
    fun stackCreate(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Body request: ArrayList<Int>
    ): Call<ResponseWrapperModel<Any>>

    /**
     * All values go in the path with no body; stack 5, order 42 and position 1 give
     * /api/stacks/5/42/1.
     */
    @POST("/api/stacks/{stackId}/{orderId}/{position}")
    fun setOrderPos(
        @Header("Language") localizationString: String,
        @Header("Authorization") header: String,
        @Path(value = "stackId", encoded = true) stackId: Int,
        @Path(value = "orderId", encoded = true) orderId: Int,
        @Path(value = "position", encoded = true) position: Int
    ): Call<ResponseWrapperModel<Any>>
}
