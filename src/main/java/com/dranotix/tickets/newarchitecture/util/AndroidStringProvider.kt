/*
 * Implements StringProvider by forwarding each call to the given Context and its resources.
 * Formatting args and plural selection follow the platform's resource rules.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context
import android.content.res.Resources

/**
 * Android implementation of StringProvider backed by a Context
 */
class AndroidStringProvider(private val context: Context) : StringProvider {
    
    override fun getString(resId: Int, vararg args: Any): String {
        return context.getString(resId, *args)
    }
    
    override fun getQuantityString(resId: Int, quantity: Int, vararg args: Any): String {
        // Quantity picks the plural form, and args fill its format placeholders.
        return context.resources.getQuantityString(resId, quantity, *args)
    }
    
    override fun getResources(): Resources {
        return context.resources
    }
}
