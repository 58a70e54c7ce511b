/*
 * Shows left and right chevrons and an "x of y" label for a ViewPager. setViewPager must be called
 * first: it registers the listeners, reads the page count from the adapter and shows the starting
 * page. Chevron clicks change mPosition and push it to the pager through pageChanged. Swipes come
 * back through the internal page listener, which updates the label and the button states. Both
 * paths share mPosition and totalPages.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPageNavigationBinding
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener

class TmxPageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var viewPager: ViewPager? = null
    private var totalPages = 0
    private var mPosition = 0


    private val binding = TicketsPageNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    private fun enableButtons(currentPosition: Int) {
        // A chevron at either end is disabled and loses its listener, so a click there cannot move
        // past the first or last page.
        if (currentPosition <= 0) {
            binding.leftChevronBtn.isEnabled = false
            binding.leftChevronBtn.setOnClickListener(null)
        } else {
            binding.leftChevronBtn.isEnabled = true
            binding.leftChevronBtn.setOnClickListener(this)
        }

        // Compares against the last index; for example, with 5 pages the right chevron is disabled
        // at position 4.
        if (currentPosition == totalPages - 1) {
            binding.rightChevronBtn.isEnabled = false
            binding.rightChevronBtn.setOnClickListener(null)
        } else {
            binding.rightChevronBtn.isEnabled = true
            binding.rightChevronBtn.setOnClickListener(this)
        }
    }

    private fun pageChanged(currentPosition: Int) {
        mPosition = currentPosition
        // Throws if this runs before setViewPager has stored the pager.
        viewPager!!.currentItem = currentPosition
        enableButtons(currentPosition)
    }

    private fun updateText(currentPosition: Int) {
        val text =
            resources.getString(R.string.tickets_ticket_number, currentPosition + 1, totalPages)
        binding.xOfyText.text = text
        binding.xOfyText.announceForAccessibility(text)
    }

    private val simpleOnPageChangeListener: SimpleOnPageChangeListener =
        object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mPosition = position
                updateText(position)
                enableButtons(position)
            }
        }

    fun getPageNavigationView(): View {
        return findViewById(R.id.tickets_page_navigation_view_layout)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the chevron ids change mPosition; any other clicked view re-applies the current
            // page.
            R.id.left_chevron_btn -> mPosition--
            R.id.right_chevron_btn -> mPosition++
        }
        pageChanged(mPosition)
    }

    fun setViewPager(viewPager: ViewPager, position: Int, pageChangeListener: SimpleOnPageChangeListener) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
        binding.rightChevronBtn.setOnClickListener(this)
        val adapter = viewPager.adapter
        // Without an adapter, totalPages keeps its previous value, which is 0 on the first call.
        if (adapter != null) totalPages = adapter.count
        updateText(position)
        pageChanged(position)
    }
}
