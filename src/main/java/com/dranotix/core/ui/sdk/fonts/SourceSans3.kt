package com.dranotix.core.ui.sdk.fonts

import am.ua_2
import am.wa_2

import b5.j_2
import b5.u_2

import com.dranotix.core.ui.sdk.R

/**
 * Source Sans 3 font family, each weight in an upright and an italic style.
 */
val SourceSans3: j_2 = ua_2.a(
  wa_2.a(R.font.source_sans_3_extra_light, u_2.y, 12),
  wa_2.a(R.font.source_sans_3_extra_light_italic, u_2.y, 8),
  wa_2.a(R.font.source_sans_3_light, u_2.A, 12),
  wa_2.a(R.font.source_sans_3_light_italic, u_2.A, 8),
  wa_2.a(R.font.source_sans_3_regular, u_2.B, 12),
  wa_2.a(R.font.source_sans_3_italic, u_2.B, 8),
  wa_2.a(R.font.source_sans_3_medium, u_2.C, 12),
  wa_2.a(R.font.source_sans_3_medium_italic, u_2.C, 8),
  wa_2.a(R.font.source_sans_3_semi_bold, u_2.D, 12),
  wa_2.a(R.font.source_sans_3_semi_bold_italic, u_2.D, 8),
  wa_2.a(R.font.source_sans_3_bold, u_2.G, 12),
  wa_2.a(R.font.source_sans_3_bold_italic, u_2.G, 8),
  wa_2.a(R.font.source_sans_3_extra_bold, u_2.H, 12),
  wa_2.a(R.font.source_sans_3_extra_bold_italic, u_2.H, 8),
  wa_2.a(R.font.source_sans_3_black, u_2.K, 12),
  wa_2.a(R.font.source_sans_3_black_italic, u_2.K, 8),
)
