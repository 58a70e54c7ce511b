package com.dranotix.authenticationsdk.internal.mfa.di;

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/** Dagger's factory of MFAModule.providesService, written by hand with the member the graph calls. */
public final class MFAComponent_MFAModule_Companion_ProvidesServiceFactory {
  public static MFATokenRepository.Service providesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesService(retrofit));
  }
}
