/*
 * Assembles the authentication SDK's modern-accounts object graph by hand. A top-level Builder
 * collects seven required inputs, and build() fixes them in ModernAccountsComponentImpl, the root
 * that fills a TMAuthentication.Builder and hands out builders for child components covering MFA,
 * login, logout, token refresh and user details. Each child keeps a reference to the root and
 * reads its fields or calls its private factory methods directly. The login and logout children
 * split again into host, MFX and Archtics variants, and each variant also needs a
 * ModernAccountsData. Nothing is cached: every factory method constructs new objects on each call,
 * so the only state shared across the graph is the root's constructor inputs and, per variant, its
 * ModernAccountsData.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity_MembersInjector;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlQueryBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;

import retrofit2.Retrofit;

import java.util.Objects;

/**
 * Holds no state and has a private constructor, so builder() is the only entry point.
 */
public final class DaggerModernAccountsComponent {
  private DaggerModernAccountsComponent() {
  }

  /**
   * Returns a new Builder on each call; components built from different builders share no objects
   * at all.
   */
  public static ModernAccountsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the root inputs. Every setter passes its argument through Objects.requireNonNull, so
   * a null throws NullPointerException at once instead of at build time, and it returns this for
   * chaining. Calling a setter twice keeps the later value.
   */
  public static final class Builder implements ModernAccountsComponent.Builder {
    /**
     * Stored under the name retrofit. The MFA, login, logout, token-refresh and details children
     * pass this Retrofit value to their module factories to obtain their service objects.
     */
    private Retrofit retrofit;

    /**
     * Read by HeadersBuilder, CookieResolver, AuthDataSaver, AuthDataDeleter, the MFA token
     * repositories, the user details fetcher and every logout interactor.
     */
    private String consumerKey;

    /**
     * Read by HeadersBuilder, UrlQueryBuilder, CookieResolver and the MFA verification repository.
     */
    private String uniqueId;

    /**
     * The only Context in the graph. It feeds the auth repository and each local user details
     * repository.
     */
    private Context applicationContext;

    /**
     * Read only by UrlQueryBuilder inside the three login screen variants.
     */
    private TMXDeploymentEnvironment environment;

    /**
     * Returned unchanged by getSdkColors and passed to the login module's custom tabs client
     * factory.
     */
    private TMAuthentication.ColorTheme colors;

    /**
     * Read only as the third HeadersBuilder argument.
     */
    private String appName;

    @Override
    public Builder retrofit(Retrofit retrofit) {
      this.retrofit = Objects.requireNonNull(retrofit);
      return this;
    }

    /**
     * consumerKey, uniqueId and appName are all String, so the compiler cannot catch a value
     * passed to the wrong one of these three setters.
     */
    @Override
    public Builder consumerKey(String consumerKey) {
      this.consumerKey = Objects.requireNonNull(consumerKey);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = Objects.requireNonNull(uniqueId);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Objects.requireNonNull(applicationContext);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Objects.requireNonNull(environment);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      this.colors = Objects.requireNonNull(colors);
      return this;
    }

    @Override
    public Builder appName(String appName) {
      this.appName = Objects.requireNonNull(appName);
      return this;
    }

    /**
     * Builds the root from whatever the setters stored. A field whose setter was never called is
     * still null when it reaches the checks below.
     */
    @Override
    public ModernAccountsComponent build() {
      // checkBuilderRequirement is called once per input, with the declared type and the current field value,
      // before anything is constructed. The calls follow the constructor's parameter order.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      // Arguments are positional and three are String. consumerKey, uniqueId and appName must stay
      // in this order to match the constructor; swapping two would still compile but would route
      // the wrong value everywhere downstream.
      return new ModernAccountsComponentImpl(retrofit, consumerKey, uniqueId, applicationContext, environment, colors, appName);
    }
  }

  /**
   * The root component. Its fields are final and set once. Child classes read them and call its
   * private methods directly, which Java allows because all these classes are nested in the same
   * top-level class.
   */
  public static final class ModernAccountsComponentImpl implements ModernAccountsComponent {
    private final Retrofit retrofit;

    private final String consumerKey;

    private final String uniqueId;

    private final Context applicationContext;

    private final TMXDeploymentEnvironment environment;

    private final TMAuthentication.ColorTheme colors;

    private final String appName;

