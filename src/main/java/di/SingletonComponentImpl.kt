/*
 * Holds the app's singletons and serves them through the Hilt entry points it implements. The
 * shared objects are lazy: each is created on first use and kept for the life of this component.
 * The use-case functions instead build a new use case and repository on each call, all reading the
 * one Properties. Service components get a reference back to this component, so services reach the
 * same singletons.
 */
package di

import analytics.AnalyticsAdapter
import analytics.AnalyticsAdapterImpl
import analytics.AnalyticsDataHolder
import android.app.Application
import android.app.Service
import appversion.AppVersionNameUseCase
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import environment.EnvironmentUseCase
import injection.ShareEventBroadcastReceiverInjector
import javax.inject.Provider
import notificationhelper.AflClubsNotificationHelperImpl
import notifications.AflClubsNotificationHelper
import properties.AppVersionRepository
import properties.BuildTypeRepository
import properties.EnvironmentRepository
import properties.IsAflDebugBuildUseCase
import properties.Properties
import properties.VariantRepository
import store.Store
import store.StoreEntryPoint
import theme.ThemeProvider
import usecase.AppConfigUseCase
import usecase.VariantUseCase

/**
 * The app's singleton component, kept by hand (no annotation processor runs): it holds the
 * singletons and builds what the hand-kept Hilt_ classes inject.
 */
class SingletonComponentImpl(private val application: Application) :
    GeneratedComponent,
    AflClubsApplicationInjector,
    ShareEventBroadcastReceiverInjector,
    StoreEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still create a single
     * Properties.
     */
    private val properties by lazy { Properties(application) }
    private val store by lazy { Store() }
    private val analyticsAdapter by lazy { AnalyticsAdapterImpl() }
    private val analyticsDataHolder by lazy { AnalyticsDataHolder() }
    private val notificationHelper by lazy { AflClubsNotificationHelperImpl(application) }
    private val themeProvider by lazy { ThemeProvider(application) }

    /**
     * Each get() returns the same lazy instance, and the first get() is what creates it.
     */
    @JvmField val analyticsDataHolderProvider = Provider { analyticsDataHolder }
    @JvmField val aflClubsNotificationHelperProvider = Provider<AflClubsNotificationHelper> { notificationHelper }

    /**
     * A fresh use case and repository on every call, though they share the single properties
     * instance.
     */
    fun isAflDebugBuildUseCase() = IsAflDebugBuildUseCase(BuildTypeRepository(properties))
    fun environmentUseCase() = EnvironmentUseCase(EnvironmentRepository(properties))
    fun variantUseCase() = VariantUseCase(VariantRepository(properties))
    fun appVersionNameUseCase() = AppVersionNameUseCase(AppVersionRepository(properties))
    fun appConfigUseCase() = AppConfigUseCase(application)
    fun analyticsAdapter(): AnalyticsAdapter = analyticsAdapter
    fun themeProvider() = themeProvider

    override fun store() = store

    /**
     * service() returns the builder unchanged, so the service itself is not kept. Each build()
     * makes a new ServiceComponentImpl around this same singleton component.
     */
    override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build() = ServiceComponentImpl(this@SingletonComponentImpl)
    }
}
