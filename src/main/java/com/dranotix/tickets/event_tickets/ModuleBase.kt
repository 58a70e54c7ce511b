/*
 * Builds a reusable module card by inflating a base layout into this ConstraintLayout, then lets
 * callers replace its header and set up three action buttons. Every constructor inflates the
 * layout first, so the lookups by id in the setters always search the inflated children. Each
 * click listener first reports the button text and a side label to the optional delegate, then
 * calls the caller's function. The WithOrderSelector variants also keep their function in a field
 * and pass an ExtraData wrapper instead of the bare view. TextOverride and ImageOverride are value
 * holders that apply text, gravity, an image and a gradient to views they are given.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/*
This is Base module which contain xml which needs to include all the modules
to show up on these modules
 */

class ModuleBase : ConstraintLayout, TicketsSDKModule {

    /**
     * Optional receiver of button-press reports; when null, clicks still reach the caller's
     * listener but nothing is reported; setListener assigns the same field.
     */
    var moduleBaseDelegate: ModuleBaseDelegate? = null

    /**
     * Only the WithOrderSelector setters assign these, and the private setter stops outside code
     * from changing them; they stay readable within the module.
     */
    internal var leftClickListenerForOrderSelector: ((Any) -> Unit)? = null
        private set
    internal var middleClickListenerForOrderSelector: ((Any) -> Unit)? = null
        private set
    internal var rightClickListenerForOrderSelector: ((Any) -> Unit)? = null
        private set

    /**
     * Click payload for order-selector listeners; in this class it is always built with only the
     * view, so order is null.
     */
    internal data class ExtraData(val view: View, val order: TicketsModuleDelegate.Order? = null)

    data class TextOverride(
        val text: String,
        val orientation: Orientation? = null
    ) {
        enum class Orientation { LEFT, CENTER, RIGHT }

        /**
         * Text is always replaced, but gravity changes only when an orientation was given; START
         * and END follow layout direction, so LEFT lands on the right in a right-to-left layout.
         */
        fun override(textView: TextView) {
            textView.text = text

            orientation?.let {
                textView.gravity = when (it) {
                    Orientation.LEFT -> Gravity.START
                    Orientation.CENTER -> Gravity.CENTER
                    Orientation.RIGHT -> Gravity.END
                }
            }

        }
    }

    /**
     * Holds an image override for a module: either an image URL or a drawable resource,
     * optionally combined with a gradient background.
     */
    class ImageOverride {

        /**
         * Each constructor sets exactly one of imageUrl or imageDrawableSrc, so override applies
         * one image source, plus the gradient when gradientAlpha is non-null.
         */
        var imageUrl: String? = null
            private set
        var imageDrawableSrc: Int? = null
            private set
        var gradientAlpha: Float? = null
            private set

        /**
         * Internal, so URL-based overrides can be created only inside this module, while
         * drawable-based ones are public.
         */
        internal constructor(url: String, gradientAlpha: Float? = null) {
            this.imageUrl = url
            this.gradientAlpha = gradientAlpha
        }

        constructor(imageDrawableSrc: Int, gradientAlpha: Float? = null) {
            this.imageDrawableSrc = imageDrawableSrc
            this.gradientAlpha = gradientAlpha
        }

        /**
         * Applies the values collected in this override to the given imageView
         *
         * @param imageView The modules imageView that the override is applied to
         */
        fun override(imageView: ImageView) {
            imageUrl?.let {
                // Picasso loads asynchronously, and centerCrop after resize fills the 300x300
                // target: a 600x400 source is scaled to 450x300 and its centre 300x300 is kept.
                Picasso.get().load(it)
                    .resize(300, 300)
                    .centerCrop()
                    .into(imageView)
            }

            imageDrawableSrc?.let {
                // Unlike the URL path, this sets the drawable immediately on the calling thread.
                imageView.setImageDrawable(imageView.context.getDrawable(it))
            }

            // The gradient becomes the view's background, behind the image content, running from
            // white at the top to the colour ColorUtils.blendARGB derives from the given alpha and black.
            gradientAlpha?.let {
                val colors = intArrayOf(Color.WHITE, ColorUtils.blendARGB(Color.WHITE, Color.BLACK, it))
                imageView.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            }
        }
    }

