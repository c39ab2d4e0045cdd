/*
 * Keeps one process-wide SettingsModel in memory, persisted as JSON under the "settings" key of a
 * private SharedPreferences file, and derives login and role flags from it. initSettings must run
 * before getBaseSettings is called directly, because getBaseSettings dereferences mContext with
 * !!; saveSettings sets the context itself. Each save writes synchronously and then reloads, so
 * settings is replaced by a freshly parsed object and references held to the old one stop
 * reflecting later changes.
 */
package com.valtalia.app.helpers

import android.content.Context
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.constants.Constants
import com.valtalia.app.models.SettingsModel
import java.util.UUID

class SettingsHelper {
    companion object {
        private val KEY = Constants.SETTINGS_KEY;
        private var mContext: Context? = null;

        var settings: SettingsModel = SettingsModel();

        fun initSettings() {

            mContext = ValtaliaApplication.instance;

            settings = getBaseSettings();

            // An empty appId gets a random UUID that is persisted at once, so the same id is read
            // back on later launches.
            if (settings.appId == "") {
                settings.appId = UUID.randomUUID().toString();
                saveSettings();
            }

        }

        fun saveSettings() {
            if (settings == null) {
                settings = SettingsModel();
            }
            mContext = ValtaliaApplication.instance;
            val editor = mContext!!.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
            editor.putString("settings", JsonHelper.toJson<SettingsModel>(settings))
            // commit writes synchronously, so the reload on the next line reads back the data just
            // stored.
            editor.commit();
            settings = getBaseSettings();
        }

        fun getBaseSettings(): SettingsModel {
            val preferences = mContext!!.getSharedPreferences(KEY, Context.MODE_PRIVATE)

            try {
                // A missing entry reads as "{}"; a parse exception resets settings to a new
                // SettingsModel instead of failing.
                var settingsString = preferences.getString("settings", "{}");
                if (settingsString != null) {
                    var storedSettings = JsonHelper.fromJson<SettingsModel>(settingsString);
                    // Gson can return null, e.g. for an empty stored string; the in-memory
                    // settings then stay unchanged.
                    if (storedSettings != null) {
                        this.settings = storedSettings;
                    }
                }
            } catch (e: Exception) {
                this.settings = SettingsModel();
            }

            return this.settings;
        }

        /**
         * Unlike the properties below, this is a plain stored flag.
         */
        var versionIsNotSupported: Boolean = false;

        /**
         * Assigning to this or any getter-backed property below stores into a backing field its
         * getter never reads. Here the location counts as stale once more than 20 000 ms have
         * passed: an update at 1 000 000 is stale from 1 020 001 on.
         */
        var isLocationNotFresh: Boolean = false
            get() {
                return settings.lastLocationUpdate + 20 * 1000 < System.currentTimeMillis()
            }

        var isLoggedIn: Boolean = false
            get() {

                if (settings.loggedAsAnonymous) {
                    return false;
                }

                val loginRespondModel = settings.loginRespondModel
                // Anonymous login wins over any stored tokens; otherwise both token and refresh
                // token must be non-empty.
                return loginRespondModel != null && loginRespondModel.token.isNotEmpty() && loginRespondModel.refreshToken.isNotEmpty();
            }


        var isAddressVisibleOverall: Boolean = false
            get() {
                return isAddressVisibleToCourier || isUserPicker
            }

        var isAddressVisibleToCourier: Boolean = false
            get() {
                return settings.currentDarkstoreModel?.isAddressVisible ?: false;
            }

        var canLoginWithRefreshToken: Boolean = false
            get() = settings.loginRespondModel?.refreshToken?.isNotEmpty() ?: false

        var isSplitUserMode: Boolean = false
            get() = settings.currentStatusModel?.courierSplitEnabled ?: false;

        var isSplitDarkstoreMode: Boolean = false
            get() = settings.currentStatusModel?.courierSplitEnabled ?: false;


        var isUserPicker: Boolean = false
            get() {
                var roles = settings.loginRespondModel?.user?.roles
                // A picker counts only while both split flags are on.
                return roles != null && isSplitUserMode && isSplitDarkstoreMode && roles.contains("picker");
            }


        var isUserPickerDarkstoreChange: Boolean = false
            get() {
                var roles = settings.loginRespondModel?.user?.roles
                // Any picker role counts here, whatever the split mode.
                return roles?.contains("picker") == true;
            }

        var isUserSplitCourier: Boolean = false
            get() {
                var roles = settings.loginRespondModel?.user?.roles
                // In split mode, a user holding both roles is treated as a picker, not a courier.
                return roles != null && isSplitUserMode && isSplitDarkstoreMode && roles.contains("courier") && !roles.contains("picker");
            }

        var isUserPickerWithoutSplit: Boolean = false
            get() {
                var roles = settings.loginRespondModel?.user?.roles
                // A picker counts here only while the split flag is off.
                return roles != null && !isSplitDarkstoreMode && roles.contains("picker");
            }

        var isUserCourier: Boolean = false
            get() {
                var roles = settings.loginRespondModel?.user?.roles
                // A non-split courier may also hold the picker role.
                return roles != null && !isSplitUserMode && !isSplitDarkstoreMode && roles.contains("courier");
            }

        var isUserHasProperRights: Boolean = false
            get() {
                // isUserPickerWithoutSplit does not grant rights here.
                return isUserPicker || isUserCourier || isUserSplitCourier;
            }

        var isStackingEnabled: Boolean = false
            get() {
                // The field is numeric; null counts as 0, so any positive value enables stacking.
                return (settings.currentStatusModel?.orderStackingEnabled ?: 0) > 0;
            }

        var isEditingOrderingAllowed: Boolean = false
            get() = settings.currentDarkstoreModel?.darkstoreRuntimeSettigs?.isModifyStackSortOrderAllowed == true
    }
}
