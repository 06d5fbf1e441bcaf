/*
 * Lets the user pick an ink colour from three tabbed views: a palette grid of up to 25 buttons,
 * RGB seek bars, and up to 24 recently used colours. Every way of selecting goes through setColor,
 * which parses an #AARRGGBB string, stores currentSelectedColor, refreshes the hex, RGB and
 * opacity readouts and the swatch, and notifies mInkColorListener. The host calls prepare after
 * the view exists; cancel and choose report back through exitColorChooser on the fragment passed
 * to prepare. The recent list is kept in a field that outlives the view, and onDestroyView adds
 * the current colour to it so the buttons can be refilled when the view is rebuilt.
 */
package com.artifex.sonui.phoenix

import android.graphics.Color
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.artifex.sonui.phoenix.databinding.SodkEditorMuiInkcolorFragmentBinding

import kotlin.math.ceil
import kotlin.math.sqrt

class InkColorFragment : Fragment() {

    companion object {
        /**
         * Set each time a view is created and not cleared here, so it refers to the last instance
         * that built its view.
         */
        var instance: InkColorFragment? = null
    }

    private lateinit var binding: SodkEditorMuiInkcolorFragmentBinding
    /**
     * Null means no colour is selected, which is also the state after the transparent palette
     * button or colorPickerOpened(0).
     */
    private var currentSelectedColor: Int? = null
    private lateinit var customColorSeekBars: Array<SeekBar>
    private lateinit var recentColorButtons: Array<Button>
    private lateinit var paletteColorButtons: Array<Button>
    /**
     * Newest first and without duplicates; the list itself has no cap, but only the first 24
     * entries get a button.
     */
    private val recentColors = ArrayList<Int>()
    /**
     * Hides the last palette button only while the default palette is in use; onHide resets it, so
     * it must be set again before each showing.
     */
    private var mDisableNoColorButton = false
    private var mUsingDefaultColors = false
    /**
     * Lets choose tell a picked "no colour" button (report 0) apart from no pick at all (report
     * nothing); cleared whenever the palette tab is shown.
     */
    private var mPaletteColorSelected = false
    /**
     * Colours in button order; an entry of 0 draws an empty button that selects no colour.
     */
    private var mPaletteColors: Array<Int>? = null
    var mInkColorListener: InkColorListener? = null

    lateinit var styleFormatterInstance: StyleFormatterFragment

    fun disableNoColorButton() {
        mDisableNoColorButton = true
    }

    /**
     * Stops the next storeSelectedColor, from choose or onDestroyView, from adding anything to the
     * recent list.
     */
    fun purgeSelectedColor() {
        currentSelectedColor = null
    }

    fun setTitle(title : String) {
        binding.title.text = title
    }

    private fun cancel() {
        // Null tells the host the chooser was dismissed without a choice.
        styleFormatterInstance.exitColorChooser(null)
    }

    /**
     * Three outcomes: a colour is passed on; null after a palette pick is sent as 0; null
     * otherwise does nothing, leaving the chooser open. Storing first puts the chosen colour into
     * the recent list before the host closes the view.
     */
    private fun choose() {
        storeSelectedColor()

        if (currentSelectedColor == null) {
            if (mPaletteColorSelected) {
                styleFormatterInstance.exitColorChooser(0)
            }
        } else {
            styleFormatterInstance.exitColorChooser(currentSelectedColor)
        }
    }

