/*
 * A ready-made dialog that inflates its own top, centre and bottom bindings when constructed and
 * hands them to the base class. The setters then write titles, body text and buttons straight into
 * those bindings. The bindings are registered in init, before onCreate, so the base class attaches
 * them when the dialog is created, and later edits change the same views in place. Buttons are
 * added to the bottom row in order, each tagged with its position. A click passes that index to
 * the result listener, or dismisses the dialog if no listener is set.
 */
package com.dranotix.tickets.customui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBottomBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalCenterBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalTopBinding
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DeviceDimensionHelper

class AuroraDialog(context: Context) : AuroraBaseDialog(context) {

    /**
     * Property initializers run in declaration order before init, so all three bindings exist when
     * init registers them.
     */
    private val topView = TicketsDialogAuroraModalTopBinding.inflate(layoutInflater)

    private val centerView = TicketsDialogAuroraModalCenterBinding.inflate(layoutInflater)

    private val bottomView = TicketsDialogAuroraModalBottomBinding.inflate(layoutInflater)

    /**
     * Callers set the image here; the title setters give this icon the title as its content
     * description.
     */
    val titleIcon: ImageView
        get() {
            return topView.auroraTitleIcon
        }

    init {
        setTopView(topView)
        setCentralView(centerView)
        setBottomView(bottomView)
    }

    fun setText(text: String) {
        centerView.auroraText.text = text
    }

    /**
     * The Int is a string resource id, which the TextView resolves itself.
     */
    fun setText(text: Int) {
        centerView.auroraText.setText(text)
    }

    fun setText(text: Spanned) {
        centerView.auroraText.text = text
    }

    /**
     * Calling setTopView again with the same binding is harmless: before creation it just stores
     * it, and after creation it removes and re-adds the same root.
     */
    fun setTitle(title: String) {
        topView.run {
            auroraTitleText.text = title
            auroraTitleIcon.contentDescription = title
            setTopView(this)
        }
    }

    /**
     * Overrides Dialog's resource-id version without calling super, so the title lands in the
     * custom top area rather than the window title.
     */
    override fun setTitle(title: Int) {
        topView.run {
            auroraTitleText.setText(title)
            auroraTitleIcon.contentDescription = context.resources.getString(title)
            setTopView(this)
        }
    }

    /**
     * TextView treats this float as scaled pixels, so 20 means 20 sp.
     */
    fun setTitleSize(size: Int) {
        topView.run {
            auroraTitleText.textSize = size.toFloat()
            setTopView(this)
        }
    }

    /**
     * With a listener set, the dialog stays open unless the listener closes it.
     */
    private val buttonClickListener = View.OnClickListener { view ->
        val type = view.tag as Int

        // Pass the clicked button's index to the listener, or dismiss if there is none
        auroraResultListener?.let {
            it(this, type)
        } ?: dismiss()
    }

    /**
     * Tint and text colour come from the client colours, converted from Compose Color to ARGB
     * ints. Clearing stateListAnimator removes the press elevation animation.
     */
    private fun createBrandedButton() = Button(context).apply {
        ViewCompat.setBackgroundTintList(
            this,
            ColorStateList.valueOf(TicketsSDKSingleton.clientColors.primary.toArgb())
        )
        setTextColor(TicketsSDKSingleton.clientColors.onPrimary.toArgb())
        stateListAnimator = null
    }

    private fun createFlatButton() = Button(context, null).apply {
        ViewCompat.setBackgroundTintList(
            this,
            ColorStateList.valueOf(resources.getColor(R.color.tickets_white))
        )
        setTextColor(resources.getColor(R.color.tickets_tm_brand_blue))
        stateListAnimator = null
    }

    /**
     * Every style other than COLOR gets the flat white look. Padding works out to 16 dp on the
     * sides and 4 dp on the top and bottom.
     */
    fun addButton(text: String?, style: ButtonStyle) {
        val wrap: ViewGroup = bottomView.auroraBottomWrap

        val button = when (style) {
            ButtonStyle.COLOR -> createBrandedButton()
            else -> createFlatButton()
        }

        val buttonMargin =
            DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_PADDING, context).toInt()
        val buttonPaddingSide =
            DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, context).toInt()
        button.setPadding(
            buttonPaddingSide,
            buttonMargin,
            buttonPaddingSide,
            buttonMargin
        )

        button.text = text
        button.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        button.isAllCaps = false

        val buttonLayout = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Only buttons after the first get a 16 dp left gap, so the first button sits flush.
        if (wrap.childCount > 0) {
            buttonLayout.leftMargin =
                DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, context).toInt()
        }

        buttonLayout.gravity = Gravity.CENTER
        button.height =
            DeviceDimensionHelper.convertDpToPixel(AURORA_BUTTON_HEIGHT, context).toInt()
        button.layoutParams = buttonLayout
        // The tag is read before addView, so the buttons get 0, 1, 2 in the order they are added;
        // this is the index the listener receives.
        button.tag = wrap.childCount

        button.setOnClickListener(buttonClickListener)

        wrap.addView(button)
    }

    enum class ButtonStyle {
        COLOR, WHITE
    }

    /**
     * Sizes in dp, converted per display when each button is built.
     */
    companion object {
        private const val AURORA_BUTTON_HEIGHT = 36F
        private const val AURORA_BUTTON_MARGIN = 16F
        private const val AURORA_BUTTON_PADDING = 4F
    }
}