    /**
     * All four constructors call init, so the base layout exists before any setter runs
     * findViewById.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun setListener(listener: ModuleBaseDelegate) {
        moduleBaseDelegate = listener
    }

    /**
     *  setHeader enables the override of the default visible header with either a provided view
     *  or xml file.
     *  @param view The provided view that should be shown on the header
     */
    fun setHeader(view: View) {
        // Clearing first means repeated calls replace the header rather than stacking views in the
        // container.
        val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
        headerContainer.removeAllViews()
        headerContainer.addView(view)
        // The cast works after addView because ConstraintLayout converts or generates its own
        // LayoutParams for an added child; only top, start and end are pinned, so the height comes
        // from the view itself.
        view.layoutParams = (view.layoutParams as LayoutParams)
            .apply {
                topToTop = R.id.tickets_header_container
                startToStart = R.id.tickets_header_container
                endToEnd = R.id.tickets_header_container
            }
    }

    /**
     *  setHeader enables the override of the default visible header with either a provided view
     *  or xml file.
     *  @param xml The provided xml that should be show on the header
     *
     */
    fun setHeader(xml: Int): View {
        val headerContainer =
            findViewById<View>(R.id.tickets_header_container) as ConstraintLayout
        headerContainer.removeAllViews()
        // The inflated layout is attached to the container and the container is returned, not the
        // inflated root, so callers look up its children by id.
        View.inflate(headerContainer.context, xml, headerContainer)
        return headerContainer
    }

    /**
     * setHeader enables the override of the default visible header with a view that has already been
     * allocated the parameters that it wants to be used.  Since this modifies the height of the header,
     * it also enables the flag `adjustViewBounds` of the supplied ImageView to `true` to preserve height/width ratio
     * @param imageView The ImageView that will be used to replace the default ImageView for the Header
     *
     */
    fun setHeader(imageView: ImageView) {
        val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
        headerContainer.removeAllViews()
        headerContainer.addView(imageView)
        imageView.layoutParams = (imageView.layoutParams as LayoutParams)
            .apply {
                topToTop = R.id.tickets_header_container
                startToStart = R.id.tickets_header_container
                endToEnd = R.id.tickets_header_container
            }

        // With start and end pinned, the image's width follows the container, and adjustViewBounds
        // lets the height follow the image's aspect ratio.
        imageView.adjustViewBounds = true
    }

    private fun init() {
        inflateView()
    }

    private fun inflateView() {
        // Passing this as the root attaches the inflated views directly as children of this
        // module.
        inflate(context, R.layout.tickets_base_module_layout, this)
    }

    /**
     * Button 1 is the left button; the left text and click setters both reach it through this
     * getter.
     */
    fun getFirstButton(): MaterialButton = findViewById(R.id.tickets_module_btn1)

    /**
     * Colours are read from the shared singleton at call time, so a later colour change reaches a
     * button only when its text setter is called again.
     */
    private fun setButtonTheme(button: MaterialButton) {
        button.setTextColor(TicketsSDKSingleton.clientColors.onPrimary.toArgb())
        button.backgroundTintList = ColorStateList.valueOf(TicketsSDKSingleton.clientColors.primary.toArgb())
    }

