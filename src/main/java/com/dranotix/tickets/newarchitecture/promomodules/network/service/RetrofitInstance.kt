/*
 * Builds the PromoApiService implementation. A Gson instance that carries the custom entity
 * deserializer is plugged into Retrofit as the converter, so every PromoModuleEntity in a response
 * goes through that deserializer.
 */
package com.dranotix.tickets.newarchitecture.promomodules.network.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.network.deserializer.PromoModuleEntityDeserializer

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    fun create(baseUrl: String): PromoApiService {
        val gson: Gson =
            GsonBuilder()
                .apply {
                    registerTypeAdapter(PromoModuleEntity::class.java, PromoModuleEntityDeserializer())
                }.create()

        // baseUrl throws unless the URL's path ends in a slash. Each create call builds a new Gson
        // and Retrofit instance.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(gson),
            )
            .build()
            .create(PromoApiService::class.java)
    }
}
