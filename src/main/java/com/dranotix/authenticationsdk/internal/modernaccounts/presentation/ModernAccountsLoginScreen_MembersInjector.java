/*
 * Fills five fields of an existing ModernAccountsLoginScreen from stored suppliers: injectMembers
 * reads one value from each supplier and writes it through a matching static inject method. Each
 * static method assigns a single field, so code that already holds the values can set the fields
 * without any supplier. create and the constructor only keep the suppliers, and nothing is read
 * from them until injectMembers runs.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;

public final class ModernAccountsLoginScreen_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider factoryProvider;

  private final javax.inject.Provider loginInteractorProvider;

  private final javax.inject.Provider modernAccountsDataProvider;

  private final javax.inject.Provider urlBuilderProvider;

  private final javax.inject.Provider chromeCustomTabsClientProvider;

  public ModernAccountsLoginScreen_MembersInjector(javax.inject.Provider factoryProvider,
      javax.inject.Provider loginInteractorProvider, javax.inject.Provider modernAccountsDataProvider,
      javax.inject.Provider urlBuilderProvider, javax.inject.Provider chromeCustomTabsClientProvider) {
    this.factoryProvider = factoryProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider factoryProvider, javax.inject.Provider loginInteractorProvider,
      javax.inject.Provider modernAccountsDataProvider, javax.inject.Provider urlBuilderProvider,
      javax.inject.Provider chromeCustomTabsClientProvider) {
    return new ModernAccountsLoginScreen_MembersInjector(factoryProvider, loginInteractorProvider, modernAccountsDataProvider, urlBuilderProvider, chromeCustomTabsClientProvider);
  }

  /**
   * Each static inject method writes straight to a field of the screen, so that field must be
   * visible from this package; the value is not checked, so a null is stored as given.
   */
  public static void injectChromeCustomTabsClient(ModernAccountsLoginScreen instance,
      ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }

  public static void injectFactory(ModernAccountsLoginScreen instance,
      ModernAccountsLoginViewModel.Factory factory) {
    instance.factory = factory;
  }

  public static void injectLoginInteractor(ModernAccountsLoginScreen instance,
      LoginInteractor loginInteractor) {
    instance.loginInteractor = loginInteractor;
  }

  public static void injectModernAccountsData(ModernAccountsLoginScreen instance,
      ModernAccountsData modernAccountsData) {
    instance.modernAccountsData = modernAccountsData;
  }

  public static void injectUrlBuilder(ModernAccountsLoginScreen instance, UrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  /**
   * Untyped entry point: passing anything other than a ModernAccountsLoginScreen throws
   * ClassCastException before any field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((ModernAccountsLoginScreen) instance);
  }

  /**
   * Sets the fields in a fixed order, factory first and chromeCustomTabsClient last; if a
   * supplier's get() throws, the fields set before it keep their new values and the later ones
   * stay as they were.
   */
  public void injectMembers(ModernAccountsLoginScreen instance) {
    injectFactory(instance, (ModernAccountsLoginViewModel.Factory) factoryProvider.get());
    injectLoginInteractor(instance, (LoginInteractor) loginInteractorProvider.get());
    injectModernAccountsData(instance, (ModernAccountsData) modernAccountsDataProvider.get());
    injectUrlBuilder(instance, (UrlBuilder) urlBuilderProvider.get());
    injectChromeCustomTabsClient(instance, (ChromeCustomTabsClient) chromeCustomTabsClientProvider.get());
  }
}
