/*
 * Lists the fifth promo flow's Main and Root destinations; each data object reports its own fixed
 * route name, and both resolve rootRoute to Root.
 */
package com.drametor.aflclubs.promo.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

public sealed class PromoDestinations5 : Destination {

  final override val rootRoute: Destination get() = PromoDestinations5.Root

  @Parcelize
  @Serializable
  public data object Main : PromoDestinations5() {

    /**
     * This forwards to routeName, which is fixed for the single instance.
     */
    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-5_main"
  }

  @Parcelize
  @Serializable
  public data object Root : PromoDestinations5() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-5_root"
  }
}
