package com.dranotix.authenticationsdk.internal.mfa.di;

import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/** Dagger's factory of MFAModule.providesMFAVerifierService, written by hand with the member the graph calls. */
public final class MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory {
  public static MFAVerificationRepository.Service providesMFAVerifierService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesMFAVerifierService(retrofit));
  }
}
