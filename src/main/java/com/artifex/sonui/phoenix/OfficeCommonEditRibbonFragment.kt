/*
 * Connects the font, text style and horizontal alignment controls of an edit ribbon to the
 * selection of an office document view, and refreshes those controls from that selection. prepare
 * must run first: it stores the three pop-up containers, the style formatter fragment and the
 * document view, which it also casts to DocumentViewOffice. The setup methods then attach click
 * listeners that write selection properties, and the update methods read those properties back to
 * set the enabled, selected and text state of each control. The four binding properties must be
 * assigned before any setup or update call, because their getters throw otherwise. Colour choices
 * come back from the style formatter through setStrokeColor and setFillColor, which update both
 * the swatch drawable and the document.
 */
package com.artifex.sonui.phoenix

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageButton

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentContainerView

import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonHorizontalAlignmentBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding

open class OfficeCommonEditRibbonFragment: CommonOfficeRibbonFragment() {
    /**
     * Mode values for toggleStyleFormatterMode. Only the foreground value is matched explicitly,
     * so this value and any other value besides 0 take the background branch.
     */
    protected val chooseTextColorBackground = 1
    protected val chooseTextColorForeground = 0

    /**
     * These four are assigned only in prepare. Reading any of them earlier, for example through
     * hideRibbonFragments or hideStyleFormatter, throws UninitializedPropertyAccessException.
     */
    protected lateinit var fontChooserFragmentContainer: FragmentContainerView
    protected lateinit var fontSizeFragmentContainer: FragmentContainerView
    protected lateinit var styleFormatterFragmentContainer: FragmentContainerView
    protected lateinit var styleFormatterInstance: StyleFormatterFragment

    /**
     * Null when the view given to prepare is not a DocumentViewOffice. Most handlers then do
     * nothing, but the font name click uses !! and throws.
     */
    protected var mDocViewOffice: DocumentViewOffice? = null

    /**
     * Makes the four alignment buttons act as a radio group. Only the button equal to the argument
     * is marked selected, and the other three are cleared.
     */
    private fun toggleOffAllTextAlignmentIconsExcept (button: ImageButton) {
        listOf(
            horizontalAlignmentBinding.buttonAlignLeft,
            horizontalAlignmentBinding.buttonAlignCenter,
            horizontalAlignmentBinding.buttonAlignRight,
            horizontalAlignmentBinding.buttonAlignFull
        ).forEach {
            setIconSelected(it, null,(it == button), true)
        }
    }

    /**
     * Does nothing without an office view. It first configures the formatter for the chosen mode
     * and builds a title and an optional palette, then toggles the formatter's visibility.
     */
    private fun toggleStyleFormatterMode(mode: Int) {
        mDocViewOffice ?: return

        val options = when (mode) {
            chooseTextColorForeground -> {
                val title = getString(R.string.phoenix_ui_edit_ribbon_foreground_text_color)
                val curr = colorStringToInt(mDocViewOffice!!.selectionFontColor)
                // The boolean tells the formatter whether it is picking the foreground colour
                // (true) or the background colour (false), and curr preselects the colour
                // currently on the selection.
                styleFormatterInstance.setAsColorPickerOnly(true, curr)
                Pair(title, null)
            }
            else -> {
                val title = getString(R.string.phoenix_ui_edit_ribbon_background_text_color)
                val curr = colorStringToInt(mDocViewOffice!!.selectionBackgroundColor)
                styleFormatterInstance.setAsColorPickerOnly(false, curr)
                // The palette is the document's background colours converted to ints, with 0
                // (Color.TRANSPARENT) appended. That entry reaches setFillColor as a transparent
                // fill. For example, two colour strings give a three-element array ending in 0. If
                // bgColorList is null, the palette is null.
                val list = mDocViewOffice!!.bgColorList?.let {
                    // handle condition where getBgColorList returns a null object.
                    it.map { str -> colorStringToInt(str) }.toTypedArray().plus(0)
                }
                Pair(title, list)
            }
        }

        // Only INVISIBLE and VISIBLE are handled, so a container set to GONE is neither shown nor
        // hidden here. When showing, prepare and onShow run before the container becomes visible.
        when (styleFormatterFragmentContainer.visibility) {
            View.INVISIBLE -> {
                styleFormatterInstance.prepare(this, options.second)
                styleFormatterInstance.onShow(options.first, null)
                styleFormatterFragmentContainer.visibility = View.VISIBLE
            }

            View.VISIBLE -> {
               hideStyleFormatter()
            }
        }
    }

