/*
 * Lets code outside Hilt's injection fetch the singleton component's Store through this entry
 * point.
 */
package store

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface StoreEntryPoint {
    fun store(): Store
}
