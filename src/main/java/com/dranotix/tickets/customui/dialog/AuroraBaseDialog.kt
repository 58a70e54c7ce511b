/*
 * A dialog that lays out three swappable sections (top, central, bottom) and an optional
 * disclaimer inside one shared base layout. Each setter stores its binding and, if the base layout
 * already exists, swaps the section in right away. Before onCreate the placeholders are null, so
 * only the binding is kept, and onCreate attaches whatever was stored. Setters may therefore run
 * before or after the dialog is created. The disclaimer flag, however, is read only in onCreate.
 */
package com.dranotix.tickets.customui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBaseBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBottomBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalCenterBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalTopBinding
import com.dranotix.tickets.util.DeviceDimensionHelper

open class AuroraBaseDialog(context: Context) : Dialog(context) {

    /**
     * Kept so onCreate can attach sections that were set before the base layout was inflated.
     */
    private var topView: TicketsDialogAuroraModalTopBinding? = null
    private var bottomView: TicketsDialogAuroraModalBottomBinding? = null
    private var centralView: TicketsDialogAuroraModalCenterBinding? = null
    /**
     * Stored for subclasses to call with a result code; this class never calls it.
     */
    var auroraResultListener: ((dialog: AuroraBaseDialog, result: Int) -> Unit)? = null

    private var showDisclaimer = false

    /**
     * Null until onCreate runs, which is why the setters use safe calls and only record the
     * binding before then.
     */
    private var topPlaceholder: ViewGroup? = null
    private var centralPlaceholder: ViewGroup? = null
    private var bottomPlaceholder: ViewGroup? = null
    private var disclaimerView: View? = null

    private val binding by lazy {
        TicketsDialogAuroraModalBaseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set and the sections attached only when a window exists; without one the
        // whole block is skipped.
        window?.let {
            setContentView(binding.root)

            // TWEAK: Resize the Dialog Width to match that of Horizontal Margin
            DeviceDimensionHelper.getDisplayMetrics(context).widthPixels.let {
                val horizontalMargin =
                    DeviceDimensionHelper.convertDpToPixel(HORIZONTAL_MARGIN, context)
                it.let {
                    window?.attributes?.run {
                        // Only 16 dp is taken off in total, not per side. For example, on a 1080
                        // px wide screen where 16 dp converts to 42 px, the width becomes 1038.
                        width = (it - horizontalMargin).toInt()
                    }
                }
            }

            topPlaceholder = binding.auroraTitleArea
            centralPlaceholder = binding.auroraContentArea
            bottomPlaceholder = binding.auroraBottomArea
            disclaimerView = binding.auroraDisclaimer

            // Emptying each placeholder first keeps at most one section view in it and frees any
            // earlier child.
            topPlaceholder?.removeAllViews()
            topView?.root?.let {
                topPlaceholder?.addView(it)
            }

            centralPlaceholder?.removeAllViews()
            centralView?.root?.let {
                centralPlaceholder?.addView(it)
            }

            bottomPlaceholder?.removeAllViews()
            bottomView?.root?.let {
                bottomPlaceholder?.addView(it)
            }

            // Set only here, so calling setShowDisclaimer after creation has no visible effect.
            disclaimerView?.visibility = if (showDisclaimer) View.VISIBLE else View.GONE
        }
    }

    /**
     * After creation the new root replaces the old one at once. A root that still has another
     * parent would make addView throw.
     */
    fun setTopView(binding: TicketsDialogAuroraModalTopBinding) {
        topView = binding
        topPlaceholder?.removeAllViews()
        topPlaceholder?.addView(binding.root)
    }

    /**
     * The bottom section fills the placeholder's width and takes its own content height.
     */
    fun setBottomView(binding: TicketsDialogAuroraModalBottomBinding) {
        bottomView = binding
        bottomPlaceholder?.removeAllViews()
        bottomPlaceholder?.addView(
            binding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun setCentralView(binding: TicketsDialogAuroraModalCenterBinding) {
        centralView = binding
        centralPlaceholder?.removeAllViews()
        centralPlaceholder?.addView(binding.root)
    }

    fun setResultListener(auroraResultListener: ((dialog: AuroraBaseDialog, result: Int) -> Unit)?) {
        this.auroraResultListener = auroraResultListener
    }

    fun setShowDisclaimer(display: Boolean) {
        this.showDisclaimer = display
    }

    /**
     * Value in dp, converted to pixels against the current display in onCreate.
     */
    private companion object {

        @Deprecated("")
        const val HORIZONTAL_MARGIN = 16F
    }
}