    private fun setupCustomColorSeekBars() {
        customColorSeekBars = arrayOf(
            binding.seekBarR,
            binding.seekBarG,
            binding.seekBarB
        )

        for (seekBar in customColorSeekBars) {
            // Only user drags are handled; setColor moves the bars itself, and the fromUser check
            // keeps those moves from feeding back into setColor. Passing true also stops setColor
            // from writing progress to the bar being dragged.
            seekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    val argb = getColorStringFromSeekBars()
                    setColor(argb, true)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    /**
     * Called once from onViewCreated with the defaults and again from prepare, which replaces the
     * colours, swatches and click listeners.
     */
    private fun setupPaletteButtons(colors: Array<Int>? = null) {
        paletteColorButtons = arrayOf(
            binding.buttonPaletteColor00, binding.buttonPaletteColor01, binding.buttonPaletteColor02, binding.buttonPaletteColor03, binding.buttonPaletteColor04, binding.buttonPaletteColor05,
            binding.buttonPaletteColor10, binding.buttonPaletteColor11, binding.buttonPaletteColor12, binding.buttonPaletteColor13, binding.buttonPaletteColor14, binding.buttonPaletteColor15,
            binding.buttonPaletteColor20, binding.buttonPaletteColor21, binding.buttonPaletteColor22, binding.buttonPaletteColor23, binding.buttonPaletteColor24, binding.buttonPaletteColor25,
            binding.buttonPaletteColor30, binding.buttonPaletteColor31, binding.buttonPaletteColor32, binding.buttonPaletteColor33, binding.buttonPaletteColor34, binding.buttonPaletteColor35,
            binding.buttonNoColor
        )

        // One resource per button, in the same order; the last, transparent, resolves to 0 and so
        // becomes the no-colour button.
        val defaultColorParts = arrayOf(
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_0,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_1,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_2,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_3,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_4,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_0_5,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_1_0,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_1_1,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_1_2,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_1_3,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_1_4,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_1_5,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_2_0,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_2_1,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_2_2,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_2_3,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_2_4,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_2_5,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_3_0,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_3_1,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_3_2,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_3_3,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_3_4,
            com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_picker_palette_color_3_5,
            android.R.color.transparent
        )

        // Colours from the host take priority and are used as ARGB ints as given.
        mPaletteColors = colors ?: defaultColorParts.map {
            resources.getColor(it, null)
        }.toTypedArray()

        mPaletteColors?.let {
            // Fewer colours than buttons is allowed; the surplus buttons are left untouched here
            // and showAllColorPaletteButtons hides them.
            if (it.count() > paletteColorButtons.count())
                throw Exception("More colors defined than there are color buttons.")

            var colorIndex = 0
            for (button in paletteColorButtons) {
                if (colorIndex < it.count()) {
                    val color = it[colorIndex]
                    // For example 0xFF336699 gives "#ff336699"; going through an unsigned long
                    // keeps colours with alpha 0x80 or more from printing a minus sign.
                    val colorString = String.format("#%08x", Integer.toUnsignedLong(color))
                    setButtonForegroundColor(button, color)
                    button.setOnClickListener {
                        // An ARGB value of 0 is read as "no colour" rather than transparent black.
                        if(color == 0) {
                            setColor(null)
                        } else {
                            setColor(colorString)
                        }

                        deselectAllColorPaletteButtons()
                        deselectAllRecentColorButtons()
                        button.isSelected = true
                        mPaletteColorSelected = true
                    }
                    colorIndex++
                }
            }
        }
    }

    private fun setupRecentButtons() {
        // Unlike the palette there is no no-colour slot, so 24 buttons.
        recentColorButtons = arrayOf(
            binding.buttonRecentColor00, binding.buttonRecentColor01, binding.buttonRecentColor02, binding.buttonRecentColor03, binding.buttonRecentColor04, binding.buttonRecentColor05,
            binding.buttonRecentColor10, binding.buttonRecentColor11, binding.buttonRecentColor12, binding.buttonRecentColor13, binding.buttonRecentColor14, binding.buttonRecentColor15,
            binding.buttonRecentColor20, binding.buttonRecentColor21, binding.buttonRecentColor22, binding.buttonRecentColor23, binding.buttonRecentColor24, binding.buttonRecentColor25,
            binding.buttonRecentColor30, binding.buttonRecentColor31, binding.buttonRecentColor32, binding.buttonRecentColor33, binding.buttonRecentColor34, binding.buttonRecentColor35,
        )

        for (button in recentColorButtons) {
            // Buttons start disabled; storeSelectedColor enables each one it fills, and only
            // enabled buttons are ever shown.
            button.isEnabled = false
        }

        // Refill the buttons from colors kept while the view was away.
        if (recentColors.isNotEmpty()) {
            // storeSelectedColor skips a colour already in the list, so the head is removed and
            // re-added to force every button to be redrawn without changing the order. The
            // selection is saved and restored around it because storeSelectedColor reads that
            // field.
            val selected = currentSelectedColor
            currentSelectedColor = recentColors.removeAt(0)
            storeSelectedColor()
            currentSelectedColor = selected
        }
    }

    /**
     * Adds the selection to the front of the recent list and redraws the buttons; a colour already
     * present leaves the list and buttons unchanged, so it is not moved to the front.
     */
    fun storeSelectedColor() {
        if(currentSelectedColor == null) {
            return
        }

        val selectedColor = currentSelectedColor!!

        // Check if the color exists first.
        for (color in recentColors) {
            if (color == selectedColor) {
                return
            }
        }

        recentColors.add(0, selectedColor)

        // Store the new list of colors as buttons.
        var buttonIndex = 0
        // Button i shows recentColors[i], and the loop stops after the last button, so older
        // entries beyond 24 stay in the list but are not displayed.
        for (color in recentColors) {
            val recentColor = recentColorButtons[buttonIndex]

            setButtonForegroundColor(recentColor, color)

            recentColor.isEnabled = true
            recentColor.setOnClickListener {
                // Always eight digits, e.g. 0xFF336699 gives "ff336699" and 0x08336699 gives
                // "08336699", the #AARRGGBB form setColor expects.
                val color = String.format("%08x", Integer.toUnsignedLong(color))
                setColor("#$color")

                deselectAllColorPaletteButtons()
                deselectAllRecentColorButtons()
                recentColor.isSelected = true
            }
            if (buttonIndex >= recentColorButtons.count() - 1) {
                break
            }
            buttonIndex++
        }
    }

    /**
     * Needs the view, since it reaches into binding. Without colours the default palette is used
     * and all three tabs are offered; with colours only the palette tab is visible.
     */
    fun prepare(styleFormatterInstance : StyleFormatterFragment, colors: Array<Int>? = null) {
        this.styleFormatterInstance = styleFormatterInstance
        mUsingDefaultColors = colors == null

        setupPaletteButtons(colors)
        if(colors == null) {
            binding.buttonCustomColor.visibility = View.VISIBLE
            binding.buttonRecentColor.visibility = View.VISIBLE
        } else {
            binding.buttonCustomColor.visibility = View.INVISIBLE
            binding.buttonRecentColor.visibility = View.INVISIBLE
        }

        // If the custom or recent tab is hidden, make sure the palette tab is checked.
        if(binding.buttonCustomColor.visibility == View.INVISIBLE || binding.buttonRecentColor.visibility == View.INVISIBLE) {
            // Checking the palette fires its listener, which already shows the palette buttons, so
            // returning avoids doing it twice.
            if(!binding.buttonPalette.isChecked) {
                binding.buttonPalette.isChecked = true
                return
            }
        }

        // onViewCreated has usually checked the palette already, so its listener will not fire
        // again; this reapplies button visibility for the new colour count.
        if(binding.buttonPalette.isChecked) {
            showAllColorPaletteButtons()
        }
    }

    /**
     * Zero selects no colour; any other value becomes an eight-digit string, for example
     * 0x80FF0000 gives "#80ff0000".
     */
    fun colorPickerOpened(currentColor: Int) {
        if (currentColor == 0) {
            setColor(null)
        } else {
            val color = String.format("%08x", Integer.toUnsignedLong(currentColor))
            setColor("#$color")
        }
    }

    private fun deselectAllColorPaletteButtons() {
        for (button in paletteColorButtons) {
            button.isSelected = false
        }
    }

    private fun deselectAllRecentColorButtons() {
        for (button in recentColorButtons) {
            button.isSelected = false
        }
    }

    /**
     * Scales each bar from 0..max to 0..255 with integer division and pads to two digits; with max
     * 100, progress 50 gives 127, "7f". Alpha is always FF, so colours made here are opaque.
     */
    private fun getColorStringFromSeekBars(): String {
        val alpha = "FF"

        var red = (Integer.toHexString((255 * binding.seekBarR.progress) / binding.seekBarR.max))
        if (red.length == 1) {
            red = "0$red"
        }

        var green = (Integer.toHexString((255 * binding.seekBarG.progress) / binding.seekBarG.max))
        if (green.length == 1) {
            green = "0$green"
        }

        var blue = (Integer.toHexString((255 * binding.seekBarB.progress) / binding.seekBarB.max))
        if (blue.length == 1) {
            blue = "0$blue"
        }

        return "#$alpha$red$green$blue"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        instance = this
        binding = SodkEditorMuiInkcolorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button and seek bar arrays must exist before the hide and show helpers below, which
        // read them.
        setupPaletteButtons()
        setupCustomColorSeekBars()
        setupRecentButtons()

        hideAllColorSeekBars()
        hideAllColorRecentButtons()

        // An empty click listener makes the panel clickable, so taps on it are handled here rather
        // than passing to views behind it.
        binding.panel.setOnClickListener{}

        // The three toggles act as one radio group. The checked one is made unclickable so the
        // user cannot uncheck it and leave no tab selected; unchecking the others runs their
        // listeners, which only make them clickable again.
        binding.buttonPalette.setOnCheckedChangeListener { button, checked ->
            if (checked) {
                binding.buttonCustomColor.isChecked = false
                binding.buttonRecentColor.isChecked = false
                showAllColorPaletteButtons()
                hideAllColorSeekBars()
                hideAllColorRecentButtons()

                binding.buttonPalette.isClickable = false
            } else {
                binding.buttonPalette.isClickable = true
            }
        }

        binding.buttonCustomColor.setOnCheckedChangeListener { button, checked ->
            if (checked) {
                binding.buttonPalette.isChecked = false
                binding.buttonRecentColor.isChecked = false
                showAllColorSeekBars()
                hideAllColorPaletteButtons()
                hideAllColorRecentButtons()

                binding.buttonCustomColor.isClickable = false
            } else {
                binding.buttonCustomColor.isClickable = true
            }
        }

        binding.buttonRecentColor.setOnCheckedChangeListener { button, checked ->
            if (checked) {
                binding.buttonPalette.isChecked = false
                binding.buttonCustomColor.isChecked = false
                showAllActiveColorRecentButtons()
                hideAllColorPaletteButtons()
                hideAllColorSeekBars()

                binding.buttonRecentColor.isClickable = false
            } else {
                binding.buttonRecentColor.isClickable = true
            }
        }

        // Fires the palette listener above, making the palette the starting tab.
        binding.buttonPalette.isChecked = true
    }

    override fun onStart() {
        super.onStart()

        binding.buttonCancel.setOnClickListener {
            cancel()
        }

        binding.buttonOkay.setOnClickListener {
            choose()
        }
    }

    /**
     * Keeps the colour on screen in the recent list across view rebuilds, since recentColors lives
     * on the fragment.
     */
    override fun onDestroyView() {
        // Finish up.
        storeSelectedColor()
        super.onDestroyView()
    }

    /**
     * Expects the nine-character #AARRGGBB form, as the fixed substring offsets skip the alpha.
     * For example "#80336699" shows "#336699", "R51 G102 B153" and alpha 128, giving ceil(50.2) =
     * 51%. Null clears the selection and shows "none".
     */
    private fun setColor(argb: String?, withoutSeekBars: Boolean = false) {
        if (argb != null) {
            val currentColor = Color.parseColor(argb)
            currentSelectedColor = currentColor

            val r = argb.substring(3, 5)
            val g = argb.substring(5, 7)
            val b = argb.substring(7, argb.length)

            binding.hexValue.text = "#$r$g$b"

            // Extract the individual color values.
            val alpha = currentColor shr 24 and 0xFF
            val red = currentColor shr 16 and 0xFF
            val green = currentColor shr 8 and 0xFF
            val blue = currentColor and 0xFF

            // Show the RGB values.
            binding.rgbValue.text =  "R$red G$green B$blue"

            // Set the seek bars.
            if(!withoutSeekBars) {
                // These programmatic changes reach the seek bar listener with fromUser false and
                // are ignored there.
                binding.seekBarR.progress = red
                binding.seekBarG.progress = green
                binding.seekBarB.progress = blue
            }

            // Show the opacity.
            val opacity = ceil(alpha * (100.0/255.0)).toInt()
            binding.opacityValue.text = "$opacity%".toString()

            // Set the current selected color display.
            binding.selectedColorDisplay.backgroundTintList = ColorStateList.valueOf(currentColor)

            // Called for every colour set here, not only the final choice, and not at all when the
            // selection is cleared.
            mInkColorListener?.colorChosen(currentColor)

            // Readout text is white by default and black on bright colours. Below 40% opacity the
            // swatch mostly shows what is behind it, so the text follows the theme instead: white
            // in night mode, black otherwise. For example bright yellow at 30% in night mode gets
            // white text.
            context?.let {
                var color = ContextCompat.getColor(it, com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_White);

                val nightModeFlags =
                    it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                val isDark = when (nightModeFlags) {
                    Configuration.UI_MODE_NIGHT_YES -> true
                    Configuration.UI_MODE_NIGHT_NO -> false
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                    else -> false
                }

                if(isBrightColor(currentColor)) {
                    color = ContextCompat.getColor(it, com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_Black);
                }

                if(isDark) {
                    if(opacity < 40) {
                        color = ContextCompat.getColor(it, com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_White);
                    }
                } else {
                    if(opacity < 40) {
                        color = ContextCompat.getColor(it, com.artifex.sonui.editor.resources.R.color.sodk_editor_mui_Black);
                    }
                }

                binding.hexValue.setTextColor(color)
                binding.rgbValue.setTextColor(color)
                binding.opacityValue.setTextColor(color)
            }

        } else {
            val color = resources.getColor(R.color.ui_bg, null)
            binding.selectedColorDisplay.backgroundTintList = ColorStateList.valueOf(color)
            binding.hexValue.setTextColor(resources.getColor(R.color.ui_text, null))
            binding.hexValue.text = "none"
            binding.rgbValue.text = ""
            binding.opacityValue.text = ""

            currentSelectedColor = null
        }
    }

    /**
     * Uses a weighted brightness, the square root of 0.241 r² + 0.691 g² + 0.068 b², ignoring
     * alpha. White gives 255 and pure green about 212, both bright; pure red gives about 125 and
     * is not.
     */
    private fun isBrightColor(color: Int): Boolean {
        if (android.R.color.transparent == color)
            return true

        var rtnValue = false

        val rgb = intArrayOf(Color.red(color), Color.green(color), Color.blue(color))

        // Perceived brightness of the color.
        val brightness = sqrt(
            rgb[0] * rgb[0] * .241 +
                    rgb[1] * rgb[1] * .691 +
                    rgb[2] * rgb[2] * .068
        ).toInt()

        // Color is light.
        if(brightness >= 200) {
            return true
        }

        return rtnValue
    }

    private fun showAllColorSeekBars() {
        for (seekBar in customColorSeekBars) {
            seekBar.visibility = View.VISIBLE
        }
    }

    private fun hideAllColorSeekBars() {
        for (seekBar in customColorSeekBars) {
            seekBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the first n buttons, where n is the colour count less one when the no-colour button is
     * disabled on the default palette; with the 25 defaults that leaves 24 visible. Opening the
     * palette also forgets any earlier palette pick.
     */
    private fun showAllColorPaletteButtons() {
        mPaletteColorSelected = false
        val removeCount : Int = if(mDisableNoColorButton && mUsingDefaultColors) 1 else 0
        var index = 0
        mPaletteColors?.let {
            for (button in paletteColorButtons) {
                if(index < (it.count() - removeCount)) {
                    button.visibility = View.VISIBLE
                } else {
                    button.visibility = View.INVISIBLE
                }
                index++
            }
        }
    }

    private fun hideAllColorPaletteButtons() {
        for (button in paletteColorButtons) {
            button.visibility = View.INVISIBLE
        }
    }

    private fun hideAllColorRecentButtons() {
        for (button in recentColorButtons) {
            button.visibility = View.INVISIBLE
        }
    }

    /**
     * Disabled buttons stay hidden, so only slots filled by storeSelectedColor appear.
     */
    private fun showAllActiveColorRecentButtons() {
        for (button in recentColorButtons) {
            if (button.isEnabled) {
                button.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Zero gets the plain button background with no swatch. Any other colour tints layer 0 of the
     * circle foreground over a checkerboard background, which shows through translucent colours.
     * The cast requires that foreground drawable to be a LayerDrawable.
     */
    private fun setButtonForegroundColor(button: Button, color: Int) {
        if(color == 0) {
            button.foreground = null
            button.background = this@InkColorFragment.resources.getDrawable(R.drawable.sodk_editor_mui_style_formatter_color_button, null)
        } else {
            button.foreground = this@InkColorFragment.resources.getDrawable(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_circle_button_40, null)
            button.background = this@InkColorFragment.resources.getDrawable(com.artifex.sonui.editor.resources.R.drawable.sodk_editor_mui_circle_button_checkboard, null)

            val drawable = button.foreground as LayerDrawable
            drawable.getDrawable(0).setTint(color)
        }
    }

    fun onHide() {
        mDisableNoColorButton = false
    }

    /**
     * Notified from setColor each time a colour is selected, including while a seek bar is being
     * dragged.
     */
    interface InkColorListener {
        fun colorChosen(color: Int)
    }
}