    /**
     * The colour swatch is a layer inside the button background. The casts throw if the background
     * is not a LayerDrawable or if the item_color_block layer is missing or is not a
     * GradientDrawable.
     */
    private fun getStrokeColorIndicator(): GradientDrawable {
        val layerDrawable =
            textStyleBinding.fontForegroundColor.background as LayerDrawable
        return layerDrawable.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
    }

    private fun getFillColorIndicator(): GradientDrawable {
        val layerDrawable =
            textStyleBinding.fontBackgroundColor.background as LayerDrawable
        return layerDrawable.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
    }

    /**
     * Each binding has a nullable backing field and a non-null getter. The getter throws
     * NullPointerException while the field is null.
     */
    protected var _fontSizeBinding: FragmentFontSizeBinding? = null
    protected val fontSizeBinding get() = _fontSizeBinding!!

    protected var _fontStyleBinding: EditRibbonFontStylingBinding? = null
    protected val fontStyleBinding get() = _fontStyleBinding!!

    protected var _textStyleBinding: EditRibbonTextStylingBinding? = null
    protected val textStyleBinding get() = _textStyleBinding!!

    protected var _horizontalAlignmentBinding: EditRibbonHorizontalAlignmentBinding? = null
    protected val horizontalAlignmentBinding get() = _horizontalAlignmentBinding!!

    /**
     * Must be called before any setup, hide or colour method, because those methods read the
     * lateinit fields set here. It does not touch the bindings.
     */
    fun prepare(
        fontChooserFragmentContainer: FragmentContainerView,
        fontSizeFragmentContainer: FragmentContainerView,
        styleFormatterFragmentContainer: FragmentContainerView,
        styleFormatterInstance: StyleFormatterFragment,
        documentView: DocumentView
    ) {
        this.fontChooserFragmentContainer = fontChooserFragmentContainer
        this.fontSizeFragmentContainer = fontSizeFragmentContainer
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
        mDocumentView = documentView
        // A safe cast, so any other DocumentView type leaves mDocViewOffice null instead of
        // throwing.
        mDocViewOffice = documentView as? DocumentViewOffice
    }

    /**
     * Hides all three pop-ups. The style formatter is hidden through hideStyleFormatter so that it
     * also gets its onHide call.
     */
    fun hideRibbonFragments() {
        fontChooserFragmentContainer.visibility = View.INVISIBLE
        fontSizeFragmentContainer.visibility = View.INVISIBLE
        hideStyleFormatter()
    }

