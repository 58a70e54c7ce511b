package com.dranotix.authenticationsdk.internal.mfa.di;

import android.webkit.CookieManager;
import dagger.internal.Preconditions;

/** Dagger's factory of MFAModule.providesCookieManager, written by hand with the member the graph calls. */
public final class MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory {
  public static CookieManager providesCookieManager() {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesCookieManager());
  }
}
