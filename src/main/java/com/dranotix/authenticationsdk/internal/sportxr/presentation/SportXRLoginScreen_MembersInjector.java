package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

/** Dagger's members injector of SportXRLoginScreen, written by hand with the members the graph calls. */
public final class SportXRLoginScreen_MembersInjector {
  public static void injectViewModelFactory(SportXRLoginScreen instance, SportXRViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectChromeCustomTabsClient(SportXRLoginScreen instance, ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }
}
