/*
 * Wires together the objects of the SportXR authentication flow. A fluent Builder collects eight
 * configuration values and rejects null arguments as they are set. Its build() produces a
 * SportXRComponentImpl that keeps those values, creates repositories and wrappers on demand, and
 * injects them into a TMAuthentication.Builder. Four subcomponent builders create login, refresh,
 * details and logout components bound to that parent, and each subcomponent reads the parent's
 * configuration through static accessors to assemble its own service, repository and interactor
 * chain. No provider method caches anything, so every call builds a new object graph, and the only
 * state shared between objects is the parent's stored configuration.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;

import retrofit2.Retrofit;

/**
 * Holds no state and cannot be instantiated, so builder() is the only entry point; all the real
 * work happens in the nested static classes.
 */
public final class DaggerSportXRComponent {
    private DaggerSportXRComponent() {
    }

    /**
     * Returns a fresh, empty Builder on each call, so separate callers never share partly set
     * configuration.
     */
    public static SportXRComponent.Builder builder() {
        return new Builder();
    }

    /**
     * All eight fields start null and build() passes each one to checkBuilderRequirement before constructing the
     * component. The order of setter calls does not matter, but a setter that is never called
     * leaves its field null.
     */
    public static final class Builder implements SportXRComponent.Builder {
        private String appName;

        private Context applicationContext;

        private String baseUrl;

        private TMAuthentication.ColorTheme colors;

        private String consumerKey;

        private TMXDeploymentEnvironment environment;

        private Retrofit retrofit;

        private String uniqueId;

        @Override
        public Builder appName(String appName) {
            // Dereferencing the argument makes a null appName throw NullPointerException here at
            // the setter rather than later inside build() or a consumer. The same guard appears in
            // every setter below.
            appName.getClass();
            this.appName = appName;
            return this;
        }

        @Override
        public Builder applicationContext(Context applicationContext) {
            applicationContext.getClass();
            this.applicationContext = applicationContext;
            return this;
        }

        @Override
        public Builder baseUrl(String baseUrl) {
            baseUrl.getClass();
            this.baseUrl = baseUrl;
            return this;
        }

        @Override
        public Builder colors(TMAuthentication.ColorTheme colors) {
            colors.getClass();
            this.colors = colors;
            return this;
        }

        @Override
        public Builder consumerKey(String consumerKey) {
            consumerKey.getClass();
            this.consumerKey = consumerKey;
            return this;
        }

        @Override
        public Builder environment(TMXDeploymentEnvironment environment) {
            environment.getClass();
            this.environment = environment;
            return this;
        }

        @Override
        public Builder retrofit(Retrofit retrofit) {
            retrofit.getClass();
            this.retrofit = retrofit;
            return this;
        }

        @Override
        public Builder uniqueId(String uniqueId) {
            uniqueId.getClass();
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Returns a new SportXRComponentImpl on each call, so calling build() twice yields two
         * independent components that carry the same configuration values.
         */
        @Override
        public SportXRComponent build() {
            // Each stored value is handed to checkBuilderRequirement with its declared type, in a fixed order, and
            // construction starts only after all eight inputs have gone through this step.
            Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
            Preconditions.checkBuilderRequirement(consumerKey, String.class);
            Preconditions.checkBuilderRequirement(uniqueId, String.class);
            Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
            Preconditions.checkBuilderRequirement(applicationContext, Context.class);
            Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
            Preconditions.checkBuilderRequirement(appName, String.class);
            Preconditions.checkBuilderRequirement(baseUrl, String.class);
            // Argument order must match the SportXRComponentImpl constructor exactly. The four
            // String values are positional, so swapping consumerKey, uniqueId, appName or baseUrl
            // would still compile but would wire the wrong value.
            return new SportXRComponentImpl(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName, baseUrl);
        }
    }

    /**
     * Parent component that stores configuration, hands out subcomponent builders, and fills a
     * TMAuthentication.Builder with SportXR-specific wrappers.
     */
    public static final class SportXRComponentImpl implements SportXRComponent {
        private final Context applicationContext;

        private final String baseUrl;

        private final TMAuthentication.ColorTheme colors;

        private final String consumerKey;

        private final String appName;

        /**
         * Self-reference passed to every subcomponent builder so that child components read this
         * parent's configuration.
         */
        private final SportXRComponentImpl sportXRComponentImpl = this;

