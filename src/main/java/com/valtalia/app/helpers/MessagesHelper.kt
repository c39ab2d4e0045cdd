/*
 * Builds and shows two kinds of modal dialog from one shared singleton. The first is a message
 * dialog with a title, a message and a row of buttons. The second is a status dialog that can also
 * expand a darkstore list loaded through WebHelper. Each show call posts its work to the context's
 * main looper, dismisses the previous dialog of the same kind and keeps the new one in a shared
 * field, so only the latest of each kind is tracked. Taps in the darkstore list come back to
 * itemClicked, which asks the server to change the darkstore. On success it posts
 * ReloadOrdersEvent and saves the new id; on error it shows an error message that leaves an open
 * message dialog in place.
 */
package com.valtalia.app.helpers

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtalia.app.R
import com.valtalia.app.adapters.DarkstoreAdapter
import com.valtalia.app.constants.Constants
import com.valtalia.app.databinding.DialogMessageStatusBinding
import com.valtalia.app.databinding.DialogMessageTitleWithButtonsBinding
import com.valtalia.app.databinding.DialogMessageWithButtonBinding
import com.valtalia.app.databinding.DialogStatusButtonBinding
import com.valtalia.app.events.ReloadOrdersEvent
import com.valtalia.app.models.ButtonModel
import com.valtalia.app.models.DarkstoreModel
import com.valtalia.app.utils.Utils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Implements the adapter's item listener so the status dialog's list reports taps back here; all
 * fields below are shared by every caller.
 */
object MessagesHelper: DarkstoreAdapter.ItemListener {
    /**
     * Message dialog built by the latest showMessage run; it is replaced on every call.
     */
    private var dialog: Dialog? = null
    /**
     * Status dialog built by the latest showMessageStatus run; setupButtons also falls back to it
     * when it has no dialog of its own.
     */
    private var dialogStatus: Dialog? = null
    /**
     * Set just before changeDarkstore's error is shown, so that one showMessage run skips
     * dismissing the message dialog that is showing; every showMessage run resets it.
     */
    private var isAllowedErrorMessage = false
    /**
     * Whether the darkstore list is expanded; it is reset to collapsed for each new status dialog.
     */
    private var isDarkstoresOpened = false
    /**
     * The same list instance is handed to every new adapter, so entries from an earlier fetch
     * appear at once in the next status dialog until getDarkstores refills it.
     */
    private val darkstores: ArrayList<DarkstoreModel> = ArrayList()
    /**
     * lateinit: it is first assigned inside a showMessageStatus run, and getDarkstores and
     * changeDarkstore both use it.
     */
    private lateinit var darkstoresAdapter: DarkstoreAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var context: WeakReference<Context>? = null

    /**
     * Titled with the localized error string; a null buttons array gives the single OK button.
     */
    fun errorMessage(context: Context, message: String) {
        showMessage(context, context.getString(R.string.error), message, null)
    }

    /**
     * Can be called from any thread: the dialog is built in a block posted to the main looper, so
     * it appears only after this method has returned.
     */
    fun showMessage(context: Context, title: String, message: String, buttons: Array<ButtonModel>?, onDismissListener: Runnable? = null, isAtBottom: Boolean = false) {
        val mainHandler = Handler(context.mainLooper)
        mainHandler.post {
            // The previous dialog is dismissed only when it is showing and the error flag is
            // clear; any exception from dismiss is ignored.
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    if (!isAllowedErrorMessage) {
                        try {
                            dialog!!.dismiss()
                        } catch (_: Exception) { }
                    }
                }
            }
            isAllowedErrorMessage = false

            // The field is replaced whether or not the old dialog was dismissed, so an old dialog
            // left open is no longer tracked here.
            dialog = Dialog(context)

