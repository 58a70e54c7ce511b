package com.drametor.aflclubs.app

import android.util.Log

import appversion.AppVersionNameUseCase

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.gif.GifDecoder
import coil3.memory.MemoryCache
import coil3.request.crossfade
import coil3.svg.SvgDecoder

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import config.Environment
import config.Variant

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp

import environment.EnvironmentUseCase

import javax.inject.Inject

import logging.initTimberIfDebug

import properties.AppVersionRepository
import properties.BuildTypeRepository
import properties.EnvironmentRepository
import properties.IsAflDebugBuildUseCase

import store.StoreEntryPoint

import usecase.AppConfigUseCase
import usecase.VariantUseCase

import versioning.AppVersionParser

@Suppress("unused")
@HiltAndroidApp
class AflClubsApplication : Hilt_AflClubsApplication(), SingletonImageLoader.Factory {

    @Inject lateinit var isAflDebugBuildUseCase: IsAflDebugBuildUseCase
    @Inject lateinit var environmentUseCase: EnvironmentUseCase
    @Inject lateinit var variantUseCase: VariantUseCase
    @Inject lateinit var appVersionNameUseCase: AppVersionNameUseCase
    @Inject lateinit var appConfigUseCase: AppConfigUseCase

    override fun onCreate() {
        // Hilt injects the lateinit fields in super.onCreate, so they must not be read before it.
        super.onCreate()

        // Android creates the manifest's content providers before onCreate, Robolectric one only when its authority is
        // resolved: this resolves Picasso's (it gives Picasso its context; a device has it already).
        contentResolver.acquireContentProviderClient("$packageName.com.squareup.picasso")?.close()

        TicketsSDKSingleton.init(this)

        /* Store - Initialization: obtaining it from the entry point creates it */
        EntryPointAccessors.fromApplication(applicationContext, StoreEntryPoint::class.java).store()

        /* Properties Set: Build Type, Variant */
        (isAflDebugBuildUseCase.repository as BuildTypeRepository).properties.setBoolean("build_type", false)
        // Falls back to Variant.Main when no entry's value matches.
        val variant = Variant.entries.firstOrNull { it.value == "exampleclub" } ?: Variant.Main
        variantUseCase.repository.properties.setString("variant_type", variant.value)

        /* Properties Set: Environment */
        (environmentUseCase.repository as EnvironmentRepository).properties
            .setString("environment_type", Environment.Prod.value)

        /* Properties Set: App Version */
        AppVersionParser.extract("7.8.0")?.let { version ->
            val repository = appVersionNameUseCase.repository as AppVersionRepository
            // Properties are set only when the version string parses. setInt takes the value first
            // and then the key.
            repository.properties.setInt(version.major, "major_app_version")
            repository.properties.setInt(version.minor, "minor_app_version")
            repository.properties.setInt(version.fix, "fix_app_version")
        }

        /* Firebase Messaging: Token */
        // Android's FirebaseInitProvider has started the default app by now (this returns it); Robolectric
        // creates a provider only when its authority is resolved, so this starts it here.
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    // A failed token fetch is only logged, and a successful token is not used
                    // here.
                    Log.w(
                        FIREBASE_MESSAGING_TAG,
                        "$FAILED_FETCHING_TOKEN ${task.exception}"
                    )
                }
            }

        initTimberIfDebug()
    }

    /**
     * This is the app-wide Coil loader. It adds SVG and GIF decoding and a 200 ms crossfade, and
     * sizes the memory cache as a share of available memory.
     */
    override fun newImageLoader(context: PlatformContext): ImageLoader =
        ImageLoader.Builder(this)
            .components {
                add(SvgDecoder.Factory())
                add(GifDecoder.Factory())
            }
            .crossfade(200)
            .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
            .build()

    companion object {
        private const val FIREBASE_MESSAGING_TAG = "FIREBASE_MESSAGING"
        private const val FAILED_FETCHING_TOKEN = "Failed to fetch token:"
    }
}