        private final Retrofit retrofit;

        private final String uniqueId;

        private SportXRComponentImpl(Retrofit retrofitParam,
                String consumerKeyParam, String uniqueIdParam,
                TMXDeploymentEnvironment environmentParam, Context applicationContextParam,
                TMAuthentication.ColorTheme colorsParam,
                String appName, String baseUrl) {

            // The fields are final and set once, so a built component's configuration never
            // changes; using different values requires building a new component.
            this.applicationContext = applicationContextParam;
            this.consumerKey = consumerKeyParam;
            this.colors = colorsParam;
            this.retrofit = retrofitParam;
            this.baseUrl = baseUrl;
            this.uniqueId = uniqueIdParam;
            this.appName = appName;

        }

        // Static accessors used by the subcomponents.
        public static String getAppName(SportXRComponentImpl impl) {
            return impl.appName;
        }

        public static Context getApplicationContext(SportXRComponentImpl impl) {
            return impl.applicationContext;
        }

        public static String getBaseUrl(SportXRComponentImpl impl) {
            return impl.baseUrl;
        }

        public static TMAuthentication.ColorTheme getColors(SportXRComponentImpl impl) {
            return impl.colors;
        }

        public static String getConsumerKey(SportXRComponentImpl impl) {
            return impl.consumerKey;
        }

        public static Retrofit getRetrofit(SportXRComponentImpl impl) {
            return impl.retrofit;
        }

        public static String getUniqueId(SportXRComponentImpl impl) {
            return impl.uniqueId;
        }

        /**
         * Unlike the plain accessors, this one constructs a new AuthRepositoryImpl on every call.
         * Each subcomponent that calls it therefore gets its own instance, built from the same
         * application context and file names.
         */
        public static AuthRepository.AuthRepositoryImpl getAuthRepositoryImpl(SportXRComponentImpl impl) {
            return impl.authRepositoryImpl();
        }

        /**
         * Builds a deleter over a fresh AuthRepositoryImpl and the consumer key; in this class
         * only sportXRLogoutWrapper calls it.
         */
        private AuthDataDeleter authDataDeleter() {
            return new AuthDataDeleter(authRepositoryImpl(), consumerKey);
        }

        /**
         * Combines the application context with two preference file names from the CommonModule
         * factory methods, the encrypted name first and the plain name second, which is the order
         * AuthRepositoryImpl's constructor receives them in.
         */
        private AuthRepository.AuthRepositoryImpl authRepositoryImpl() {
            return new AuthRepository.AuthRepositoryImpl(applicationContext, CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory.bindsEncryptedCommonSharedPreferencesFileName$authentication_release(), CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory.bindsCommonSharedPreferencesFileName$authentication_release());
        }

        private UserDetailsLocalRepository.Impl userDetailsLocalRepositoryImpl() {
            return new UserDetailsLocalRepository.Impl(applicationContext);
        }

