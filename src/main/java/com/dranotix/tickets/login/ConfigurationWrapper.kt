/*
 * Picks which session Retrofit builder to use, depending on whether ConfigManager reports the
 * SportXR setup. The same session data goes to either builder.
 */
package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import retrofit2.Retrofit

class ConfigurationWrapper(
    private val configManager: ConfigManager
) {

    internal fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data): Retrofit {
        return if (configManager.isSportXR()) {
            RetrofitObject.buildSportXRSessionRetrofit(context, sessionData)
        } else {
            RetrofitObject.buildSessionRetrofit(context, sessionData)
        }
    }

}
