/*
 * Sizes a bottom sheet dialog to a configurable height in dp and controls whether the sheet can be
 * dragged, hidden or cancelled. When the dialog shows, onShow sets both the sheet's layout height
 * and the behavior's peek height from height, stores the BottomSheetBehavior and installs the
 * default callback. That callback keeps the sheet expanded while the dialog is locked and
 * dismisses the fragment when the sheet becomes hidden. The no-dragging variant also snaps any
 * drag back to expanded. Because onShow installs the default callback, disableDragging only takes
 * effect if it is called after the dialog has been shown.
 */
package com.dranotix.tickets.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.util.DeviceDimensionHelper

abstract class TmxBaseBottomSheetFragment : BottomSheetDialogFragment(),
    DialogInterface.OnShowListener {

    /**
     * Null until onShow or setHeight finds the behavior, so disableDragging and enableDragging do
     * nothing before that.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Read by TmxBottomSheetListener on every state change and set only through setDialogLocked.
     */
    private var isDialogLocked: Boolean = false
    /**
     * Height in dp, converted to pixels each time it is applied.
     */
    private var height: Float = DEFAULT_HEIGHT

    // Replaces all callbacks on the behavior with the given one.
    private fun setBottomSheetListener(listener: BottomSheetBehavior.BottomSheetCallback?) {
        bottomSheetBehavior?.let {
            it.setBottomSheetCallback(listener)
        }
    }

    private val bottomSheetListener = TmxBottomSheetListener()
    private val bottomSheetListenerNoDragging = object : TmxBottomSheetListener() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            super.onStateChanged(bottomSheet, newState)
            // Runs after the base handling, so the start of a drag is immediately answered by
            // forcing the sheet back to expanded.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun disableDragging() {
        setBottomSheetListener(bottomSheetListenerNoDragging)
    }

    fun enableDragging() {
        setBottomSheetListener(bottomSheetListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // Registers this fragment as the show listener, so sizing happens once the sheet views
        // exist.
        bottomSheetDialog.setOnShowListener(this)
        return bottomSheetDialog
    }

    override fun onShow(dialogInterface: DialogInterface) {
        (dialogInterface as? BottomSheetDialog)?.findViewById<View>(
            R.id.design_bottom_sheet
        )?.also {
            it.layoutParams.height = DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
        }

        (view?.parent as? View)?.let {
            val params = it.layoutParams as? CoordinatorLayout.LayoutParams
            (params?.behavior as? BottomSheetBehavior<*>)?.let { behavior ->
                bottomSheetBehavior = behavior
                // Resets to the default callback on every show, which replaces any no-dragging
                // callback set earlier.
                setBottomSheetListener(bottomSheetListener)
                bottomSheetBehavior?.peekHeight = DeviceDimensionHelper.convertDpToPixel(
                    height,
                    context
                ).toInt()
            }
        }
    }

    fun setDialogLocked(dialogLocked: Boolean) {
        isDialogLocked = dialogLocked
        // If the dialog does not exist yet, only the flag is stored and outside-touch cancelling
        // is left unchanged.
        dialog?.setCanceledOnTouchOutside(!dialogLocked)
    }

    fun setHeight(height: Float) {
        // Stored first so that, if the dialog is not shown yet, onShow applies the new value
        // later.
        this.height = height
        var bottomSheet : View? = null
        dialog?.let { dialog ->
            bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(
                R.id.design_bottom_sheet
            )
        }

        (view?.parent as? View)?.let {
            val params = it.layoutParams as? CoordinatorLayout.LayoutParams
            val behaviour = params?.behavior
            // Applied only when the fragment view has a parent View; peek height is updated too,
            // and requestLayout makes the new size show.
            bottomSheet?.layoutParams?.height = DeviceDimensionHelper.convertDpToPixel(height, context).toInt()
            if(behaviour is BottomSheetBehavior<*>) {
                bottomSheetBehavior = behaviour
                behaviour.peekHeight = DeviceDimensionHelper.convertDpToPixel(
                    height,
                    context
                ).toInt()
            }
            bottomSheet?.requestLayout()
        }
    }

    open inner class TmxBottomSheetListener : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // While locked, every state change, including hiding or dragging, is answered by
            // forcing expanded, so the sheet cannot be dismissed by swiping.
            if (isDialogLocked) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private companion object {
        @Deprecated("This field is deprecated")
        const val DEFAULT_HEIGHT = 240f
    }
}
