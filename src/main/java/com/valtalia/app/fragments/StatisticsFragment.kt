/*
 * Shows the statistics screen. newInstance sets the container id and an empty title on the
 * instance without an arguments bundle. onCreateView inflates the statistics layout with data
 * binding, builds a StatisticsViewModel from the binding, asks it for statistics and returns the
 * binding root as the view.
 */
package com.valtalia.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.FragmentStatisticsBinding
import com.valtalia.app.viewModels.StatisticsViewModel

class StatisticsFragment : BaseFragment() {


    lateinit var binding: FragmentStatisticsBinding
    lateinit var viewModel: StatisticsViewModel

    companion object {
        fun newInstance(): StatisticsFragment {

            val fragment = StatisticsFragment()

            fragment.CONTAINER_ID = FragmentIds.statisticsFragment.value
            fragment.PAGE_TITLE = ""




            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.fragment_statistics, container, false
        )

        // Instead of setupViews, this fragment calls getStatistics on the view model right after
        // it is built from the binding.
        viewModel = StatisticsViewModel(binding);
        viewModel.getStatistics();

        // rootView is assigned as well as returned, so that property refers to the layout just
        // inflated.
        rootView = binding.root
        return rootView
    }





}