        /**
         * Field-injects six dependencies into the given builder and returns that same instance.
         * Every object injected here is newly built, so repeated calls hand the builder new
         * objects rather than shared ones.
         */
        private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
            TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, authRepositoryImpl());
            TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, sportXRLogoutWrapper());
            TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, sportXRDetailsWrapper());
            TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, sportXRTokenRefreshWrapper());
            // No verifier is built from configuration here; the builder receives a
            // DeviceTokenVerifierWrapper.NoImplementation instance.
            TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new DeviceTokenVerifierWrapper.NoImplementation());
            TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
            return instance;
        }

        private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
            return new LocalUserDetailsWrapperImpl(userDetailsLocalRepositoryImpl());
        }

        /**
         * Passes an unbuilt details builder tied to this parent rather than a finished
         * subcomponent. Details builders take no SportXR data, so building one needs no further
         * input.
         */
        private SportXRDetailsWrapper sportXRDetailsWrapper() {
            return new SportXRDetailsWrapper(new SportXRDetailsComponentBuilder(sportXRComponentImpl));
        }

        /**
         * The logout builder requires data(SportXR) before build(). The deleter here uses its own
         * AuthRepositoryImpl instance, separate from the one injected into
         * TMAuthentication.Builder.
         */
        private SportXRLogoutWrapper sportXRLogoutWrapper() {
            return new SportXRLogoutWrapper(new SportXRLogoutComponentBuilder(sportXRComponentImpl), authDataDeleter());
        }

        /**
         * The refresh builder needs data(SportXR) before build(); this wrapper is also what
         * getRefreshTokenWrapper returns.
         */
        private SportXRTokenRefreshWrapper sportXRTokenRefreshWrapper() {
            return new SportXRTokenRefreshWrapper(new SportXRRefreshComponentBuilder(sportXRComponentImpl));
        }

        /**
         * Returns a new builder on each call and never caches it, so callers can build as many
         * details components as they need.
         */
        @Override
        public SportXRDetailsComponent.Builder detailsComponentBuilder() {
            return new SportXRDetailsComponentBuilder(sportXRComponentImpl);
        }

        /**
         * Returns a new SportXRTokenRefreshWrapper on every call, typed as the RefreshTokenWrapper
         * interface.
         */
        @Override
        public RefreshTokenWrapper getRefreshTokenWrapper() {
            return sportXRTokenRefreshWrapper();
        }

        /**
         * Returns the stored theme directly; this method makes no copy.
         */
        @Override
        public TMAuthentication.ColorTheme getSdkColors() {
            return colors;
        }

        /**
         * Delegates to injectBuilder and ignores its return value, because injectBuilder returns
         * the same instance it was given.
         */
        @Override
        public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
            injectBuilder(builder);
        }

        /**
         * Starts a login subcomponent; callers must call data(SportXR) on the returned builder
         * before build().
         */
        @Override
        public SportXRLoginComponent.Builder loginComponentBuilder() {
            return new SportXRLoginComponentBuilder(sportXRComponentImpl);
        }

        @Override
        public SportXRLogoutComponent.Builder logoutComponentBuilder() {
            return new SportXRLogoutComponentBuilder(sportXRComponentImpl);
        }

        @Override
        public SportXRRefreshComponent.Builder refreshComponentBuilder() {
            return new SportXRRefreshComponentBuilder(sportXRComponentImpl);
        }
    }

    /**
     * Login subcomponent that combines the parent's configuration with one SportXR value to inject
     * a SportXRLoginScreen. The chain runs from the screen to the view-model factory, then to the
     * URL builder and token fetcher, then to the login repository, and finally to the service.
     */
    public static final class SportXRLoginComponentImpl implements SportXRLoginComponent {
        private final SportXRComponentImpl sportXRComponentImpl;

        private final SportXRLoginComponentImpl sportXRLoginComponentImpl = this;

        /**
         * The SportXR value given to the builder. It feeds both the login repository and the URL
         * builder, so both always see the same value.
         */
        private final SportXR data;

        private SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR dataParam) {
            this.sportXRComponentImpl = sportXRComponentImpl;
            this.data = dataParam;
        }

        /**
         * Pairs a fresh parent AuthRepositoryImpl with the consumer key; the token fetcher
         * receives this saver alongside the login repository.
         */
        private AuthDataSaver authDataSaver() {
            return new AuthDataSaver(SportXRComponentImpl.getAuthRepositoryImpl(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
        }

        /**
         * The custom-tabs client is created from the parent's stored ColorTheme.
         */
        private ChromeCustomTabsClient chromeCustomTabsClient() {
            return SportXRLoginComponent_LoginModule_Companion_ProvidesChromeCustomTabsClient$authentication_releaseFactory.providesChromeCustomTabsClient$authentication_release(SportXRComponentImpl.getColors(sportXRComponentImpl));
        }

        private SportXRTokenFetcher.Impl tokenFetcherImpl() {
            return new SportXRTokenFetcher.Impl(loginRepositoryImpl(), authDataSaver());
        }

        /**
         * Each repository gets its own service from service(), which is built from the parent's
         * Retrofit instance and base URL.
         */
        private SportXRLoginRepository.Impl loginRepositoryImpl() {
            return new SportXRLoginRepository.Impl(service(), data);
        }

        /**
         * Injects the screen's view-model factory and custom-tabs client; both are built fresh for
         * every screen injected.
         */
        private SportXRLoginScreen injectSportXRLoginScreen(SportXRLoginScreen instance) {
            SportXRLoginScreen_MembersInjector.injectViewModelFactory(instance, sportXRViewModelFactory());
            SportXRLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, chromeCustomTabsClient());
            return instance;
        }

        private SportXRLoginRepository.Service service() {
            return SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory.providesLoginService$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl), SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
        }

        /**
         * Builds the URL from this component's SportXR data and the parent's base URL; service()
         * uses the same base URL.
         */
        private SportXRUrlBuilder sportXRUrlBuilder() {
            return new SportXRUrlBuilder(data, SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
        }

        /**
         * The factory holds the URL builder and the token fetcher, and every call rebuilds the
         * whole chain beneath it.
         */
        private SportXRViewModel.Factory sportXRViewModelFactory() {
            return new SportXRViewModel.Factory(sportXRUrlBuilder(), tokenFetcherImpl());
        }

        /**
         * Public entry point that delegates; the returned screen is dropped because the caller
         * already holds it.
         */
        @Override
        public void injectSportXRScreen(SportXRLoginScreen sportXRLoginScreen) {
            injectSportXRLoginScreen(sportXRLoginScreen);
        }
    }

    /**
     * Refresh subcomponent whose refreshInteractor builds a SportXRTokenRefresh from a refresh
     * repository and an AuthDataSaver, each backed by its own AuthRepositoryImpl.
     */
    public static final class SportXRRefreshComponentImpl implements SportXRRefreshComponent {
        private final SportXRComponentImpl sportXRComponentImpl;

        private final SportXRRefreshComponentImpl sportXRRefreshComponentImpl = this;

        private final SportXR data;

        private SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR dataParam) {
            this.sportXRComponentImpl = sportXRComponentImpl;
            this.data = dataParam;
        }

        private AuthDataSaver authDataSaver() {
            return new AuthDataSaver(SportXRComponentImpl.getAuthRepositoryImpl(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
        }

        /**
         * Receives the service, the consumer key, a fresh AuthRepositoryImpl and this component's
         * SportXR data, in that order.
         */
        private SportXRRefreshRepository.Impl refreshRepositoryImpl() {
            return new SportXRRefreshRepository.Impl(service(), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl), SportXRComponentImpl.getAuthRepositoryImpl(sportXRComponentImpl), data);
        }

        /**
         * The service comes from the parent's Retrofit instance and base URL, the same inputs the
         * login and logout services use.
         */
        private SportXRRefreshRepository.Service service() {
            return SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory.providesRefreshService$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl), SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
        }

        /**
         * Every call returns a new SportXRTokenRefresh with a new repository and saver beneath it.
         */
        @Override
        public SportXRTokenRefresh refreshInteractor() {
            return new SportXRTokenRefresh(refreshRepositoryImpl(), authDataSaver());
        }
    }

    /**
     * Details subcomponent that needs no SportXR data. It builds a user-details fetcher from a
     * repository whose service, headers and local store all come from the parent's configuration.
     */
    public static final class SportXRDetailsComponentImpl implements SportXRDetailsComponent {
        private final SportXRComponentImpl sportXRComponentImpl;

        private final SportXRDetailsComponentImpl sportXRDetailsComponentImpl = this;

        private SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        /**
         * Assembles headers from uniqueId, consumerKey and appName; this is the only place in this
         * class where uniqueId and appName are read.
         */
        private HeadersBuilder headersBuilder() {
            return new HeadersBuilder(SportXRComponentImpl.getUniqueId(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl), SportXRComponentImpl.getAppName(sportXRComponentImpl));
        }

        /**
         * Unlike the SportXR services, this service is built from the Retrofit instance alone, with no
         * base URL.
         */
        private UserDetailsRepository.Service service() {
            return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory.providesUserDetailsRepository$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl));
        }

        private SportXRUserDetailsFetcher sportXRUserDetailsFetcher() {
            return new SportXRUserDetailsFetcher(userDetailsRepoImpl(), SportXRComponentImpl.getAuthRepositoryImpl(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
        }

        /**
         * Creates the local store through LocalUserDetailsModule from the application context. The
         * parent's userDetailsLocalRepositoryImpl() constructs UserDetailsLocalRepository.Impl
         * directly instead, so the two paths yield separate objects.
         */
        private UserDetailsLocalRepository userDetailsLocalRepository() {
            return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory.providesUserDetailsLocalRepository$authentication_release(SportXRComponentImpl.getApplicationContext(sportXRComponentImpl));
        }

        private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
            return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
        }

        /**
         * Exposes the fetcher through the UserDetailsFetcher interface; each call builds a fresh
         * fetcher and repository chain.
         */
        @Override
        public UserDetailsFetcher detailsInteractor() {
            return sportXRUserDetailsFetcher();
        }
    }

    /**
     * Logout subcomponent that builds a SportXRLogoutInteractor.Impl over a logout repository.
     * That repository uses the parent's service inputs, a fresh AuthRepositoryImpl and the
     * consumer key.
     */
    public static final class SportXRLogoutComponentImpl implements SportXRLogoutComponent {
        private final SportXRComponentImpl sportXRComponentImpl;

        private final SportXRLogoutComponentImpl sportXRLogoutComponentImpl = this;

        private SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR dataParam) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        private SportXRLogoutInteractor.Impl logoutInteractorImpl() {
            return new SportXRLogoutInteractor.Impl(logoutRepositoryImpl());
        }

        private SportXRLogoutRepository.Impl logoutRepositoryImpl() {
            return new SportXRLogoutRepository.Impl(service(), SportXRComponentImpl.getAuthRepositoryImpl(sportXRComponentImpl), SportXRComponentImpl.getConsumerKey(sportXRComponentImpl));
        }

        private SportXRLogoutRepository.Service service() {
            return SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory.providesLogoutService$authentication_release(SportXRComponentImpl.getRetrofit(sportXRComponentImpl), SportXRComponentImpl.getBaseUrl(sportXRComponentImpl));
        }

        @Override
        public SportXRLogoutInteractor logoutInteractor() {
            return logoutInteractorImpl();
        }
    }

    /**
     * The login, refresh and logout builders share one shape: a parent reference fixed at
     * creation, plus a mutable SportXR value that data() sets and build() requires.
     */
    public static final class SportXRLoginComponentBuilder implements SportXRLoginComponent.Builder {
        private final SportXRComponentImpl sportXRComponentImpl;

        private SportXR data;

        private SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        /**
         * A null argument is rejected immediately through getClass(). A second call replaces the
         * earlier value, and the builder returns itself for chaining.
         */
        @Override
        public SportXRLoginComponentBuilder data(SportXR data) {
            data.getClass();
            this.data = data;
            return this;
        }

        /**
         * May be called more than once; each call creates a new component holding whatever data is
         * set at that moment.
         */
        @Override
        public SportXRLoginComponent build() {
            Preconditions.checkBuilderRequirement(data, SportXR.class);
            return new SportXRLoginComponentImpl(sportXRComponentImpl, data);
        }
    }

    public static final class SportXRRefreshComponentBuilder implements SportXRRefreshComponent.Builder {
        private final SportXRComponentImpl sportXRComponentImpl;

        private SportXR data;

        private SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRRefreshComponentBuilder data(SportXR data) {
            data.getClass();
            this.data = data;
            return this;
        }

        @Override
        public SportXRRefreshComponent build() {
            Preconditions.checkBuilderRequirement(data, SportXR.class);
            return new SportXRRefreshComponentImpl(sportXRComponentImpl, data);
        }
    }

    /**
     * Takes no input beyond the parent, so build() has nothing to pass through checkBuilderRequirement before
     * constructing a component.
     */
    public static final class SportXRDetailsComponentBuilder implements SportXRDetailsComponent.Builder {
        private final SportXRComponentImpl sportXRComponentImpl;

        private SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRDetailsComponent build() {
            return new SportXRDetailsComponentImpl(sportXRComponentImpl);
        }
    }

    /**
     * Requires data(SportXR) before build(), like the login and refresh builders.
     */
    public static final class SportXRLogoutComponentBuilder implements SportXRLogoutComponent.Builder {
        private final SportXRComponentImpl sportXRComponentImpl;

        private SportXR data;

        private SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRLogoutComponentBuilder data(SportXR data) {
            data.getClass();
            this.data = data;
            return this;
        }

        /**
         * Passes the data to the component constructor, which receives it as dataParam.
         */
        @Override
        public SportXRLogoutComponent build() {
            Preconditions.checkBuilderRequirement(data, SportXR.class);
            return new SportXRLogoutComponentImpl(sportXRComponentImpl, data);
        }
    }
}
