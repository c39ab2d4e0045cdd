package com.valtalia.app.viewModels

import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ErrorRespondModel

/**
 * Callback that discards every result, payload and error it is given.
 */
internal object AlcoholCheckNoOpThird : (WebHelper.ResultType, Any?, ErrorRespondModel?) -> Unit by {
    _, _, _ ->
}
