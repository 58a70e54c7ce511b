/*
 * Adapts a module method into a Factory for ChromeCustomTabsClient. get() reads a
 * TMAuthentication.ColorTheme from its provider and passes it to
 * ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$authentication_release.
 * The returned client goes through Preconditions.checkNotNull before it is handed back, and no
 * client is kept between calls.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory implements Factory<ChromeCustomTabsClient> {
  private final Provider<TMAuthentication.ColorTheme> colorThemeProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    return providesChromeCustomTabsClient$authentication_release(colorThemeProvider.get());
  }

  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory create(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(colorThemeProvider);
  }

  /**
   * Static entry that skips the provider and takes a ColorTheme directly; this class keeps
   * nothing, so whether the client is new or shared is up to the module method.
   */
  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication_release(
      TMAuthentication.ColorTheme colorTheme) {
    ChromeCustomTabsClient client = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$authentication_release(colorTheme);
    Preconditions.checkNotNull(client);
    return client;
  }
}
