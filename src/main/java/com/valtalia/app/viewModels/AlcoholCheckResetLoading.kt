/*
 * Web-result callback bound to an OrderDetailViewModel that ignores the outcome and only posts
 * false to its dataLoading.
 */
package com.valtalia.app.viewModels

import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ErrorRespondModel

internal class AlcoholCheckResetLoading(private val viewModel: OrderDetailViewModel) : (WebHelper.ResultType, Any?, ErrorRespondModel?) -> Unit by {
    _, _, _ ->
    viewModel.dataLoading.postValue(false)
}
