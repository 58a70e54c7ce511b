package com.dranotix.authenticationsdk.internal.mfa.presentation;

/** Dagger's members injector of MFAActivity, written by hand with the member the graph calls. */
public final class MFAActivity_MembersInjector {
  public static void injectViewModelFactory(MFAActivity instance, MFAViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
