/*
 * Numbers each fragment 201 to 211 with no gaps or repeats; factories copy these into
 * CONTAINER_ID.
 */
package com.valtalia.app.fragments

enum class FragmentIds (val value: Int) {
    authStartFragment (201),
    signInFragment (202),
    signUpFragment (203),
    forgotPasswordFragment (204),
    ordersListFragment (205),
    profileFragment (206),
    historyFragment (207),
    statisticsFragment (208),
    orderDetailFragment (209),
    codeConfirmFragment (210),
    settingsFragment (211)
}
