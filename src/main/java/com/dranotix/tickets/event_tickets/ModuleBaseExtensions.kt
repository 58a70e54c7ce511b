/*
 * Clears the top margin of the external module container, the module header card and the first
 * button. The work is posted to the view's message queue and runs only when the context is an
 * AppCompatActivity.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R

fun ModuleBase.applyModuleMargins(context: Context) {
    this.post {
        this@applyModuleMargins.applySafeMargins(context) }
}

private fun ModuleBase.applySafeMargins(context: Context) {
    (context as? AppCompatActivity)?.let { activity ->
        activity.findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)?.let {
            it.updateMargins()
        }
        findViewById<CardView>(R.id.tickets_module_header)?.
            updateMargins()
        // If getFirstButton throws, the button is skipped instead of crashing.
        runCatching{this.getFirstButton()}.getOrNull()?.let {
            it.updateMargins()
        }
    }
}

private fun View.updateMargins() {
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(it.leftMargin,0,it.rightMargin,it.bottomMargin)
        // Reassigning layoutParams makes the view request a new layout so the changed margin takes
        // effect.
        this.layoutParams = it
    }
}
