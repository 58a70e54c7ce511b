/*
 * Supplies a ChromeCustomTabsClient to Dagger by reading a color theme from the injected provider
 * and passing it to the login module companion's provides method. Dagger builds the factory
 * through create(), and each get() call goes through the static method, which rejects a null
 * client.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import javax.inject.Provider;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory
    implements Factory<ChromeCustomTabsClient> {
  private final Provider<TMAuthentication.ColorTheme> colorThemeProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    // Asks the provider for a theme on every call instead of storing one at construction, then
    // routes it through the static method below.
    return providesChromeCustomTabsClient$authentication_release(colorThemeProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory create(
      Provider<TMAuthentication.ColorTheme> colorThemeProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory(
        colorThemeProvider);
  }

  public static ChromeCustomTabsClient providesChromeCustomTabsClient$authentication_release(
      TMAuthentication.ColorTheme colorTheme) {
    ChromeCustomTabsClient instance =
        SportXRLoginComponent.LoginModule.Companion.providesChromeCustomTabsClient$authentication_release(
            colorTheme);
    // If the module method returned null, this throws a NullPointerException, so get() never hands
    // null to the graph.
    Preconditions.checkNotNull(instance);
    return instance;
  }
}
