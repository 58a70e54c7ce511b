/*
 * Persists the order list as one Gson JSON string in SharedPreferences, so the order dialog can
 * pass it from its factory to its view.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SelectOrdersRepositoryImpl(val sharedPreferences: SharedPreferences) : SelectOrdersRepository {
  private val editor by lazy { sharedPreferences.edit() }
  private val gson by lazy { Gson() }
  override fun getOrders(): List<OrderData> {
    val type = object :
      TypeToken<List<OrderData>>() {}.type
    return gson.fromJson(sharedPreferences.getString(ORDERS_PREFS_TAG, ""), type)
  }

  override fun saveOrders(orders: List<OrderData>) {
    editor.putString(ORDERS_PREFS_TAG, gson.toJson(orders))
    // commit writes synchronously, so the orders are stored before the dialog reads them.
    editor.commit()
  }

  companion object {
    const val ORDERS_PREFS_KEY = "ORDERS_PREFS_KEY"
    private const val ORDERS_PREFS_TAG = "ORDERS_PREFS_TAG"
  }
}
