/*
 * A navigation host that swaps in MyNavigator, built from its context, child fragment manager and
 * view id, so its navigation runs through that navigator's checks.
 */
package com.teldera.agroassist.core.elements

import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

class MyNavHostFragment : NavHostFragment() {
    @Deprecated("Deprecated in Java")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return MyNavigator(requireContext(), childFragmentManager, id)
    }
}
