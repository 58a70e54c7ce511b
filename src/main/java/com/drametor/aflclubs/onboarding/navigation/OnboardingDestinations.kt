/*
 * Declares the onboarding flow's two navigation destinations, each reporting a fixed route string
 * through name and pointing to Root as its flow root.
 */
package com.drametor.aflclubs.onboarding.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

public sealed class OnboardingDestinations : Destination {

  /**
   * This is final, so every subclass, Root included, reports Root as its root and none can
   * override that.
   */
  final override val rootRoute: Destination get() = OnboardingDestinations.Root

  @Parcelize
  @Serializable
  public data object Main : OnboardingDestinations() {

    override val name: String
      get() = routeName

    public val routeName: String = "onboarding_main"
  }

  @Parcelize
  @Serializable
  public data object Root : OnboardingDestinations() {

    override val name: String
      get() = routeName

    public val routeName: String = "onboarding_root"
  }
}
