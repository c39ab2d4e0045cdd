/*
 * Loads order statistics and fills the statistics fragment with them. getStatistics resets the
 * fields to placeholders and then requests the overall statistics. Only after that request
 * succeeds does it request the monthly ones. Each result is stored in statistics or
 * statisticsMonthly and drawn by setupViews or setupViewsMonthly on the UI thread. Either failure
 * shows the same error message. The binding is held weakly, so view updates are skipped once it
 * has been cleared. Rank, rank title and encouragement are hidden while loading, and setupViews
 * shows them again.
 */
package com.valtalia.app.viewModels

import android.transition.TransitionManager
import android.view.View
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentStatisticsBinding
import com.valtalia.app.helpers.MessagesHelper
import com.valtalia.app.helpers.SettingsHelper
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.StatisticModel
import com.valtalia.app.models.TimeStatisticModel
import java.lang.ref.WeakReference

class StatisticsViewModel(binding: FragmentStatisticsBinding): BaseViewModel() {
    var binding: WeakReference<FragmentStatisticsBinding> = WeakReference(binding)
    var statistics: StatisticModel? = null
    var statisticsMonthly: StatisticModel? = null

    init {
        setActivity(binding.root.context)
    }

    fun getStatistics() {
        // Placeholders keep stale values from showing during the request; for pickers the tips and
        // second-total containers are hidden, and nothing in this class shows them again.
        binding.get()?.let { bindingView ->
            bindingView.totalOrders.text = "-"
            bindingView.less12Count.text = "-"
            bindingView.less15Count.text = "-"
            bindingView.more15Count.text = "-"
            bindingView.tipsValue.text = "-"
            bindingView.tipsMonthValue.text = "-"
            bindingView.rank.visibility = View.GONE
            bindingView.rankTitle.visibility = View.GONE
            bindingView.encouragement.visibility = View.GONE
            if (SettingsHelper.isUserPicker) {
                bindingView.tips1Container.visibility = View.GONE
                bindingView.tips2Container.visibility = View.GONE
                bindingView.tipsInfoText.visibility = View.GONE
                bindingView.totalOrders2Container.visibility = View.GONE
            }
        }

        getDataLoading().postValue(true)
        WebHelper.shared.getStatistic { resultType, model, message ->
            getDataLoading().postValue(false)

            when (resultType) {
                WebHelper.ResultType.success -> {
                    statistics = model

                    activity?.get()?.runOnUiThread {
                        setupViews()
                    }

                    // The monthly request is nested in the success branch, so it is never made
                    // when the overall request fails. If it fails, the overall values stay on
                    // screen and the error message is shown.
                    WebHelper.shared.getStatisticMonthly { resultType, model, message ->
                        getDataLoading().postValue(false)

                        when (resultType) {
                            WebHelper.ResultType.success -> {
                                statisticsMonthly = model

                                activity?.get()?.runOnUiThread {
                                    setupViewsMonthly()
                                }
                            }
                            WebHelper.ResultType.error -> {
                                getDataLoading().postValue(false)
                                binding.get()?.root?.context?.let { context ->
                                    context.let {
                                        MessagesHelper.errorMessage(it, ValtaliaApplication.instance.getString(R.string.failed_get_statistics))
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
                WebHelper.ResultType.error -> {
                    getDataLoading().postValue(false)
                    binding.get()?.root?.context?.let { context ->
                        context?.let {
                            MessagesHelper.errorMessage(it, ValtaliaApplication.instance.getString(R.string.failed_get_statistics))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds the row title from whichever bound is present, checking minMinutes first: the
     * more_than text, the human-readable minimum and the minutes_count text joined by spaces, or
     * the equivalent less_than text for maxMinutes. With neither bound, or with no activity, it
     * returns an empty string.
     */
    fun getTitle(model: TimeStatisticModel): String {
        activity?.get()?.let { activity ->
            return if (model.minMinutes != null) {
                activity.getString(R.string.more_than) + " " + model.minMinutesHumanReadable + " " + activity.getString(R.string.minutes_count)
            }
            else if (model.maxMinutes != null) {
                activity.getString(R.string.less_than) + " " + model.maxMinutesHumanReadable + " " + activity.getString(R.string.minutes_count)
            }
            else {
                ""
            }
        }

        return ""
    }

    fun setupViewsMonthly() {
        binding.get()?.let { bindingView ->
            bindingView.tipsMonthValue.text = "${String.format("%.2f", statisticsMonthly?.tips ?: 0.0)} PLN"
        }
    }

    fun setupViews() {
        binding.get()?.let { bindingView ->
            val model = statistics
            // Animates the text and visibility changes that follow inside the scroll view.
            TransitionManager.beginDelayedTransition(bindingView.scrollView)

            bindingView.encouragement.text = "${model?.encouragement ?: ""} \uD83D\uDE00"
            bindingView.totalOrders.text = "${model?.totalOrders ?: 0}"
            bindingView.totalOrders2.text = "${model?.totalOrdersForStats ?: 0}"

            // The counts are reset here so that buckets missing from the response show "-" rather
            // than earlier values.
            bindingView.less12Count.text = "-"
            bindingView.less15Count.text = "-"
            bindingView.more15Count.text = "-"

            bindingView.tipsValue.text = "${String.format("%.2f", model?.tips ?: 0.0)} PLN"

            // Only the first three entries are used, mapped in list order to the three rows. Extra
            // entries are ignored, and missing ones keep "-" and the title already shown.
            model?.timeStatistics?.let { times ->
                if (times.size > 0) {
                    bindingView.titleCount1.text = getTitle(times[0])
                    bindingView.less12Count.text = "${times[0].total} / ${times[0].percentage}%"
                }

                if (times.size > 1) {
                    bindingView.titleCount2.text = getTitle(times[1])
                    bindingView.less15Count.text = "${times[1].total} / ${times[1].percentage}%"
                }

                if (times.size > 2) {
                    bindingView.titleCount3.text = getTitle(times[2])
                    bindingView.more15Count.text = "${times[2].total} / ${times[2].percentage}%"
                }
            }

            // A null rank leaves the rank text unchanged. A rank other than silver, gold or black
            // keeps its current text color.
            when (val rank = model?.currentRank) {
                null -> {

                } else -> {
                    bindingView.rank.text = rank
                    when (rank.lowercase()) {
                        "silver" -> bindingView.rank.setTextColor(bindingView.root.context.getColor(R.color.rank_silver))
                        "gold" -> bindingView.rank.setTextColor(bindingView.root.context.getColor(R.color.rank_gold))
                        "black" -> bindingView.rank.setTextColor(bindingView.root.context.getColor(R.color.rank_black))
                    }
                }
            }

            // These are made visible even when the model is null, in which case the encouragement
            // holds only the fixed suffix.
            bindingView.rank.visibility = View.VISIBLE
            bindingView.rankTitle.visibility = View.VISIBLE
            bindingView.encouragement.visibility = View.VISIBLE
        }
    }
}
