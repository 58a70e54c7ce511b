/*
 * Defines the fourth promo flow's destinations: two data objects whose route names share the
 * promo-screen-4 prefix and whose common rootRoute is Root.
 */
package com.drametor.aflclubs.promo.navigation

import com.drametor.aflclubs.base.ui.navigation.Destination
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

public sealed class PromoDestinations4 : Destination {

  /**
   * Declared once here and final, so both objects agree on Root as the flow root.
   */
  final override val rootRoute: Destination get() = PromoDestinations4.Root

  @Parcelize
  @Serializable
  public data object Main : PromoDestinations4() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-4_main"
  }

  @Parcelize
  @Serializable
  public data object Root : PromoDestinations4() {

    override val name: String
      get() = routeName

    public val routeName: String = "promo-screen-4_root"
  }
}
