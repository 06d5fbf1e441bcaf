/*
 * Holds helpers shared by ribbon fragments: colour conversion between ARGB ints and "#rrggbb"
 * strings, enabling or dimming buttons and groups, and switching icons between selected and
 * unselected looks. Subclasses supply the scroll view and override the no-op style hooks, which
 * callers use to push fill, stroke and style state into the ribbon.
 */
package com.artifex.sonui.phoenix

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import com.artifex.sonui.editor.DocumentView

/**
 * This class is a base class meant to be extended
 * and should encompass functionality that is common between ribbon fragment implementations
 */
open class CommonRibbonFragment : Fragment() {
    /**
     * Null until a tool has been chosen.
     */
    var currentToolName: String? = null
    protected var mDocumentView: DocumentView? = null
    var defaultDrawToolName = "drawing:freehand"
    var defaultTextToolName = "text:highlight"
    var defaultPlacementToolName = "placement:note"
    var defaultShapeToolName = "shape:speech_bubble_round"
    protected val enabledAlpha = 1f
    protected val disabledAlpha = 0.5f

    /**
     * Scrolls one pixel right and straight back, leaving the position unchanged but making the
     * scroll view show its scrollbar.
     */
    fun awakenScrollbar() {
        // Reference to horizontal scroll view.
        val view = getScrollView() ?: return
        // Skipped when nothing lies to the right, such as when all content fits.
        if (!view.canScrollHorizontally(1)) return
        view.scrollBy(1, 0)
        view.scrollBy(-1, 0)
    }

    /**
     * Example: 0xFF336699 masks to 0x336699 and gives "#336699"; any colour whose alpha byte is
     * zero gives "transparent", whatever its RGB bits.
     */
    protected fun colorIntToString(color: Int): String {
        // A colour with a zero alpha byte is treated as transparent
        if ((color.toLong() and 0xff000000L) == 0L) {
            return "transparent"
        }
        return "#" + String.format("%06x", color and 0xffffff)
    }


    /**
     * Parses the hex after '#' (the whole string if there is no '#') and forces full alpha, so
     * "#336699" gives 0xFF336699. "transparent" and "none" give 0. Other non-hex text throws
     * NumberFormatException.
     */
    protected fun colorStringToInt(color: String): Int {
        if (color != "transparent" && color != "none")
            return (0xff shl 24) or color.substringAfter('#').toLong(radix = 16)
                .toInt()
        else
            return 0
    }

    /**
     * Disabled buttons are dimmed to half opacity as well as made unclickable.
     */
    protected fun enableButton(button: ImageView, e: Boolean) {
        button.isEnabled = e
        button.alpha = if (e) enabledAlpha else disabledAlpha
    }

    /**
     * Only direct children are changed, not nested groups. ImageView children also get the alpha
     * dimming through enableButton.
     */
    protected fun enableViewGroup(viewGroup: ViewGroup, e: Boolean) {
        viewGroup.isEnabled = e
        val cnt = viewGroup.childCount
        if (cnt > 0) {
            var i = 0
            while (i < cnt) {
                val subView = viewGroup.getChildAt(i)
                if (subView is ImageView)
                    enableButton(subView, e)
                else
                    subView.isEnabled = e
                i += 1
            }
        }
    }

    /**
     * With this default, awakenScrollbar does nothing.
     */
    protected open fun getScrollView(): HorizontalScrollView? {
        return null
    }

    open fun hideStyleFormatter() {}

    open fun setFillColor(color: Int) {}

    /**
     * Either view may be null and is then skipped. Selected icons get the given background. The
     * main-activity look tints both background and foreground, and the plain look tints only the
     * image.
     */
    fun setIconSelected(
        mainIcon: ImageButton?,
        leadingSubView: ImageView?,
        isSelected: Boolean = true,
        mainActivity: Boolean = false,
        @DrawableRes backgroundResourceId: Int = R.drawable.sodk_editor_mui_icon_inset_selected_bg
    ) {
        // Set the selected state to match
        mainIcon?.isSelected = isSelected
        leadingSubView?.isSelected = isSelected
        if (isSelected) {
            mainIcon?.setBackgroundResource(backgroundResourceId)
            leadingSubView?.setBackgroundResource(backgroundResourceId)
            val res = this.getResources()
            var csl: ColorStateList?
            if (mainActivity) {
                csl = ColorStateList.valueOf(androidx.core.content.res.ResourcesCompat.getColor(res, R.color.ui_active_icon_selected_bg, null))
                val foregroundCsl = ColorStateList.valueOf(androidx.core.content.res.ResourcesCompat.getColor(res, R.color.ui_active_icon_selected_fg, null))
                mainIcon?.backgroundTintList = csl
                mainIcon?.setImageTintList(foregroundCsl)
                leadingSubView?.backgroundTintList = csl
                leadingSubView?.setImageTintList(foregroundCsl)
            } else {
                csl = ColorStateList.valueOf(androidx.core.content.res.ResourcesCompat.getColor(res, R.color.ui_icon_selected_tint, null))
                mainIcon?.setImageTintList(csl)
                leadingSubView?.setImageTintList(csl)
            }
        } else {
            // Deselecting removes the background entirely rather than restoring an earlier one.
            mainIcon?.background = null
            leadingSubView?.background = null
            if (mainActivity) {
                val csl = ColorStateList.valueOf(androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), R.color.ui_text, null))
                mainIcon?.setImageTintList(csl)
                leadingSubView?.setImageTintList(csl)
            } else {
                // A null tint list clears any tint so the drawable's own colours show.
                mainIcon?.setImageTintList(null)
                leadingSubView?.setImageTintList(null)
            }
        } // isSelected
    }

    open fun setStrokeColor(color: Int) {}

    open fun setStyleAttributes(attrs: StyleAttributes) {}
}
