/*
 * Wraps each server endpoint in one method that builds the request arguments, hands the resulting
 * Call to send and passes the callback on. send sorts every outcome into success, server error or
 * no answer, and reports whether the server was reached to NetworkUtil. The stored login in
 * SettingsHelper is shared state: headerAuth reads its token on each call, and the session refresh
 * timer replaces it. Most endpoints take the device language and the auth header as their first
 * two arguments.
 */
package com.valtalia.app.helpers

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.valtalia.app.R
import com.valtalia.app.utils.NetworkUtil
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.models.AppVersionModel
import com.valtalia.app.models.CourierOrderModel
import com.valtalia.app.models.DarkstoreModel
import com.valtalia.app.models.DarkstorePickingZoneModel
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.models.RegistrationModel
import com.valtalia.app.models.StatisticModel
import com.valtalia.app.models.UserStatusModel
import com.valtalia.app.models.api.LoginRespondModel
import com.valtalia.app.models.api.ResponseGetOrdersModel
import com.valtalia.app.models.api.ResponseStatusModel
import com.valtalia.app.models.api.ResponseWrapperModel

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.schedule

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every call is enqueued and its callback is posted to the main thread. A failed answer carries
 * the server's errors; no answer at all carries only a message.
 */
class WebHelper : WebHelperBase() {
    /**
     * Callers go through this one instance, so the refresh timer one caller starts is the one
     * another caller stops.
     */
    companion object {
        val shared = WebHelper()
    }

    /**
     * Callers compare against success; every other outcome arrives as error with an
     * ErrorRespondModel.
     */
    enum class ResultType { success, error }

    /**
     * Every callback is posted through this handler, so callers always get it on the main looper,
     * whichever thread the Call reports on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one pending refresh, because startSessionRefreshTimer cancels the previous
     * timer first.
     */
    private var sessionRefreshTimer: Timer? = null

    // Read by the client interceptor on every request.
    val headerAuth: String
        get() = SettingsHelper.settings.loginRespondModel?.token?.let { "Bearer $it" } ?: ""

    /**
     * Only the language code of the default locale is sent: a locale of de_DE gives "de".
     */
    private val language: String
        get() = Locale.getDefault().language

    /**
     * T is the payload inside the wrapper. It is handed to the callback only on success; otherwise
     * the callback gets null and an error.
     */
    private fun <T> send(call: Call<ResponseWrapperModel<T>>, callback: (ResultType, T?, ErrorRespondModel?) -> Unit) {
        call.enqueue(object : Callback<ResponseWrapperModel<T>> {
            override fun onResponse(call: Call<ResponseWrapperModel<T>>, response: Response<ResponseWrapperModel<T>>) {
                // body() is null for a non-2xx response or an empty body.
                val body = response.body()
                // An HTTP error may still carry the wrapper with the server's errors.
                val wrapper: ResponseWrapperModel<*>? = body ?: try {
                    // string() reads the error body once. A read or parse failure yields null,
                    // which sends the call down the no-answer path.
                    response.errorBody()?.string()?.let { JsonHelper.fromJson<ResponseWrapperModel<Any>>(it) }
                } catch (e: Exception) {
                    null
                }
                // Any wrapper, even an error one, proves the server answered, so the
                // failed-attempt count is reset.
                if (wrapper != null) {
                    NetworkUtil.onRequestAnswered()
                }
                // All three conditions are needed. A 2xx reply whose wrapper has success false
                // reaches the next branch, with body as the wrapper.
                if (response.isSuccessful && body != null && body.success) {
                    mainHandler.post { callback(ResultType.success, body.response, null) }
                } else if (wrapper != null) {
                    val error = ErrorRespondModel()
                    error.errors = wrapper.errors
                    // The message is trimmed, so an errorString padded with spaces or newlines
                    // shows without them.
                    error.message = wrapper.errorString.trim()
                    mainHandler.post { callback(ResultType.error, null, error) }
                } else {
                    // A reply with no readable wrapper, such as an error page that is not JSON,
                    // counts as a failed request just like a lost connection.
                    noAnswer(callback)
                }
            }

            // Covers network errors, timeouts and bodies that could not be converted.
            override fun onFailure(call: Call<ResponseWrapperModel<T>>, t: Throwable) {
                noAnswer(callback)
            }
        })
    }

    /**
     * Counts a failure in NetworkUtil and gives the caller the generic no-connection text from the
     * string resources.
     */
    private fun <T> noAnswer(callback: (ResultType, T?, ErrorRespondModel?) -> Unit) {
        NetworkUtil.onRequestFailed()
        val error = ErrorRespondModel.genErrorResponse(ValtaliaApplication.instance.getString(R.string.no_connection_to_server))
        mainHandler.post { callback(ResultType.error, null, error) }
    }