    /**
     * set left button text
     * @param text The text to be set to the button
     */
    fun setLeftButtonText(text: String) {
        // Each text setter re-applies the theme and makes its button visible, so a button needs a
        // text call to be shown by this class.
        getFirstButton().apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * set right button text
     * @param text The text to be set to the button
     */
    fun setRightButtonText(text: String) {
        findViewById<MaterialButton>(R.id.tickets_module_btn3).apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * set middle button text
     * @param text The text to be set to the button
     */
    fun setMiddleButtonText(text: String) {
        findViewById<MaterialButton>(R.id.tickets_module_btn2).apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * Set left click listener for a button click
     *
     * @param listener a function that can be assigned to handle the user clicking on the Left Button
     */
    fun setLeftClickListener(listener: ((Any) -> Unit)) {
        // A view holds one click listener, so this replaces any earlier one, including the
        // order-selector variant; the delegate gets the text and "LeftClick" before the caller's
        // function receives the view.
        getFirstButton()
            .setOnClickListener {
                moduleBaseDelegate?.userDidPressActionButton(
                    (it as MaterialButton).text.toString(), "LeftClick"
                )
                listener(it)
            }
    }

    /**
     * Set left click listener for a button click for order selector.
     *
     * @param listener a function that can be assigned to handle the user clicking on the Left Button
     */
    fun setLeftClickListenerWithOrderSelector(listener: ((Any) -> Unit)) {
        // The field keeps the function after the button's listener is replaced, and the button
        // wraps the view in ExtraData before calling it.
        leftClickListenerForOrderSelector = listener
        getFirstButton().setOnClickListener { v ->
            moduleBaseDelegate?.userDidPressActionButton(
                (v as MaterialButton).text.toString(), "LeftClick"
            )
            listener(ExtraData(v))
        }
    }

    /**
     * Set middle click listener for a button click
     *
     * @param listener a function that can be assigned to handle the user clicking on the Middle Button
     */
    fun setMiddleClickListener(listener: ((Any) -> Unit)) {
        // Button 2 is reported to the delegate with the label "MiddleButton" and passes the bare
        // view to the listener.
        findViewById<MaterialButton>(R.id.tickets_module_btn2)
            .setOnClickListener { v ->
                moduleBaseDelegate?.userDidPressActionButton(
                    (v as MaterialButton).text.toString(),
                    "MiddleButton"
                )
                listener(v)
            }
    }

    /**
     * Set middle click listener for a button click for order selector.
     *
     * @param listener a function that can be assigned to handle the user clicking on the Middle Button
     */
    fun setMiddleClickListenerWithOrderSelector(listener: ((Any) -> Unit)) {
        // Same as the left order-selector setter, but for button 2 with the "MiddleButton" label.
        middleClickListenerForOrderSelector = listener
        findViewById<MaterialButton>(R.id.tickets_module_btn2).setOnClickListener { v ->
            moduleBaseDelegate?.userDidPressActionButton(
                (v as MaterialButton).text.toString(), "MiddleButton"
            )
            listener(ExtraData(v))
        }
    }

    /**
     * Set right click listener for a button click
     *
     * @param listener a function that can be assigned to handle the user clicking on the Right Button
     */
    fun setRightClickListener(listener: ((Any) -> Unit)) {
        // Button 3 is reported with "RightClick" and passes the bare view, replacing any listener
        // set before.
        findViewById<MaterialButton>(R.id.tickets_module_btn3)
            .setOnClickListener { v ->
                moduleBaseDelegate?.userDidPressActionButton(
                    (v as MaterialButton).text.toString(), "RightClick"
                )
                listener(v)
            }
    }

    /**
     * Set right click listener for a button click for order selector.
     *
     * @param listener a function that can be assigned to handle the user clicking on the Right Button
     */
    fun setRightClickListenerWithOrderSelector(listener: ((Any) -> Unit)) {
        // Stores the function for button 3, which passes ExtraData with a null order after the
        // delegate report.
        rightClickListenerForOrderSelector = listener
        findViewById<MaterialButton>(R.id.tickets_module_btn3).setOnClickListener { v ->
            moduleBaseDelegate?.userDidPressActionButton(
                (v as MaterialButton).text.toString(), "RightClick"
            )
            listener(ExtraData(v))
        }
    }
}
