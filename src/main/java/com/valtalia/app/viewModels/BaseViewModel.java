/*
 * Base screen model that finds the BaseActivity behind a Context, keeps it only weakly, and drives
 * that activity's loader from dataLoading. setActivity has to run first. Until it finds an
 * activity, or once the activity has been collected, errorRespond and hideKeyboard do nothing.
 * Subclasses post true or false to dataLoading, and the observer owned by the activity shows or
 * hides the loader.
 */
package com.valtalia.app.viewModels;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valtalia.app.acitivities.BaseActivity;
import com.valtalia.app.helpers.MessagesHelper;
import com.valtalia.app.utils.ProgressUtils;
import com.valtalia.app.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Written in Java so that Kotlin subclasses can use both the property form (activity, dataLoading)
 * and the getter form (getActivity(), getDataLoading()).
 */
public class BaseViewModel extends ViewModel {

    /**
     * Stays null until setActivity reaches a BaseActivity, so every reader checks both the
     * reference and get().
     */
    private WeakReference<BaseActivity> activity = null;
    /**
     * Only its observer from setActivity acts on it here; subclasses post to it around their
     * requests.
     */
    private final MutableLiveData<Boolean> dataLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>();

    /**
     * Keeps the activity weakly. The loader of the activity follows dataLoading, which is observed
     * with the activity as owner.
     */
    public void setActivity(Context context) {
        // Peels wrapper contexts, such as a themed wrapper around the activity, until a
        // BaseActivity turns up or the chain ends at a non-wrapper.
        while (!(context instanceof BaseActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An application context or other non-activity leaves activity null and adds no observer.
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) context;
        activity = new WeakReference<>(baseActivity);
        // The activity is the lifecycle owner, so LiveData drops this observer when the activity
        // is destroyed.
        dataLoading.observe(baseActivity, loading -> {
            BaseActivity currentActivity = activity != null ? activity.get() : null;
            if (currentActivity == null) {
                return;
            }
            // A null or false value hides the loader; only true shows it.
            if (Boolean.TRUE.equals(loading)) {
                ProgressUtils.INSTANCE.loading(currentActivity);
            } else {
                ProgressUtils.INSTANCE.hideLoading(currentActivity);
            }
        });
    }

    public WeakReference<BaseActivity> getActivity() {
        return activity;
    }

    public MutableLiveData<Boolean> getDataLoading() {
        return dataLoading;
    }

    public MutableLiveData<Boolean> getEmpty() {
        return empty;
    }

    /**
     * The message is dropped silently when no activity is held.
     */
    public void errorRespond(String message) {
        BaseActivity currentActivity = activity != null ? activity.get() : null;
        if (currentActivity != null) {
            MessagesHelper.INSTANCE.errorMessage(currentActivity, message);
        }
    }

    public void hideKeyboard() {
        BaseActivity currentActivity = activity != null ? activity.get() : null;
        if (currentActivity != null) {
            Utils.Companion.hideSoftKeyboard(currentActivity);
        }
    }
}