    /**
     * Logs in again with the refresh token after the given seconds, stores the new login and
     * schedules the next refresh the same way the callers do (25 before expiry, if above 10).
     */
    fun startSessionRefreshTimer(seconds: Long) {
        // Cancelling first keeps a second call from leaving two timers running.
        stopSessionRefreshTimer()
        // A daemon timer does not keep the process alive. Its task runs on the timer thread, but
        // login is enqueued, and its callback is posted to the main thread like every other.
        sessionRefreshTimer = Timer(true).apply {
            // seconds is converted to milliseconds: 300 schedules the refresh 300000 ms later.
            schedule(seconds * 1000) {
                // Without a stored refresh token nothing is sent and no further refresh is
                // scheduled.
                SettingsHelper.settings.loginRespondModel?.refreshToken?.let {
                    login(it) { resultType, model, _ ->
                        if (resultType == ResultType.success) {
                            // The new login replaces the old one, so headerAuth uses the new token
                            // from the next request on.
                            SettingsHelper.settings.loginRespondModel = model
                            SettingsHelper.saveSettings()
                            // With expires 3600 the next refresh comes after 3575 s. With expires
                            // 30, diff is 5 and no timer is set. A failed refresh schedules
                            // nothing either.
                            model?.expires?.minus(25)?.let { diff ->
                                if (diff > 10) {
                                    startSessionRefreshTimer(diff)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun stopSessionRefreshTimer() {
        // Cancels a refresh that has not started. A login already sent still completes.
        sessionRefreshTimer?.cancel()
        sessionRefreshTimer = null
    }

    // User
    fun phoneCode(phone: String, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.phoneCode(hashMapOf("phone" to phone)), callback)

    /**
     * Sent without language or auth header; the refresh token alone identifies the session.
     */
    fun login(refreshToken: String, callback: (ResultType, LoginRespondModel?, ErrorRespondModel?) -> Unit) =
        send(api.loginWithRefreshToken(hashMapOf("refreshToken" to refreshToken)), callback)

    /**
     * The arguments come code first, then phone, while the request map has them the other way
     * round.
     */
    fun loginWithCode(code: String, phone: String, callback: (ResultType, LoginRespondModel?, ErrorRespondModel?) -> Unit) =
        send(api.login(hashMapOf("phone" to phone, "code" to code)), callback)

    /**
     * Before any login, headerAuth is an empty string and is sent as such.
     */
    fun registrationCode(phone: String, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.registrationCode(language, headerAuth, hashMapOf("phone" to phone)), callback)

    /**
     * All six fields of the registration model are sent as one map.
     */
    fun register(model: RegistrationModel, callback: (ResultType, LoginRespondModel?, ErrorRespondModel?) -> Unit) =
        send(api.register(language, headerAuth, hashMapOf(
            "phone" to model.phone,
            "code" to model.code,
            "consent" to model.consent,
            "email" to model.email,
            "lastName" to model.lastName,
            "firstName" to model.firstName
        )), callback)

    /**
     * The app id stored in settings identifies the device for an anonymous login.
     */
    fun anonymous(callback: (ResultType, LoginRespondModel?, ErrorRespondModel?) -> Unit) =
        send(api.anonymous(hashMapOf("appId" to SettingsHelper.settings.appId)), callback)

    fun resetPassword(email: String, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.resetPassword(Uri.encode(email)), callback)

    /**
     * The package name tells the server which app's supported versions to return.
     */
    fun getSupportedVersions(callback: (ResultType, ArrayList<AppVersionModel>?, ErrorRespondModel?) -> Unit) =
        send(api.getSupportedVersions(language, ValtaliaApplication.instance.packageName), callback)

    /**
     * Delivers the push token under the key "token".
     */
    fun deliverPushToken(token: String, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.deliverPushToken(language, headerAuth, hashMapOf("token" to token)), callback)

    // Courier
    fun getStatus(callback: (ResultType, ResponseStatusModel?, ErrorRespondModel?) -> Unit) =
        send(api.getStatus(language, headerAuth), callback)

    /**
     * The status goes as status.value, together with an empty map.
     */
    fun updateStatus(status: UserStatusModel, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.updateStatus(language, headerAuth, status.value, HashMap()), callback)

    /**
     * LocationMonitoringService calls this on each fix with a callback that does nothing, yet send
     * still reports each failure or answer to NetworkUtil.
     */
    fun sendLocation(latitude: Double, longitude: Double, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.sendLocation("application/json", language, headerAuth, hashMapOf("latitude" to latitude, "longitude" to longitude)), callback)

    /**
     * Statistic for the current user, identified by the auth header.
     */
    fun getStatistic(callback: (ResultType, StatisticModel?, ErrorRespondModel?) -> Unit) =
        send(api.getStatistic(language, headerAuth), callback)

    /**
     * Monthly counterpart, returning the same model type.
     */
    fun getStatisticMonthly(callback: (ResultType, StatisticModel?, ErrorRespondModel?) -> Unit) =
        send(api.getStatisticMonthly(language, headerAuth), callback)

    /**
     * customerId is a Long here, while order and darkstore ids are Ints.
     */
    fun requestCall(customerId: Long, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.requestCall("application/json", language, headerAuth, hashMapOf("customerId" to customerId)), callback)

    // Darkstores
    fun getDarkstores(callback: (ResultType, ArrayList<DarkstoreModel>?, ErrorRespondModel?) -> Unit) =
        send(api.getDarkstores(language, headerAuth), callback)

    /**
     * Fetches one darkstore by its id.
     */
    fun getDarkstoreById(darkstoreId: Int, callback: (ResultType, DarkstoreModel?, ErrorRespondModel?) -> Unit) =
        send(api.getDarkstoreById(language, headerAuth, darkstoreId), callback)

    /**
     * Pickers move through the picker route, everyone else through the courier route.
     */
    fun changeDarkstore(darkstoreId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) {
        // The stored user id is narrowed with toInt; with no login stored, 0 is sent.
        val userId = SettingsHelper.settings.loginRespondModel?.user?.id?.toInt() ?: 0
        // Both routes get the same arguments; only the endpoint differs.
        if (SettingsHelper.isUserPickerDarkstoreChange) {
            send(api.changeDarkstorePicker(language, headerAuth, userId, darkstoreId, HashMap()), callback)
        } else {
            send(api.changeDarkstoreCourier(language, headerAuth, userId, darkstoreId, HashMap()), callback)
        }
    }

    /**
     * Zones of the given darkstore, as used by pickOrder.
     */
    fun getPickingZones(darkstoreId: Int, callback: (ResultType, ArrayList<DarkstorePickingZoneModel>?, ErrorRespondModel?) -> Unit) =
        send(api.getPickingZones(language, headerAuth, darkstoreId), callback)

    // Orders
    fun getNewOrders(darkstoreId: Int, showAll: String, callback: (ResultType, ResponseGetOrdersModel?, ErrorRespondModel?) -> Unit) =
        send(api.getOrders(language, headerAuth, darkstoreId, showAll), callback)

    /**
     * Orders the current user is delivering, with no darkstore filter.
     */
    fun getActiveOrdersDelivery(callback: (ResultType, ArrayList<CourierOrderModel>?, ErrorRespondModel?) -> Unit) =
        send(api.getActiveOrdersForDelivery(language, headerAuth), callback)

    /**
     * Fetches one order by its id.
     */
    fun getOrder(orderId: Int, callback: (ResultType, CourierOrderModel?, ErrorRespondModel?) -> Unit) =
        send(api.getOrder(language, headerAuth, orderId), callback)

    /**
     * page and pageSize are passed to the server unchanged.
     */
    fun getOrdersHistory(userId: Int, page: Int, pageSize: Int, callback: (ResultType, ResponseGetOrdersModel?, ErrorRespondModel?) -> Unit) =
        send(api.getOrdersHistory(language, headerAuth, userId, page, pageSize), callback)

    /**
     * Accepts the order for the current user.
     */
    fun acceptOrder(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.acceptOrder(language, headerAuth, orderId), callback)

    /**
     * Completes picking without a zone, unlike pickOrder.
     */
    fun pickOrderSimple(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.setPickingCompleteSimple(language, headerAuth, orderId), callback)

    /**
     * Completes picking for the given zone of the order.
     */
    fun pickOrder(orderId: Int, pickingZoneId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.setPickingComplete(language, headerAuth, orderId, pickingZoneId), callback)

    /**
     * Starts delivery of a picked order.
     */
    fun orderBeginDelivery(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.deliverOrder(language, headerAuth, orderId), callback)

    /**
     * Sent with an empty map, as are completeOrder and atDarkstore.
     */
    fun orderAtLocation(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.atLocationOrder(language, headerAuth, orderId, HashMap()), callback)

    /**
     * isAbove18 carries the courier's answer for this order.
     */
    fun ageVerification(orderId: Int, isAbove18: Boolean, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.ageVerification(language, headerAuth, orderId, isAbove18), callback)

    /**
     * Asks for the order to be returned.
     */
    fun requestReturn(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.requestReturn(language, headerAuth, orderId), callback)

    /**
     * Marks the order delivered.
     */
    fun completeOrder(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.completeOrder(language, headerAuth, orderId, HashMap()), callback)

    /**
     * Reports being at the darkstore for this order.
     */
    fun atDarkstore(orderId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.atDarkstore(language, headerAuth, orderId, HashMap()), callback)

    /**
     * The caller's map is sent as is; no keys are added.
     */
    fun addAddressComment(addressId: Int, request: HashMap<String, String>, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.addAddressComment(language, headerAuth, addressId, request), callback)

    // Stacks
    fun stackOrders(stackId: Int, callback: (ResultType, ArrayList<CourierOrderModel>?, ErrorRespondModel?) -> Unit) =
        send(api.stackOrders(language, headerAuth, stackId), callback)

    /**
     * Starts delivery of the whole stack.
     */
    fun deliverStack(stackId: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.stackDelivery(language, headerAuth, stackId, HashMap()), callback)

    /**
     * position is passed unchanged for the given order in the stack.
     */
    fun setOrderPos(stackId: Int, orderId: Int, position: Int, callback: (ResultType, Any?, ErrorRespondModel?) -> Unit) =
        send(api.setOrderPos(language, headerAuth, stackId, orderId, position), callback)
}
