/*
 * Singleton web-result callback that takes result type, payload and error, and ignores them.
 */
package com.valtalia.app.viewModels

import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.models.ErrorRespondModel

internal object AlcoholCheckNoOp : (WebHelper.ResultType, Any?, ErrorRespondModel?) -> Unit by {
    _, _, _ ->
}
