/*
 * Startup screen: it inflates its layout with data binding, hands the binding to a SplashViewModel
 * and asks it to check supported versions, which decides what happens next.
 */
package com.valtalia.app.acitivities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.ActivitySplashBinding
import com.valtalia.app.viewModels.SplashViewModel
import java.text.SimpleDateFormat
import java.util.TimeZone

class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding

    lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // The view model is built directly rather than through a ViewModelProvider, so each
        // onCreate, including one after rotation, creates a new instance.
        viewModel = SplashViewModel(binding)
        viewModel.checkSupportedVersions()
        doTesting()
    }

    private fun doTesting() {
        val toDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        toDate.setTimeZone(TimeZone.getTimeZone("UTC"))

    }

}
