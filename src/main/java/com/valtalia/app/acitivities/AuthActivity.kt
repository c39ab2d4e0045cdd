/*
 * Inflates the activity_auth layout through data binding and passes an AuthStartFragment to the
 * base class's injectFragment.
 */
package com.valtalia.app.acitivities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.valtalia.app.R
import com.valtalia.app.databinding.ActivityAuthBinding
import com.valtalia.app.fragments.AuthStartFragment

class AuthActivity : BaseActivity() {

    lateinit var binding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before injectFragment runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        injectFragment(AuthStartFragment.newInstance())
    }


}