    protected fun setupFontStyleUI() {
        // Looked up once when setup runs and captured by the size listeners below, so the fragment
        // in the container must already exist at that point.
        val fontSizeFragInstance =
            fontSizeFragmentContainer.getFragment<FontSizeFragment>()

        // The font name and font size pop-ups exclude each other: each click hides the other
        // pop-up and then toggles its own.
        fontStyleBinding.fontName.setOnClickListener {
            fontSizeFragmentContainer.visibility = View.INVISIBLE

            if (fontChooserFragmentContainer.visibility == View.VISIBLE) {
                fontChooserFragmentContainer.visibility = View.INVISIBLE
            } else {
                fontChooserFragmentContainer.visibility = View.VISIBLE

                val fontChooserFragInstance =
                    fontChooserFragmentContainer.getFragment<FontChooserFragment>()

                val listener = object : FontChooserFragment.OnFontChosen {
                    // Any callback closes the chooser. A null font means no choice was made, so
                    // the label and the document keep their current font.
                    override fun fontChosen(font: String?) {
                        fontChooserFragmentContainer.visibility = View.INVISIBLE

                        if (font != null) {
                            fontStyleBinding.fontName.text = font
                            mDocViewOffice?.selectionFontName = font
                        }
                    }
                }

                // The listener is handed over each time the chooser opens, replacing the one from
                // the previous opening.
                fontChooserFragInstance.prepare(mDocViewOffice!!, listener)
            }
        }

        fontStyleBinding.fontSize.setOnClickListener {
            fontChooserFragmentContainer.visibility = View.INVISIBLE

            if (fontSizeFragmentContainer.visibility == View.VISIBLE) {
                fontSizeFragmentContainer.visibility = View.INVISIBLE
            } else {
                fontSizeFragmentContainer.visibility = View.VISIBLE

                mDocViewOffice?.let {
                    fontSizeFragInstance.prepare(it, object : FontSizeFragment.OnProgressChanged {
                        override fun onProgessChanged(progress: Int) {
                            // Slider progress is an offset from minFontSize. For example, a
                            // minimum of 6 and progress 6 give 12, shown as "12pt" and written to
                            // the selection.
                            val newSize = progress + it.minFontSize
                            fontStyleBinding.fontSize.text = "${newSize.toUInt()}pt"
                            it.selectionFontSize = newSize
                        }
                    })
                }
            }
        }

        // Steps the size by one only when the current size is positive, so a non-positive size
        // leaves the document unchanged. The slider is moved to match only while its pop-up is
        // visible.
        fontStyleBinding.buttonIncreaseFontSize.setOnClickListener {
            mDocViewOffice?.let {
                val fontSize = it.selectionFontSize
                if (fontSize > 0) { it.selectionFontSize = fontSize + 1

                    fontStyleBinding.fontSize.text = "${(fontSize + 1).toUInt()}pt"
                    if (fontSizeFragmentContainer.visibility == View.VISIBLE) {
                        if (fontSizeFragmentContainer.visibility == View.VISIBLE) {
                            fontSizeFragInstance.setProgress(
                                it,
                                (fontSize + 1)
                            )
                        }
                    }
                }
            }
        }

        // Mirrors the increase handler with a step of -1. Limits on the range come from the
        // enabled state that updateFontStyleUI sets.
        fontStyleBinding.buttonDecreaseFontSize.setOnClickListener {
            mDocViewOffice?.let {
                val fontSize = it.selectionFontSize
                if (fontSize > 0) { it.selectionFontSize = fontSize - 1

                    fontStyleBinding.fontSize.text = "${(fontSize - 1).toUInt()}pt"
                    if (fontSizeFragmentContainer.visibility == View.VISIBLE) {
                        if (fontSizeFragmentContainer.visibility == View.VISIBLE) {
                            fontSizeFragInstance.setProgress(
                                it,
                                (fontSize - 1)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each alignment button first updates the radio-style icons and then sets the alignment on the
     * selection. Without an office view, nothing changes.
     */
    protected fun setupHorizontalAlignmentUI() {
        horizontalAlignmentBinding.buttonAlignLeft.setOnClickListener {
            mDocViewOffice?.let {
                val alignmentButton = horizontalAlignmentBinding.buttonAlignLeft
                toggleOffAllTextAlignmentIconsExcept(alignmentButton)
                it.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
            }
        }

        horizontalAlignmentBinding.buttonAlignCenter.setOnClickListener {
            mDocViewOffice?.let {
                val alignmentButton = horizontalAlignmentBinding.buttonAlignCenter
                toggleOffAllTextAlignmentIconsExcept(alignmentButton)
                it.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
            }
        }

        horizontalAlignmentBinding.buttonAlignRight.setOnClickListener {
            mDocViewOffice?.let {
                val alignmentButton = horizontalAlignmentBinding.buttonAlignRight
                toggleOffAllTextAlignmentIconsExcept(alignmentButton)
                it.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
            }
        }

        horizontalAlignmentBinding.buttonAlignFull.setOnClickListener {
            mDocViewOffice?.let {
                val alignmentButton = horizontalAlignmentBinding.buttonAlignFull
                toggleOffAllTextAlignmentIconsExcept(alignmentButton)
                it.selectionHorizontalAlignment = SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY
            }
        }
    }

    protected fun setupTextStyleUI() {
        // Each style toggle flips the button's current selected state, then shows the new value on
        // the icon and writes it to the document.
        textStyleBinding.buttonBold.setOnClickListener { view ->
            mDocViewOffice?.let {
                val toggleValue = !view.isSelected
                setIconSelected(view as ImageButton, null,toggleValue, true)
                it.selectionIsBold = toggleValue
            }
        }

        textStyleBinding.buttonItalic.setOnClickListener { view ->
            mDocViewOffice?.let {
                val toggleValue = !view.isSelected
                setIconSelected(view as ImageButton, null,toggleValue, true)
                it.selectionIsItalic = toggleValue
            }
        }

        textStyleBinding.buttonUnderline.setOnClickListener { view ->
            mDocViewOffice?.let {
                val toggleValue = !view.isSelected
                setIconSelected(view as ImageButton, null,toggleValue, true)
                it.selectionIsUnderlined = toggleValue
            }
        }

        textStyleBinding.buttonStrikethrough.setOnClickListener { view ->
            mDocViewOffice?.let {
                val toggleValue = !view.isSelected
                setIconSelected(view as ImageButton, null,toggleValue, true)
                it.selectionIsLinethrough = toggleValue
            }
        }

        // mutate keeps the colour filter from being shared with other drawables loaded from the
        // same resource. The initial swatch colours come from StyleFormatterSettings until
        // updateTextStyleUI replaces them with the selection's colours.
        getStrokeColorIndicator().mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            StyleFormatterSettings.textColorFG, BlendModeCompat.SRC)

        getFillColorIndicator().mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            StyleFormatterSettings.textColorBG, BlendModeCompat.SRC)

        // Both colour buttons open the same formatter fragment. Clicking either one while the
        // formatter is visible hides it.
        textStyleBinding.buttonFontForegroundColor.setOnClickListener {
            toggleStyleFormatterMode(chooseTextColorForeground)
        }

        textStyleBinding.buttonFontBackgroundColor.setOnClickListener {
            toggleStyleFormatterMode(chooseTextColorBackground)
        }
    }

    /**
     * Font controls are enabled only for a selection that is active, is not a caret, and is not an
     * autoshape or image. The name and size labels are still refreshed when the controls are
     * disabled.
     */
    protected fun updateFontStyleUI() {
        mDocViewOffice?.let {
            val selectionActive = it.isSelectionActive && !it.isSelectionCaret
            val selectionIsImage = it.isSelectionAutoshapeOrImage
            val buttonsEnabled = selectionActive && !selectionIsImage

            fontStyleBinding.fontName.isEnabled = buttonsEnabled
            fontStyleBinding.fontName.text = it.selectionFontName?:""

            fontStyleBinding.fontSize.isEnabled = buttonsEnabled
            val fontSize = it.selectionFontSize.toInt()

            // A size of zero or less shows an empty label instead of "0pt".
            if (fontSize > 0)
                fontStyleBinding.fontSize.text = "${fontSize}pt"
            else
                fontStyleBinding.fontSize.text = ""

            // The decrease button is enabled only above minFontSize, and the increase button only
            // below maxFontSize. For example, a size of 8 with a minimum of 8 disables decrease.
            if (buttonsEnabled && (it.selectionFontSize > it.minFontSize)) {
                fontStyleBinding.buttonDecreaseFontSize.alpha = enabledAlpha
                fontStyleBinding.buttonDecreaseFontSize.isEnabled = true
            } else {
                fontStyleBinding.buttonDecreaseFontSize.alpha = disabledAlpha
                fontStyleBinding.buttonDecreaseFontSize.isEnabled = false
            }

            if (buttonsEnabled && (it.selectionFontSize < it.maxFontSize)) {
                fontStyleBinding.buttonIncreaseFontSize.alpha = enabledAlpha
                fontStyleBinding.buttonIncreaseFontSize.isEnabled = true
            } else {
                fontStyleBinding.buttonIncreaseFontSize.alpha = disabledAlpha
                fontStyleBinding.buttonIncreaseFontSize.isEnabled = false
            }
        }
    }

    /**
     * Unlike the text style controls, the alignment buttons are enabled for any active selection,
     * caret included. A button shows as selected only when the selection is active and its
     * alignment matches.
     */
    protected fun updateHorizontalAlignmentUI() {
        mDocViewOffice?.let {
            val isSelectionActive = it.isSelectionActive
            horizontalAlignmentBinding.buttonAlignLeft.isEnabled = isSelectionActive
            setIconSelected(
                horizontalAlignmentBinding.buttonAlignLeft, null,
                (isSelectionActive &&
                        (it.selectionHorizontalAlignment == SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT)), true)

            horizontalAlignmentBinding.buttonAlignCenter.isEnabled = isSelectionActive
            setIconSelected(
                horizontalAlignmentBinding.buttonAlignCenter, null,
                (isSelectionActive &&
                        (it.selectionHorizontalAlignment == SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER)), true)

            horizontalAlignmentBinding.buttonAlignRight.isEnabled = isSelectionActive
            setIconSelected(
                horizontalAlignmentBinding.buttonAlignRight, null,
                (isSelectionActive &&
                        (it.selectionHorizontalAlignment == SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT)), true)

            horizontalAlignmentBinding.buttonAlignFull.isEnabled = isSelectionActive
            setIconSelected(
                horizontalAlignmentBinding.buttonAlignFull, null,
                (isSelectionActive &&
                        (it.selectionHorizontalAlignment == SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY)), true)
        }
    }

    /**
     * Selected states always mirror the document, even when the buttons are disabled. Colour
     * swatches change only when the buttons are enabled and the colour is present and not "none";
     * otherwise the previous swatch colour stays.
     */
    protected fun updateTextStyleUI() {
        mDocViewOffice?.let {
            val active = it.isSelectionActive && !it.isSelectionCaret
            val selectionIsImage = it.isSelectionAutoshapeOrImage
            val buttonsEnabled = active && !selectionIsImage

            textStyleBinding.buttonBold.isEnabled = buttonsEnabled
            setIconSelected(textStyleBinding.buttonBold, null, it.selectionIsBold, true)

            textStyleBinding.buttonItalic.isEnabled = buttonsEnabled
            setIconSelected(textStyleBinding.buttonItalic, null,it.selectionIsItalic, true)

            textStyleBinding.buttonUnderline.isEnabled = buttonsEnabled
            setIconSelected(textStyleBinding.buttonUnderline, null,it.selectionIsUnderlined, true)

            textStyleBinding.buttonStrikethrough.isEnabled = buttonsEnabled
            setIconSelected(textStyleBinding.buttonStrikethrough, null, it.selectionIsLinethrough, true)

            textStyleBinding.buttonFontForegroundColor.isEnabled = buttonsEnabled
            if (buttonsEnabled) {
                it.selectionFontColor?.let { stringFontColor ->
                    if (stringFontColor != "none") {
                        val intFontColor = colorStringToInt(stringFontColor)
                        getStrokeColorIndicator().mutate().colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                intFontColor,
                                BlendModeCompat.SRC
                            )
                    }
                }
            }

            textStyleBinding.buttonFontBackgroundColor.isEnabled = buttonsEnabled
            if (buttonsEnabled) {
                it.selectionBackgroundColor?.let { stringFillColor ->
                    if (stringFillColor != "none") {
                        val intFillColor = colorStringToInt(stringFillColor)
                        getFillColorIndicator().mutate().colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                intFillColor,
                                BlendModeCompat.SRC
                            )
                    }
                }
            }
        }
    }

    /**
     * Called with the colour chosen in the style formatter. The swatch is repainted first and then
     * the font colour is written to the selection as a string.
     */
    override fun setStrokeColor(color: Int) {
        getStrokeColorIndicator().mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color, BlendModeCompat.SRC)

        mDocViewOffice?.selectionFontColor = colorIntToString(color)
    }

    override fun setFillColor(color: Int) {
        getFillColorIndicator().mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color, BlendModeCompat.SRC)

        // Transparent (0), such as the entry appended to the palette, clears the background
        // through its own call instead of being converted to a colour string.
        if (color == Color.TRANSPARENT) {
            mDocViewOffice?.setSelectionBackgroundTransparent()
        } else {
            mDocViewOffice?.selectionBackgroundColor = colorIntToString(color)
        }
    }

    /**
     * The fragment is notified through onHide before its container is made invisible.
     */
    override fun hideStyleFormatter() {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE
    }

}