    /**
     * A self-reference handed to every child builder, so that children can call back into this
     * root's fields and private factory methods.
     */
    private final ModernAccountsComponentImpl modernAccountsComponentImpl = this;

    private ModernAccountsComponentImpl(Retrofit retrofitParam,
        String consumerKeyParam, String uniqueIdParam, Context applicationContextParam,
        TMXDeploymentEnvironment environmentParam, TMAuthentication.ColorTheme colorsParam,
        String appNameParam) {
      this.retrofit = retrofitParam;
      this.consumerKey = consumerKeyParam;
      this.uniqueId = uniqueIdParam;
      this.applicationContext = applicationContextParam;
      this.environment = environmentParam;
      this.colors = colorsParam;
      this.appName = appNameParam;
    }

    /**
     * Fills the public builder's injected members. The objects it receives are listed in
     * injectBuilder.
     */
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      injectBuilder(builder);
    }

    /**
     * Each call returns a new builder bound to this root. No child is cached, so building twice
     * yields two independent MFA components.
     */
    @Override
    public MFAComponent.Builder modernAccountsMFAComponent() {
      return new MFAComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * The login component returned by this builder only offers the host, MFX and Archtics
     * sub-builders; screens are filled by those.
     */
    @Override
    public ModernAccountsLoginComponent.Builder modernAccountsLoginComponent() {
      return new ModernAccountsLoginComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * The logout component likewise only offers variant builders, and each variant needs a
     * ModernAccountsData.
     */
    @Override
    public ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent() {
      return new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * The returned builder refuses to be useful until data() is given a ModernAccountsData.
     */
    @Override
    public ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent() {
      return new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * Needs no further input: the details builder's build() can be called straight away.
     */
    @Override
    public ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent() {
      return new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * Unlike the other accessors, this returns the very ColorTheme instance given to the Builder
     * rather than building something new.
     */
    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    /**
     * Builds a new wrapper on every call, so two calls never return the same object.
     */
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return modernAccountsTokenRefreshWrapper();
    }

    /**
     * Hands six collaborators to TMAuthentication.Builder through its members injector. Every
     * argument is built fresh here. The auth repository in the first call and the one inside the
     * logout wrapper's AuthDataDeleter are two separate ModernAccountsAuthRepository objects, so
     * no two of these collaborators hold the same repository instance.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, modernAccountsAuthRepository());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, modernAccountsLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, modernAccountsDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, modernAccountsTokenRefreshWrapper());
      // The MFA verifier wrapper receives a builder, not a verifier; a verifier is only created
      // when mfaTokenVerifier() is called on a built MFA component.
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, modernAccountsMFATokenVerifierWrapper());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }

    /**
     * Constructs a new repository on each call from the application Context and two values from
     * static module factories: first the one from bindsOldMASharedPreferencesFileName, then the
     * one from bindsMASharedPreferencesFileName. Almost every child calls this, and each call gets
     * its own instance.
     */
    private ModernAccountsAuthRepository modernAccountsAuthRepository() {
      return new ModernAccountsAuthRepository(applicationContext, ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory.bindsOldMASharedPreferencesFileName$authentication_release(), ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory.bindsMASharedPreferencesFileName$authentication_release());
    }

    /**
     * Gives the wrapper an unbuilt details builder, so the wrapper decides when to build the
     * details component and how many times.
     */
    private ModernAccountsDetailsWrapper modernAccountsDetailsWrapper() {
      return new ModernAccountsDetailsWrapper(new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * Pairs an unbuilt logout builder with an AuthDataDeleter. The logout variants reached through
     * that builder each need a ModernAccountsData before build(), which the wrapper must supply.
     */
    private ModernAccountsLogoutWrapper modernAccountsLogoutWrapper() {
      return new ModernAccountsLogoutWrapper(new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl), authDataDeleter());
    }

    /**
     * The deleter receives its own new auth repository and the root's consumerKey.
     */
    private AuthDataDeleter authDataDeleter() {
      return new AuthDataDeleter(modernAccountsAuthRepository(), consumerKey);
    }

    /**
     * The token-refresh builder requires data() before build(), so this wrapper cannot produce a
     * refresh component without a ModernAccountsData of its own.
     */
    private ModernAccountsTokenRefreshWrapper modernAccountsTokenRefreshWrapper() {
      return new ModernAccountsTokenRefreshWrapper(new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * The MFA builder needs no further input, so the wrapper can build a component on demand.
     */
    private ModernAccountsMFATokenVerifierWrapper modernAccountsMFATokenVerifierWrapper() {
      return new ModernAccountsMFATokenVerifierWrapper(new MFAComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * Feeds the wrapper a local repository built directly by the method below.
     */
    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(userDetailsLocalRepositoryImpl());
    }

    /**
     * Constructs the Impl class directly from the Context, whereas the MFA and details children
     * get theirs through LocalUserDetailsModule's factory; both paths take only the application
     * Context.
     */
    private UserDetailsLocalRepository.Impl userDetailsLocalRepositoryImpl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }
  }

  /**
   * Carries only the root reference, so build() can be called at once and repeatedly, each time
   * yielding a new MFAComponentImpl.
   */
  public static final class MFAComponentBuilder implements MFAComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private MFAComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public MFAComponent build() {
      return new MFAComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Carries only the root reference. The login component it builds still needs a
   * ModernAccountsData per screen variant, given later to the variant builders.
   */
  public static final class ModernAccountsLoginComponentBuilder implements ModernAccountsLoginComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLoginComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLoginComponent build() {
      return new ModernAccountsLoginComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Carries only the root reference. Data is collected later by the variant logout builders.
   */
  public static final class ModernAccountsLogoutComponentBuilder implements ModernAccountsLogoutComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLogoutComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent build() {
      return new ModernAccountsLogoutComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Unlike the other root-level child builders, this one also needs a ModernAccountsData: data()
   * must be called with a non-null value before build().
   */
  public static final class ModernAccountsTokenRefreshComponentBuilder implements ModernAccountsTokenRefreshComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    /**
     * Stays null until data() is called. It is not final, so a builder can be reused with a
     * different value for each build.
     */
    private ModernAccountsData data;

    private ModernAccountsTokenRefreshComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsTokenRefreshComponentBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    /**
     * Each build passes the current data to the new component. Calling build again after changing
     * data yields a second component with the new value, while the first keeps the old one.
     */
    @Override
    public ModernAccountsTokenRefreshComponent build() {
      // checkBuilderRequirement receives the field as it stands, which is null if data() was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ModernAccountsTokenRefreshComponentImpl(modernAccountsComponentImpl, data);
    }
  }

  /**
   * Carries only the root reference; the details component needs nothing else.
   */
  public static final class ModernAccountsDetailsComponentBuilder implements ModernAccountsDetailsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsDetailsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsDetailsComponent build() {
      return new ModernAccountsDetailsComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Serves the MFA activity and the token verifier. It stores only the root reference and rebuilds
   * every dependency from the root's fields on each request.
   */
  public static final class MFAComponentImpl implements MFAComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final MFAComponentImpl mFAComponentImpl = this;

    private MFAComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Delegates to injectMFAActivity2, which sets only the view-model factory on the activity.
     */
    @Override
    public void injectMFAActivity(MFAActivity mfaActivity) {
      injectMFAActivity2(mfaActivity);
    }

    /**
     * Returns a new verifier on each call, built from a verification repository and its own
     * separate auth repository.
     */
    @Override
    public MFATokenVerifier mfaTokenVerifier() {
      return new MFATokenVerifier(mfaVerificationRepositoryImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository());
    }

    /**
     * The activity receives one member; everything else it uses comes out of the factory set here.
     */
    private MFAActivity injectMFAActivity2(MFAActivity instance) {
      MFAActivity_MembersInjector.injectViewModelFactory(instance, mFAViewModelFactory());
      return instance;
    }

    /**
     * Wraps a token saver repository that is keyed by the root's consumerKey.
     */
    private DeviceVerificationInteractor deviceVerificationInteractor() {
      return new DeviceVerificationInteractor(mfaTokenSaverRepositoryImpl());
    }

    /**
     * Argument order is consumerKey, uniqueId, a new auth repository, then the cookie manager from
     * the MFA module factory. The two leading Strings cannot be told apart by the compiler, so
     * their order must be kept.
     */
    private CookieResolver cookieResolver() {
      return new CookieResolver(modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.modernAccountsAuthRepository(), MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory.providesCookieManager());
    }

    /**
     * The fetcher receives only the token repository built below.
     */
    private MFATokenFetcher mfaTokenFetcherImpl() {
      return new MFATokenFetcher(mfaTokenRepositoryImpl());
    }

    /**
     * Five collaborators in this order: the token service obtained from the root's Retrofit value, a
     * new auth repository, headers, consumerKey and a local user details repository.
     */
    private MFATokenRepository.Impl mfaTokenRepositoryImpl() {
      return new MFATokenRepository.Impl(provideService(), modernAccountsComponentImpl.modernAccountsAuthRepository(), headersBuilder(), modernAccountsComponentImpl.consumerKey, userDetailsLocalRepository());
    }

    /**
     * The same three-String construction appears in every child that talks to a service: uniqueId,
     * consumerKey, appName. Changing the order in one copy would feed that child's HeadersBuilder
     * different values from the rest.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Obtained through the module factory from the root's Context, as a new call each time this
     * method runs.
     */
    private UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(modernAccountsComponentImpl.applicationContext);
    }

    /**
     * Here the auth repository comes first and uniqueId last, a different order from the token
     * repository above; each constructor's order must be followed separately.
     */
    private MFAVerificationRepository.Impl mfaVerificationRepositoryImpl() {
      return new MFAVerificationRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), provideMFAVerifierService(), headersBuilder(), userDetailsLocalRepository(), modernAccountsComponentImpl.uniqueId);
    }

    /**
     * Builds the whole tree the activity's view models draw on: cookie resolver, token fetcher,
     * device verification interactor and a new no-argument WebViewClientErrorHandler. Counting the
     * calls, one invocation creates three separate ModernAccountsAuthRepository objects, one each
     * via the cookie resolver, the token repository and the token saver repository.
     */
    private MFAViewModel.Factory mFAViewModelFactory() {
      return new MFAViewModel.Factory(cookieResolver(), mfaTokenFetcherImpl(), deviceVerificationInteractor(), new WebViewClientErrorHandler());
    }

    /**
     * The saver repository gets its own auth repository and the consumerKey.
     */
    private MFATokenSaverRepository.Impl mfaTokenSaverRepositoryImpl() {
      return new MFATokenSaverRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Asks the MFA module factory for the token service each call, using the root's Retrofit value;
     * this method adds no caching of its own.
     */
    private MFATokenRepository.Service provideService() {
      return MFAComponent_MFAModule_Companion_ProvidesServiceFactory.providesService(modernAccountsComponentImpl.retrofit);
    }

    /**
     * Same pattern as provideService, but for the verification service.
     */
    private MFAVerificationRepository.Service provideMFAVerifierService() {
      return MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory.providesMFAVerifierService(modernAccountsComponentImpl.retrofit);
    }
  }

  /**
   * Parent of the three login screen variants. It holds no ModernAccountsData itself and offers
   * shared pieces (custom tabs client, headers, login repository) that the variant components call
   * on it.
   */
  public static final class ModernAccountsLoginComponentImpl implements ModernAccountsLoginComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    /**
     * Passed to each variant builder so that the variants can reach this component's private
     * factory methods.
     */
    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl = this;

    private ModernAccountsLoginComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Each variant builder receives both the root and this login component, and its build() also
     * needs a ModernAccountsData.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder hostSubcomponent() {
      return new ModernAccountsHostComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    /**
     * Same wiring as hostSubcomponent; only the component class built at the end differs.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder mfxSubcomponent() {
      return new ModernAccountsMFXComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    /**
     * Same wiring again, for the Archtics screen variant.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder archticsSubcomponent() {
      return new ModernAccountsArchticsComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    /**
     * Built from the root's ColorTheme through the login module factory, as a new call each time,
     * so each injected screen receives the result of its own call.
     */
    private ChromeCustomTabsClient chromeCustomTabsClient() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory.providesChromeCustomTabsClient$authentication_release(modernAccountsComponentImpl.colors);
    }

    /**
     * Same uniqueId, consumerKey, appName order as every other HeadersBuilder here.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Pairs the login service with headers. The three variant interactors all get their repository
     * from here.
     */
    private ModernAccountsLoginRepository.LoginRepository loginRepository() {
      return new ModernAccountsLoginRepository.LoginRepository(provideLoginRepository(), headersBuilder());
    }

    /**
     * Asks the login module factory for the service built from the root's Retrofit value.
     */
    private ModernAccountsLoginRepository.Service provideLoginRepository() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory.providesLoginRepository$authentication_release(modernAccountsComponentImpl.retrofit);
    }
  }

  /**
   * Collects the ModernAccountsData for a host login screen; modernAccountsData() must be called
   * before build().
   */
  public static final class ModernAccountsHostComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    /**
     * Null until the setter runs. Setting it again before build replaces the earlier value.
     */
    private ModernAccountsData modernAccountsData;

    private ModernAccountsHostComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsHostComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    /**
     * The returned component carries this data and injects it into the screen.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent build() {
      // Receives null if modernAccountsData() was never called.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsHostComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Same contract as the host builder, for the MFX screen variant.
   */
  public static final class ModernAccountsMFXComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    /**
     * Null until the setter runs; only the last value given reaches build().
     */
    private ModernAccountsData modernAccountsData;

    private ModernAccountsMFXComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsMFXComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    /**
     * The root and login parents are shared with every other variant built from the same login
     * component.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent build() {
      // Receives null if modernAccountsData() was never called.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsMFXComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Same contract as the host builder, for the Archtics screen variant.
   */
  public static final class ModernAccountsArchticsComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    /**
     * Null until the setter runs; only the last value given reaches build().
     */
    private ModernAccountsData modernAccountsData;

    private ModernAccountsArchticsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsArchticsComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    /**
     * Builds the one variant that injects the Archtics URL builder into the screen.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent build() {
      // Receives null if modernAccountsData() was never called.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsArchticsComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Parent of the three logout variants. It holds no data itself and provides the logout
   * repository that the variants reach through its private method.
   */
  public static final class ModernAccountsLogoutComponentImpl implements ModernAccountsLogoutComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    /**
     * Passed to each variant builder so that the variants can call
     * modernAccountsLogoutRepositoryImpl.
     */
    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl = this;

    private ModernAccountsLogoutComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Returns a new builder each call; its build() needs data() first.
     */
    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder archticsSubcomponentLogout(
        ) {
      return new ArchticsSubcomponentBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder hostSubcomponentLogout() {
      return new HostSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    /**
     * MFX variant builder; same contract as the Archtics one.
     */
    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder mfxSubcomponentLogout() {
      return new MfxSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    /**
     * Same uniqueId, consumerKey, appName order as elsewhere.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Pairs the logout service with headers. A new repository is built every time a variant
     * creates its interactor.
     */
    private ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl modernAccountsLogoutRepositoryImpl(
        ) {
      return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(provideLogoutRepository(), headersBuilder());
    }

    /**
     * Asks the logout module factory for the service built from the root's Retrofit value.
     */
    private ModernAccountsLogoutRepository.Service provideLogoutRepository() {
      return ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory.providesLogoutRepository$authentication_release(modernAccountsComponentImpl.retrofit);
    }
  }

  /**
   * Carries the ModernAccountsData given at build time and returns a logout interactor built
   * around it.
   */
  public static final class ArchticsSubcomponentImpl implements ModernAccountsLogoutComponent.ArchticsSubcomponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ArchticsSubcomponentImpl archticsSubcomponentImpl = this;

    private final ModernAccountsData data;

    private ArchticsSubcomponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl, ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    /**
     * The interface type hides which variant was chosen; the variant is fixed by which logout
     * builder the caller used, not by anything in the data.
     */
    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorArchtics();
    }

    private LogoutInteractor.LogoutInteractorArchtics logoutInteractorArchtics() {
      // Four arguments in this order: the parent's new logout repository, this component's data, a
      // new auth repository and consumerKey. The MFX and host variants pass the same four in the
      // same order.
      return new LogoutInteractor.LogoutInteractorArchtics(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Collects data for an Archtics logout; data() must be called before build().
   */
  public static final class ArchticsSubcomponentBuilder implements ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    /**
     * Null until data() runs; the last value given is the one used.
     */
    private ModernAccountsData data;

    private ArchticsSubcomponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public ArchticsSubcomponentBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    /**
     * Each build yields a new component sharing the same root and logout parents.
     */
    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent build() {
      // Receives null if data() was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ArchticsSubcomponentImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Collects data for a host logout; data() must be called before build().
   */
  public static final class HostSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    /**
     * Null until data() runs; the last value given is the one used.
     */
    private ModernAccountsData data;

    private HostSubcomponentLogoutBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public HostSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    /**
     * Each build yields a new component sharing the same root and logout parents.
     */
    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout build() {
      // Receives null if data() was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new HostSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Collects data for an MFX logout; data() must be called before build().
   */
  public static final class MfxSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    /**
     * Null until data() runs; the last value given is the one used.
     */
    private ModernAccountsData data;

    private MfxSubcomponentLogoutBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public MfxSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    /**
     * Each build yields a new component sharing the same root and logout parents.
     */
    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout build() {
      // Receives null if data() was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new MfxSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Produces token-refresh objects tied to one ModernAccountsData, the value given to its builder.
   */
  public static final class ModernAccountsTokenRefreshComponentImpl implements ModernAccountsTokenRefreshComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsData data;

    private final ModernAccountsTokenRefreshComponentImpl modernAccountsTokenRefreshComponentImpl = this;

    private ModernAccountsTokenRefreshComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl, ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.data = dataParam;
    }

    /**
     * Returns a new refresher on each call. The five arguments are a new auth repository, a
     * refresh repository, an AuthDataSaver holding another new auth repository, consumerKey and
     * this component's data, so one call creates two separate auth repository objects.
     */
    @Override
    public ModernAccountsTokenRefresh tokenRefresh() {
      return new ModernAccountsTokenRefresh(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsTokenRefreshRepositoryImpl(), authDataSaver(), modernAccountsComponentImpl.consumerKey, data);
    }

    /**
     * The saver gets its own auth repository and the consumerKey.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Pairs the refresh service with headers, both built anew on each call.
     */
    private ModernAccountsTokenRefreshRepository.Impl modernAccountsTokenRefreshRepositoryImpl(
        ) {
      return new ModernAccountsTokenRefreshRepository.Impl(provideRefreshRepository(), headersBuilder());
    }

    /**
     * Same uniqueId, consumerKey, appName order as elsewhere.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Asks the token-refresh module factory for the service built from the root's Retrofit value.
     */
    private ModernAccountsTokenRefreshRepository.Service provideRefreshRepository() {
      return ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory.providesRefreshRepository$authentication_release(modernAccountsComponentImpl.retrofit);
    }
  }

  /**
   * Serves user details and needs no data beyond the root's inputs.
   */
  public static final class ModernAccountsDetailsComponentImpl implements ModernAccountsDetailsComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsDetailsComponentImpl modernAccountsDetailsComponentImpl = this;

    private ModernAccountsDetailsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Exposes the Impl through the UserDetailsFetcher interface; a new one is built on each call.
     */
    @Override
    public UserDetailsFetcher userDetailsFetcher() {
      return userDetailsFetcherImpl();
    }

    /**
     * The fetcher takes the details repository, a new auth repository and consumerKey, in that
     * order.
     */
    private UserDetailsFetcherImpl userDetailsFetcherImpl() {
      return new UserDetailsFetcherImpl(userDetailsRepositoryImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Combines the service obtained from the root's Retrofit value, headers and a local repository
     * from the module factory.
     */
    private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepositoryImpl() {
      return new UserDetailsRepository.UserDetailsRepoImpl(provideUserDetailsRepository(), headersBuilder(), userDetailsLocalRepository());
    }

    /**
     * Asks the details module factory each call; this method adds no caching of its own.
     */
    private UserDetailsRepository.Service provideUserDetailsRepository() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory.providesUserDetailsRepository$authentication_release(modernAccountsComponentImpl.retrofit);
    }

    /**
     * Same module factory and Context that the MFA component uses for its local repository.
     */
    private UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(modernAccountsComponentImpl.applicationContext);
    }
  }

  /**
   * Fills an MFX login screen using the ModernAccountsData given to its builder.
   */
  public static final class ModernAccountsMFXComponentImpl implements ModernAccountsLoginComponent.ModernAccountsMFXComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private final ModernAccountsMFXComponentImpl modernAccountsMFXComponentImpl = this;

    private ModernAccountsMFXComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    /**
     * Delegates to the private method below, which sets all of the screen's injected members.
     */
    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen modernAccountsLoginScreen) {
      injectModernAccountsLoginScreen(modernAccountsLoginScreen);
    }

    /**
     * Sets five members in a fixed sequence: a new no-argument view-model factory, the MFX login
     * interactor, this component's data, a URL builder and the parent login component's custom
     * tabs client. The host and Archtics components set the same five with their own interactor
     * and URL builder.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, mFXLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }

    /**
     * The interactor gets the parent's login repository, this component's data and an
     * AuthDataSaver, in that order.
     */
    private LoginInteractor.MFXLoginInteractor mFXLoginInteractor() {
      return new LoginInteractor.MFXLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Each saver holds its own new auth repository plus the consumerKey.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Wraps the query builder below.
     */
    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Takes uniqueId and the deployment environment; the login variants are the only places in the
     * graph that read environment.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }
  }

  /**
   * Fills a host login screen using the ModernAccountsData given to its builder.
   */
  public static final class ModernAccountsHostComponentImpl implements ModernAccountsLoginComponent.ModernAccountsHostComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private final ModernAccountsHostComponentImpl modernAccountsHostComponentImpl = this;

    private ModernAccountsHostComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    /**
     * Delegates to the private method below, which sets all of the screen's injected members.
     */
    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen modernAccountsLoginScreen) {
      injectModernAccountsLoginScreen(modernAccountsLoginScreen);
    }

    /**
     * Same five members in the same sequence as the MFX variant, but with the host login
     * interactor.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, hostLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }

    /**
     * Same three arguments as the MFX interactor, in the same order.
     */
    private LoginInteractor.HostLoginInteractor hostLoginInteractor() {
      return new LoginInteractor.HostLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Each saver holds its own new auth repository plus the consumerKey.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Wraps the query builder below.
     */
    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Same uniqueId and environment inputs as the other login variants.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }
  }

  /**
   * Fills an Archtics login screen using the ModernAccountsData given to its builder.
   */
  public static final class ModernAccountsArchticsComponentImpl implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private final ModernAccountsArchticsComponentImpl modernAccountsArchticsComponentImpl = this;

    private ModernAccountsArchticsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    /**
     * Delegates to the private method below, which sets all of the screen's injected members.
     */
    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen modernAccountsLoginScreen) {
      injectModernAccountsLoginScreen(modernAccountsLoginScreen);
    }

    /**
     * Same five members in the same sequence as the other variants; the interactor and URL builder
     * are the Archtics ones.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, architcsLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, archticsModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }

    /**
     * Same three arguments as the host and MFX interactors, in the same order.
     */
    private LoginInteractor.ArchitcsLoginInteractor architcsLoginInteractor() {
      return new LoginInteractor.ArchitcsLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Each saver holds its own new auth repository plus the consumerKey.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Only this variant builds ArchticsModernAccountsUrlBuilder; the host and MFX variants both
     * build HostModernAccountsUrlBuilder over an equal query builder.
     */
    private UrlBuilder.ArchticsModernAccountsUrlBuilder archticsModernAccountsUrlBuilder() {
      return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Same uniqueId and environment inputs as the other login variants.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }
  }

  /**
   * Carries the ModernAccountsData given at build time and returns an MFX logout interactor built
   * around it.
   */
  public static final class MfxSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.MfxSubcomponentLogout {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private final MfxSubcomponentLogoutImpl mfxSubcomponentLogoutImpl = this;

    private MfxSubcomponentLogoutImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl, ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    /**
     * A new interactor on each call, typed as the shared LogoutInteractor interface.
     */
    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorMfx();
    }

    /**
     * Same four arguments, in the same order, as the Archtics and host logout interactors.
     */
    private LogoutInteractor.LogoutInteractorMfx logoutInteractorMfx() {
      return new LogoutInteractor.LogoutInteractorMfx(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Carries the ModernAccountsData given at build time and returns a host logout interactor built
   * around it.
   */
  public static final class HostSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.HostSubcomponentLogout {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private final HostSubcomponentLogoutImpl hostSubcomponentLogoutImpl = this;

    private HostSubcomponentLogoutImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl, ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    /**
     * A new interactor on each call, typed as the shared LogoutInteractor interface.
     */
    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorHost();
    }

    /**
     * Same four arguments, in the same order, as the Archtics and MFX logout interactors.
     */
    private LogoutInteractor.LogoutInteractorHost logoutInteractorHost() {
      return new LogoutInteractor.LogoutInteractorHost(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }
}
