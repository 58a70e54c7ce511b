/*
 * Declares the second promo flow's Main and Root destinations, each reporting a fixed route string
 * through name and sharing Root as its root.
 */
package com.drametor.aflclubs.promo.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

public sealed class PromoDestinations2 : Destination {

  /**
   * This is final, so neither object can point elsewhere, and Root reports itself as root.
   */
  final override val rootRoute: Destination get() = PromoDestinations2.Root

  @Parcelize
  @Serializable
  public data object Main : PromoDestinations2() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-2_main"
  }

  @Parcelize
  @Serializable
  public data object Root : PromoDestinations2() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-2_root"
  }
}
