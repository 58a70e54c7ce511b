/*
 * Declares the first promo flow's destinations: Main carries a promoScreen argument, Root marks
 * the flow root, and both report fixed route strings through name.
 */
package com.drametor.aflclubs.promo.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

public sealed class PromoDestinations : Destination {

  final override val rootRoute: Destination get() = PromoDestinations.Root

  @Parcelize
  @Serializable
  public data class Main(
    val promoScreen: String ="",
  ) : PromoDestinations() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-1_main"
  }

  @Parcelize
  @Serializable
  public data object Root : PromoDestinations() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-1_root"
  }
}
