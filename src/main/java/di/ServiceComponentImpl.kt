package di

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent
import messaging.ClubsFirebaseMessagingServiceInjector

/** A service's component, kept by hand: services take their singletons from [singletonComponent]. */
class ServiceComponentImpl(@JvmField val singletonComponent: SingletonComponentImpl) :
    ServiceComponent, GeneratedComponent, ClubsFirebaseMessagingServiceInjector