            // Screen width in dp, truncated: for example 1080 px at density 2.75 gives 392 dp.
            val width = (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()

            val containerMargin = Constants.DIALOG_MARGIN_IN_DP
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = LayoutInflater.from(context)
            val view = DataBindingUtil.inflate<DialogMessageTitleWithButtonsBinding>(
                inflater,
                R.layout.dialog_message_title_with_buttons, null, false
            )

            dialog?.setContentView(view.root)

            view.title.text = title
            view.message.text = message

            dialog?.setOnDismissListener {
                onDismissListener?.run()
            }

            if (Utils.isTablet(context)) {
                view.title.textSize = 20.0f
                view.message.textSize = 14.0f
            }

            val containerWidth = Utils.dpToPx(width - containerMargin)
            // Minimum width is the screen width minus the margin, converted back to pixels and
            // capped at 400 dp; any computed width above 400 dp is cut to 400 dp.
            view.dialogMainLayout.minimumWidth = (if (containerWidth > Utils.dpToPx(400)) Utils.dpToPx(400) else containerWidth)

            view.root.rootView.setBackgroundResource(R.drawable.rounded_box_lighter)
            // setPadding takes raw pixels, so this is 16 px on every side, not 16 dp.
            view.root.rootView.setPadding(16, 16, 16, 16)

            // The buttons must be added after the dialog field is set, because setupButtons
            // captures that field for its dismiss handlers.
            setupButtons(view, buttons)

            view.executePendingBindings()

            // Bottom placement centers the dialog horizontally and shifts it down by a quarter of
            // the screen height. Back presses and outside touches no longer close it, so only its
            // buttons can.
            if(isAtBottom){
                dialog?.window?.setGravity(Gravity.CENTER_HORIZONTAL)

                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                val windowAttributes = dialog?.window?.attributes
                windowAttributes?.y = screenHeight/4
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
            }

            // Exceptions from show are swallowed, so a dialog that cannot be displayed is skipped
            // silently.
            try {
                dialog?.show()
            } catch (_: Exception){}
        }
    }


    /**
     * Forwards to the full version with no dismiss listener and isAtBottom false.
     */
    fun showMessage(context: Context, title: String, message: String, buttons: Array<ButtonModel>?) {
        showMessage(context, title, message, buttons, null, false)
    }

    /**
     * Same as above, but passes the runnable on as the dismiss listener.
     */
    fun showMessage(context: Context, title: String, message: String, buttons: Array<ButtonModel>?, runnable: Runnable?) {
        showMessage(context, title, message, buttons, runnable, false)
    }

    /**
     * Adds one button view per ButtonModel into buttonsContainer, or a single OK button when
     * buttons is null.
     */
    fun setupButtons(binding: DialogMessageTitleWithButtonsBinding, buttons: Array<ButtonModel>?) {
        // The dialog being built; the shared field may point at a later one when a button is tapped.
        val shownDialog = dialog
        if (buttons != null) {
            var index = 0
            // index starts at 1. The first button is aligned left and the second right; any later
            // buttons get no alignment rule and keep RelativeLayout's default top-left position.
            buttons.forEach { button ->
                index++
                val inflater = LayoutInflater.from(binding.root.context)
                val buttonView = DataBindingUtil.inflate<DialogMessageWithButtonBinding>(
                    inflater,
                    R.layout.dialog_message_with_button, null, false
                )

                buttonView.buttonTitle.text = button.title
                buttonView.buttonBack.setBackgroundResource(button.backgroundResource)
                // White text is used only on the two violet backgrounds; every other background
                // gets the secondary text color.
                if (button.backgroundResource == R.drawable.button_violet || button.backgroundResource == R.drawable.button_violet_darker) buttonView.buttonTitle.setTextColor(buttonView.root.context.getColor(R.color.white))
                else buttonView.buttonTitle.setTextColor(buttonView.root.context.getColor(R.color.text_color_secondary))

                if (Utils.isTablet(buttonView.buttonTitle.context)) {
                    buttonView.buttonTitle.textSize = 16.0f
                }

                // The button's action runs before the dialog closes, so an action that opens a new
                // message dialog does so while this one is still showing.
                buttonView.root.setOnClickListener {
                    button.buttonAction?.run()
                    if (shownDialog != null) shownDialog.dismiss()
                    else dialogStatus?.dismiss()
                }
                binding.buttonsContainer.addView(buttonView.root)
                // The cast relies on buttonsContainer being a RelativeLayout: the view was
                // inflated without a parent, so addView gives it the container's default layout
                // params.
                val layoutParams = buttonView.root.layoutParams as RelativeLayout.LayoutParams
                if (index == 1) layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                if (index == 2) layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                buttonView.root.layoutParams = layoutParams
                buttonView.executePendingBindings()
            }
        } else {
            val inflater = LayoutInflater.from(binding.root.context)
            val buttonView = DataBindingUtil.inflate<DialogMessageWithButtonBinding>(
                inflater,
                R.layout.dialog_message_with_button, null, false
            )

            buttonView.buttonTitle.text = "OK"
            buttonView.buttonTitle.setTextColor(buttonView.root.context.getColor(R.color.white))
            buttonView.buttonBack.setBackgroundResource(R.drawable.button_violet_darker)

            if (Utils.isTablet(buttonView.buttonTitle.context)) {
                buttonView.buttonTitle.textSize = 17.0f
            }

            buttonView.root.setOnClickListener {
                // shownDialog is captured after showMessage has assigned the field, so from that
                // path it is non-null here.
                shownDialog!!.dismiss()
            }
            binding.buttonsContainer.addView(buttonView.root)
            val layoutParams = buttonView.root.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            buttonView.root.layoutParams = layoutParams
            buttonView.executePendingBindings()
        }
    }

    /**
     * Fetches darkstores and refills the shared list on success. When isUserPickerDarkstoreChange
     * is set, only entries with courierSplitEnabled true are kept, and null counts as false. A
     * null list leaves the old entries, and non-success results are ignored.
     */
    private fun getDarkstores() {
        WebHelper.shared.getDarkstores { type, list, result ->
            when (type) {
                WebHelper.ResultType.success -> {
                    if (list == null) return@getDarkstores
                    darkstores.clear()

                    if (SettingsHelper.isUserPickerDarkstoreChange) {
                        darkstores.addAll(list.filter {
                            (it.courierSplitEnabled ?: false)
                        })
                    } else {
                        darkstores.addAll(list)
                    }

                    darkstoresAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
    }

    /**
     * The callback ignores the payload and branches only on the result type. Any type other than
     * success or error does nothing.
     */
    private fun changeDarkstore(darkstoreId: Int, context: Context) {
        WebHelper.shared.changeDarkstore(darkstoreId) { type, _, result ->
            when (type) {
                WebHelper.ResultType.success -> {
                    EventBus.getDefault().post(ReloadOrdersEvent())
                    // If there is no current status model, the id is not stored, but the settings
                    // are still saved.
                    SettingsHelper.settings.currentStatusModel?.darkstoreID = darkstoreId
                    SettingsHelper.saveSettings()

                    darkstoresAdapter.notifyDataSetChanged()
                    return@changeDarkstore
                }
                WebHelper.ResultType.error -> {
                    // The flag keeps this error from dismissing a message dialog that is already
                    // showing; a missing result or message gives an empty text.
                    isAllowedErrorMessage = true
                    errorMessage(context, result?.message ?: "")
                    return@changeDarkstore
                }
                else -> return@changeDarkstore
            }
        }
    }

    /**
     * Builds the status dialog on the main thread. The change darkstore button shows only when
     * shouldShowChange is true, and a fetch starts only in that case.
     */
    fun showMessageStatus(context: Context, title: String, message: String, buttons: Array<ButtonModel>?, skipStepCheck: Boolean = false, shouldShowChange: Boolean = false) {
        val mainHandler = Handler(context.mainLooper)
        // Stored before posting, so itemClicked can use it to change the darkstore. Held weakly, so
        // the screen is not kept once it is gone.
        this.context = WeakReference(context)
        mainHandler.post {
            if (dialogStatus != null) {
                if (dialogStatus!!.isShowing) {
                    try {
                        dialogStatus!!.dismiss()
                    } catch (_: Exception) { }
                }
            }

            // A new dialog, layout manager and adapter are created on each call, while the
            // darkstore list itself carries over from earlier calls.
            dialogStatus = Dialog(context)

            val width = (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()

            val containerMargin = Constants.DIALOG_MARGIN_IN_DP
            dialogStatus!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = LayoutInflater.from(context)
            val view = DataBindingUtil.inflate<DialogMessageStatusBinding>(
                inflater,
                R.layout.dialog_message_status, null, false
            )

            dialogStatus?.setContentView(view.root)

            view.title.text = title
            view.message.text = message

            if (Utils.isTablet(context)) {
                view.title.textSize = 20.0f
                view.message.textSize = 14.0f
            }

            val containerWidth = Utils.dpToPx(width - containerMargin)
            view.dialogMainLayout.minimumWidth = (if (containerWidth > Utils.dpToPx(400)) Utils.dpToPx(400) else containerWidth)

            view.root.rootView.setBackgroundResource(R.drawable.rounded_box_lighter)
            view.root.rootView.setPadding(16, 16, 16, 16)

            view.buttonDarkstore.buttonBack.setBackgroundResource(R.drawable.button_violet_darker)
            view.buttonDarkstore.buttonTitle.text = view.root.context.getString(R.string.change_darkstore)
            view.buttonDarkstore.buttonTitle.setTextColor(view.root.context.getColor(R.color.white))

            layoutManager = LinearLayoutManager(context)
            darkstoresAdapter = DarkstoreAdapter(darkstores)
            view.darkstoreList.layoutManager = layoutManager
            view.darkstoreList.adapter = darkstoresAdapter
            // Registers this object, so list taps reach itemClicked.
            darkstoresAdapter.setActionsListener(this)

            isDarkstoresOpened = false

            // When the button is shown, the fetch fills the list after the response arrives; the
            // list stays collapsed until the button is tapped.
            if (!shouldShowChange) view.buttonDarkstore.root.visibility = View.GONE
            else getDarkstores()

            // Expands or collapses the darkstore list
            view.buttonDarkstore.root.setOnClickListener {
                isDarkstoresOpened = !isDarkstoresOpened

                // The layout change below is animated inside dialogMainLayout.
                TransitionManager.beginDelayedTransition(view.dialogMainLayout)

                val layoutParams = view.darkstoreList.layoutParams as RelativeLayout.LayoutParams
                if (isDarkstoresOpened) {
                    // Open is 200 dp tall with a 16 dp top gap; closed is 1 dp tall with no gap.
                    layoutParams.height = Utils.dpToPx(200)
                    layoutParams.topMargin = Utils.dpToPx(16)
                } else {
                    layoutParams.height = Utils.dpToPx(1)
                    layoutParams.topMargin = Utils.dpToPx(0)
                }
                view.darkstoreList.layoutParams = layoutParams
            }

            // Buttons are added after dialogStatus is assigned, because their handlers dismiss
            // whatever that field holds when they are tapped.
            setupButtonsStatus(view, buttons)

            view.executePendingBindings()

            try {
                dialogStatus!!.show()
            } catch (_: Exception){}
        }
    }

    /**
     * Same as setupButtons, but the custom buttons get no alignment rule, and every click
     * dismisses the current dialogStatus after the action runs.
     */
    fun setupButtonsStatus(binding: DialogMessageStatusBinding, buttons: Array<ButtonModel>?) {
        if (buttons != null) {
            buttons.forEach { button ->
                val inflater = LayoutInflater.from(binding.root.context)
                val buttonView = DataBindingUtil.inflate<DialogStatusButtonBinding>(
                    inflater,
                    R.layout.dialog_status_button, null, false
                )

                buttonView.buttonTitle.text = button.title
                buttonView.buttonBack.setBackgroundResource(button.backgroundResource)
                if (button.backgroundResource == R.drawable.button_violet || button.backgroundResource == R.drawable.button_violet_darker) buttonView.buttonTitle.setTextColor(buttonView.root.context.getColor(R.color.white))
                else buttonView.buttonTitle.setTextColor(buttonView.root.context.getColor(R.color.text_color_secondary))

                if (Utils.isTablet(buttonView.buttonTitle.context)) {
                    buttonView.buttonTitle.textSize = 16.0f
                }

                buttonView.root.setOnClickListener {
                    button.buttonAction?.run()
                    dialogStatus?.dismiss()
                }
                binding.buttonsContainer.addView(buttonView.root)
            }
            // Pending bindings run once for the whole dialog here, not once per button.
            binding.executePendingBindings()
        } else {
            val inflater = LayoutInflater.from(binding.root.context)
            val buttonView = DataBindingUtil.inflate<DialogStatusButtonBinding>(
                inflater,
                R.layout.dialog_status_button, null, false
            )

            buttonView.buttonTitle.text = "OK"
            buttonView.buttonTitle.setTextColor(buttonView.root.context.getColor(R.color.white))
            buttonView.buttonBack.setBackgroundResource(R.drawable.button_violet_darker)

            if (Utils.isTablet(buttonView.buttonTitle.context)) {
                buttonView.buttonTitle.textSize = 17.0f
            }

            buttonView.root.setOnClickListener {
                dialogStatus?.dismiss()
            }
            binding.buttonsContainer.addView(buttonView.root)
            val layoutParams = buttonView.root.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            buttonView.root.layoutParams = layoutParams
            buttonView.executePendingBindings()
        }
    }

    /**
     * Forwards with shouldShowChange false, so no darkstore button or fetch.
     */
    fun showMessageStatus(context: Context, title: String, message: String, buttons: Array<ButtonModel>?, skipStepCheck: Boolean) {
        showMessageStatus(context, title, message, buttons, skipStepCheck, false)
    }

    /**
     * Forwards with both flags false.
     */
    fun showMessageStatus(context: Context, title: String, message: String, buttons: Array<ButtonModel>?) {
        showMessageStatus(context, title, message, buttons, false, false)
    }

    /**
     * Sends the change request with the context saved by showMessageStatus. The dialog stays open,
     * and on success the list is redrawn.
     */
    override fun itemClicked(item: DarkstoreModel) {
        // Clicks are ignored if showMessageStatus has never been called, or its screen is gone.
        context?.get()?.let { context ->
            changeDarkstore(item.id, context)
        }

    }
}
