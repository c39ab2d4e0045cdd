/*
 * Exercises WebHelper against the stub server reached through `server`. Each test signs in with a
 * test phone and issues requests through WebHelper's callback methods, using `call` to wait for
 * the answer. It then checks both the mapped models and the server's own state afterwards.
 * Callbacks report a ResultType with either a value or an ErrorRespondModel, so failures are
 * checked through that model's message and error codes. Other tests cover the HTTP client's log, a
 * stopped server, a cleared stored login, and the refresh timer that writes a new login into
 * SettingsHelper.
 */
package com.valtalia.app.helpers

import com.valtalia.app.AppTestBase
import com.valtalia.app.R
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.models.ErrorRespondModel
import com.valtalia.app.models.OrderStatusModel
import com.valtalia.app.models.UserStatusModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import org.junit.Test
import stubserver.State
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

class WebHelperTest : AppTestBase() {

    /** Calls one WebHelper method and waits for its callback on the main thread. */
    private fun <T> call(request: ((WebHelper.ResultType, T?, ErrorRespondModel?) -> Unit) -> Unit): Triple<WebHelper.ResultType, T?, ErrorRespondModel?> {
        // The callback only records the triple; waitUntil polls until it has been set, so the
        // answer is read only after WebHelper has called back.
        var answer: Triple<WebHelper.ResultType, T?, ErrorRespondModel?>? = null
        // `request` gets this lambda as its callback; for a method reference such as
        // WebHelper.shared::getStatus the lambda becomes that method's only argument.
        request { type, value, error -> answer = Triple(type, value, error) }
        waitUntil { answer != null }
        return answer!!
    }

    @Test
    fun answersMapIntoModelsAndRuleErrorsCarryTheServersMessageAndCode() {
        // The asserts below rely on this phone's user being the one the stub server has delivering
        // order 1006 from darkstore 2.
        signIn("+48500000003")

        val (statusType, status, _) = call(WebHelper.shared::getStatus)
        assertEquals(WebHelper.ResultType.success, statusType)
        assertEquals(UserStatusModel.delivering, status!!.status)
        assertEquals(2, status.darkstoreID)
        assertEquals(1006, status.currentOrderID)

        // getOrder takes the id before the callback, so a lambda is passed here instead of a
        // method reference.
        val (orderType, order, _) = call { WebHelper.shared.getOrder(1006, it) }
        assertEquals(WebHelper.ResultType.success, orderType)
        assertEquals(OrderStatusModel.courierTracking, order!!.status)
        assertEquals(true, order.verifyAge)
        assertEquals(501L, order.customer!!.id)
        assertEquals(2, order.items!!.size)

        // Accepting an order already on its way breaks a rule: the callback gets the server's words.
        val (acceptType, accepted, error) = call { WebHelper.shared.acceptOrder(1006, it) }
        assertEquals(WebHelper.ResultType.error, acceptType)
        assertNull(accepted)
        assertEquals("Order 1006 is CourierTracking, not PaymentComplete", error!!.message)
        assertEquals("wrongstatus", error.errors[0].code)
        // The refused accept leaves the server's copy of the order in the status it already had.
        assertEquals(State.COURIER_TRACKING, server.state().order(1006).status)
    }

    @Test
    fun bodiesStayOutOfTheLogOfAReleaseBuild() {
        // The list is locked on both sides because log records can be published from the client's
        // network threads while the test thread reads the list.
        val logged = ArrayList<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(logged) { logged.add(record.message) } }
            override fun flush() {}
            override fun close() {}
        }
        // OkHttp's platform logging on the JVM writes to the java.util.logging logger named after
        // OkHttpClient. Removing the handler in `finally` keeps it off later tests even if sign-in
        // throws.
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        log.addHandler(handler)
        try { signIn("+48500000001") } finally { log.removeHandler(handler) }
        // The token returned by sign-in is the body text searched for, and no logged message may
        // contain it.
        val token = SettingsHelper.settings.loginRespondModel!!.token
        synchronized(logged) { assertTrue(logged.none { it.contains(token) }) }
    }

    @Test
    fun aStackCanBeDeleted() {
        signIn("+48500000002")
        // stackDelete is called straight on the api object with the stored auth header, not
        // through a callback wrapper. execute() runs it on the test thread, and body() carries the
        // parsed answer.
        val answer = WebHelper.shared.api.stackDelete("en", WebHelper.shared.headerAuth, 1, HashMap()).execute()
        assertTrue(answer.body()!!.success)
        assertTrue(server.state().stack(1).isEmpty())
    }

    @Test
    fun noServerGivesAnError() {
        // With the server stopped no answer arrives, so the error message is the app's own
        // no_connection_to_server string and not one sent by a server.
        server.stop()
        val (type, status, error) = call(WebHelper.shared::getStatus)
        assertEquals(WebHelper.ResultType.error, type)
        assertNull(status)
        assertEquals(ValtaliaApplication.instance.getString(R.string.no_connection_to_server), error!!.message)
    }

    @Test
    fun userCallsNeedTheStoredLoginAndSignInCallsDoNot() {
        signIn("+48500000001")
        // Clearing the stored login leaves the request without a valid login, and the server
        // answers with the unauthorized code checked below.
        SettingsHelper.settings.loginRespondModel = null

        val (type, _, error) = call(WebHelper.shared::getStatus)
        assertEquals(WebHelper.ResultType.error, type)
        assertEquals("unauthorized", error!!.errors[0].code)

        // phoneCode and loginWithCode succeed with no stored login. The type argument Any is given
        // only because phoneCode's value is never looked at.
        assertEquals(WebHelper.ResultType.success, call<Any> { WebHelper.shared.phoneCode("+48500000001", it) }.first)
        // lastSmsCode reads the code the stub server issued for this phone, so the login completes
        // as a real user's would.
        val (loginType, login, _) = call { WebHelper.shared.loginWithCode(server.lastSmsCode("+48500000001"), "+48500000001", it) }
        assertEquals(WebHelper.ResultType.success, loginType)
        assertNotNull(server.state().session(login!!.token))
    }

    @Test
    fun sessionRefreshStoresTheNewLogin() {
        signIn("+48500000002")
        val old = SettingsHelper.settings.loginRespondModel!!

        // The test then waits until the stored token differs from the one signed in with, which
        // shows the timer's refresh has run and been stored.
        WebHelper.shared.startSessionRefreshTimer(1)
        waitUntil { SettingsHelper.settings.loginRespondModel?.token != old.token }

        val fresh = SettingsHelper.settings.loginRespondModel!!
        // Both tokens change, and on the server the new access token still belongs to user 2, the
        // one this phone signed in as.
        assertNotEquals(old.refreshToken, fresh.refreshToken)
        assertEquals(2L, server.state().session(fresh.token).userId)
        // Saved, so a restart finds it.
        assertEquals(fresh.token, SettingsHelper.getBaseSettings().loginRespondModel!!.token)
        // A status call made after the refresh succeeds, so requests now carry the refreshed
        // login.
        assertEquals(WebHelper.ResultType.success, call(WebHelper.shared::getStatus).first)
    }
}
