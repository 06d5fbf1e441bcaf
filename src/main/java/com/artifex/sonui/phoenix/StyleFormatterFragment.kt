/*
 * Lets the user edit the style of an annotation tool: stroke and fill colour, line thickness,
 * opacity, line endings and line type, with a live preview. prepare stores the ribbon. onShow maps
 * the tool name to its StyleObject in the shared StyleFormatterSettings.selectedStyleObject, greys
 * out rows that do not apply and snapshots the current attributes. Child chooser fragments report
 * back through the exit* callbacks, and edits are written into that shared StyleObject and the
 * ribbon as they happen. Okay sends a StyleAttributes to the ribbon, while Cancel or a background
 * tap writes the snapshot back; onHide then clears the selection and re-enables every control.
 * prepare must run before any path that touches ribbonInstance, and binding exists only between
 * onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.databinding.FragmentStyleFormatterBinding
import kotlin.math.roundToInt

/**
 * Pairs a line-ending name with its integer code; the companion table lineEndings uses it to map
 * between the two in either direction.
 */
typealias LineEnding = Pair<String, Int>

/**
 * Keeps editor-wide state in its own fields (thickness, opacity percentage, line-ending names,
 * line type) next to the selected tool's StyleObject, and the setters below keep the two in step.
 */
class StyleFormatterFragment : Fragment() {

    // Backing field for the view binding: set in onCreateView and cleared in onDestroyView.
    private var _binding: FragmentStyleFormatterBinding? = null
    // Throws NullPointerException outside the view's lifetime, so every method and listener that
    // touches the UI must only run while the view exists.
    private val binding get() = _binding!!
    // Assigned only by prepare; exitColorChooser, restoreStyleAttributes, showCurrentStyle and the
    // Okay and Cancel handlers throw UninitializedPropertyAccessException if they run first.
    private lateinit var ribbonInstance: CommonRibbonFragment
    // Set by the stroke button and setAsColorPickerOnly, always together with fillColorChosen as
    // its opposite, so exitColorChooser knows where the chosen colour goes.
    private var strokeColorChosen: Boolean = false
    private var fillColorChosen: Boolean = false
    // Set by setAsColorPickerOnly and cleared by onHide. While true, a chosen colour also goes to
    // the text colours and the whole formatter closes.
    private var colorPickerOnly: Boolean = false
    // Looked up by child-fragment tag in both prepare and onStart, so it points at whichever
    // chooser instance the child fragment manager holds at that time.
    private lateinit var inkColorFragmentInstance: InkColorFragment
    // Snapshot taken in onShow before any edit; Cancel and the background blocker write it back
    // through restoreStyleAttributes.
    private var lastAttrs: StyleAttributes? = null

    // In points, stepped by 0.5 within 0.25..24 by the increment and decrement helpers;
    // setStrokeThickness and showCurrentStyle can set values off that grid.
    private var lineThickness: Float = StyleFormatterSettings.defaultStrokeThickness

    // Opacity as a percentage; the slider sets it to progress + 10. Each use converts it to a
    // 0..255 alpha with percentage * 2.55 rounded, e.g. 100 gives 255 and 20 gives 51.
    private var opacityPercentage = 100

    // Record which line-ending button opened the shared ending chooser; exitLineChooser reads them
    // and then clears both.
    private var lineStyleStartChosen: Boolean = false
    private var lineStyleEndChosen: Boolean = false
    private var lineTypeChosen: Boolean = false
    // Null until restored or set; passed as-is into StyleAttributes and parsed from the type
    // chooser's string id.
    private var lineType: Int? = null

    // Line-ending names. When these are null, the .toString() calls elsewhere produce the string
    // "null".
    private var lineStyleStartType: String? = null
    private var lineStyleEndType: String? = null

    // Set by onShow from tool.toString(), so a null tool becomes "null", which matches no tool
    // case.
    private var currentToolName: String = ""
    // Maps a tool identifier to its shared StyleObject, so edits made through it change that
    // StyleObject in StyleFormatterSettings. The second when block in onShow holds the same
    // mapping, and a new tool needs an entry in both.
    fun getSelectedStyleObject(toolName: String?): StyleFormatterSettings.Companion.StyleObject? {
        when (toolName) {
            "shape:square_rounded" -> return StyleFormatterSettings.shapeSquareRounded
            "shape:line_arrow" -> return StyleFormatterSettings.shapeLineArrow
            "shape:general" -> return StyleFormatterSettings.shapeGeneral
            "text:underline" -> return StyleFormatterSettings.underline
            "drawing:rectangle" -> return StyleFormatterSettings.rectangle
            "shape:triangle_1" -> return StyleFormatterSettings.shapeTriangle1
            "shape:triangle_2" -> return StyleFormatterSettings.shapeTriangle2
            "shape:speech_bubble_square" -> return StyleFormatterSettings.shapeSpeechBubbleSquare
            "text:highlight" -> return StyleFormatterSettings.highlight
            "drawing:polyline" -> return StyleFormatterSettings.polyline
            "drawing:polygon" -> return StyleFormatterSettings.polygon
            "placement:callout" -> return StyleFormatterSettings.callout
            "drawing:line" -> return StyleFormatterSettings.line
            "placement:note" -> return StyleFormatterSettings.note
            "placement:text" -> return StyleFormatterSettings.text
            "shape:diamond" -> return StyleFormatterSettings.shapeDiamond
            "text:squiggle" -> return StyleFormatterSettings.squiggle
            "shape:speech_bubble_round" -> return StyleFormatterSettings.shapeSpeechBubbleRound
            "shape:circle" -> return StyleFormatterSettings.shapeCircle
            "shape:large_arrow_1" -> return StyleFormatterSettings.shapeLargeArrow_1
            "shape:large_arrow_2" -> return StyleFormatterSettings.shapeLargeArrow_2
            "shape:square" -> return StyleFormatterSettings.shapeSquare
            "shape:line" -> return StyleFormatterSettings.shapeLine
            "shape:star" -> return StyleFormatterSettings.shapeStar
            "selection:generic" -> return StyleFormatterSettings.selection
            "placement:caret" -> return StyleFormatterSettings.caret
            "drawing:freehand" -> return StyleFormatterSettings.freeDrawing
            "shape:textbox" -> return StyleFormatterSettings.shapeTextBox
            "text:strikethrough" -> return StyleFormatterSettings.strikethrough
            "shape:pentagon" -> return StyleFormatterSettings.shapePentagon
            "drawing:ellipse" -> return StyleFormatterSettings.ellipse
        }
        // Reached for a null or unrecognised tool, e.g. "placement:link", which getToolTitle knows
        // but this table does not.
        return null
    }

    // Records the fill colour on the selected StyleObject, if one is selected, and tints the fill
    // button's colour swatch. mutate() gives this drawable its own state, so the filter does not
    // reach other drawables built from the same resource.
    fun setFillButtonColor(color: Int) {
        val styleObj = StyleFormatterSettings.selectedStyleObject
        styleObj?.fillColor = color
        // The casts assume the button background is a LayerDrawable whose layer item_color_block
        // is a GradientDrawable; any other layout throws ClassCastException.
        val fillBackground = binding.buttonFillColor.background as LayerDrawable
        val fillColorBlock = fillBackground.findDrawableByLayerId(R.id.item_color_block)
        val colorBlock = fillColorBlock as GradientDrawable
        // SRC blend mode replaces the swatch's pixels with the colour, alpha included.
        colorBlock.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC))
    }

    // Stroke counterpart of setFillButtonColor: stores the colour on the selected StyleObject and
    // tints the stroke button's swatch the same way.
    fun setStrokeButtonColor(color: Int) {
        val styleObj = StyleFormatterSettings.selectedStyleObject
        styleObj?.strokeColor = color
        val strokeBackground = binding.buttonLineColor.background as LayerDrawable
        val strokeColorBlock = strokeBackground.findDrawableByLayerId(R.id.item_color_block)
        val colorBlock = strokeColorBlock as GradientDrawable
        colorBlock.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC))

    }

    // From the 0.25 floor, the first step goes to 0.5 rather than 0.75, so the value returns to
    // the 0.5 grid, and the decrease button is re-enabled. Otherwise the value grows by 0.5, e.g.
    // 23.5 becomes 24, which reaches the cap.
    private fun incrementLineThickness() {
        if (lineThickness == 0.25f) {
            binding.buttonDecreaseLineThickness.isEnabled = true
            binding.buttonDecreaseLineThickness.alpha = 1f
            lineThickness = 0.5f
        } else {
            lineThickness += 0.5f
        }
        // Clamps to the 24pt maximum and disables the increase button, shown at half alpha.
        if (lineThickness >= 24) {
            lineThickness = 24f
            binding.buttonIncreaseLineThickness.isEnabled = false
            binding.buttonIncreaseLineThickness.alpha = 0.5f
        }
        // Updates the label, the selected StyleObject (if any) and the preview, in that order.
        binding.lineThickness.text = "${lineThickness}pt"
        val styleObj = StyleFormatterSettings.selectedStyleObject
        styleObj?.strokeThickness = lineThickness
        updatePreview()
    }

    // Subtracts 0.5 and re-enables the increase button once below 24. Example: 0.5 becomes 0.0,
    // which the check below clamps to 0.25 while disabling the decrease button; 1.0 becomes 0.5
    // and stays.
    private fun decrementLineThickness() {
        lineThickness -= 0.5f
        if (lineThickness < 24) {
            binding.buttonIncreaseLineThickness.isEnabled = true
            binding.buttonIncreaseLineThickness.alpha = 1f
        }
        if (lineThickness < 0.5f) {
            lineThickness = 0.25f
            binding.buttonDecreaseLineThickness.isEnabled = false
            binding.buttonDecreaseLineThickness.alpha = 0.5f
        }
        binding.lineThickness.text = "${lineThickness}pt"
        val styleObj = StyleFormatterSettings.selectedStyleObject
        styleObj?.strokeThickness = lineThickness
        updatePreview()
    }

    // Applies a 0..255 alpha to the whole fill button drawable. When the selected fill is
    // Color.TRANSPARENT the button is drawn at full 0xff whatever the slider says; with no
    // selection the given alpha is used.
    private fun setFillButtonAlpha(a: Int) {
        val fillBackground = (binding.buttonFillColor.background as LayerDrawable)
        val styleObj = StyleFormatterSettings.selectedStyleObject
        val adjA = if ((styleObj != null) && (styleObj.fillColor == Color.TRANSPARENT))
            0xff
        else
            a
        fillBackground.alpha = adjA
    }

    // Applies the given alpha to the stroke button unchanged, with no special case for a
    // transparent colour.
    private fun setStrokeButtonAlpha(a: Int) {
        val strokeBackground = (binding.buttonLineColor.background as LayerDrawable)
        val alpha = a
        strokeBackground.alpha = alpha
    }

    // Callback from the colour chooser; a null colour changes no stored value but still closes or
    // hides the chooser and redraws the preview. opaque is true only when the colour equals
    // Color.TRANSPARENT.
    fun exitColorChooser(color: Int?) {
        val opaque = if ((color != null) && (color == Color.TRANSPARENT)) {
            true
        }
        else {
            false
        }
        // In picker-only mode the colour goes to the foreground text colour when the stroke side
        // was chosen and to the background one otherwise, and the formatter closes. The per-tool
        // routing below still runs afterwards.
        if (colorPickerOnly) {      // in the color picker only case, close the style formatter
            color?.also {
                if (strokeColorChosen)
                    StyleFormatterSettings.textColorFG = it
                else
                    StyleFormatterSettings.textColorBG = it
            }
            ribbonInstance.hideStyleFormatter()
        }
        else {
            binding.colorChooserFragment.visibility = View.INVISIBLE       // just hide it
        }
        // Sends the colour to the ribbon and the matching button. The stroke button's alpha is
        // left as set by the slider.
        color?.also {
            if (strokeColorChosen) {
                ribbonInstance.setStrokeColor(it)
                setStrokeButtonColor(it)
            }
            else if (fillColorChosen) {
                ribbonInstance.setFillColor(it)
                setFillButtonColor(it)
                // Example: a transparent fill gives 0xff; otherwise 40% gives 102.
                val alpha: Int = if (opaque)
                    0xff
                else
                    (opacityPercentage * 2.55).roundToInt()
                setFillButtonAlpha(alpha)
            }
        }
        updatePreview()
    }

    // Callback from the line-ending chooser. The id must be a String, or the cast throws. A null
    // drawable changes nothing; the chooser is still hidden and both flags reset.
    fun exitLineChooser(id: Any?, type: Drawable?) {
        type?.also {
            // The start flag wins if both are set; if neither is set the chosen ending is dropped.
            if (lineStyleStartChosen) {
                binding.buttonLineStyleStart.background = it
                lineStyleStartType = id as String
                updatePreview()
            }
            else if (lineStyleEndChosen) {
                binding.buttonLineStyleEnd.background = it
                lineStyleEndType = id as String
                updatePreview()
            }
        }
        binding.lineEndingChooserFragment.visibility = View.INVISIBLE
        lineStyleStartChosen = false
        lineStyleEndChosen = false
    }

    // Callback from the line-type chooser. The id must be a String of digits, because toInt()
    // throws NumberFormatException otherwise, e.g. "3" sets lineType to 3. The id is only read
    // when the drawable is non-null.
    fun exitLineTypeChooser(id: Any?, type: Drawable?) {
        type?.also {
            binding.buttonLineType.background = it
            id?.also {it1 ->
                lineType = (it1 as String).toInt()
            }
        }
        binding.lineTypeChooserFragment.visibility = View.INVISIBLE
        lineTypeChosen = false
    }

    // Looks up the localised title for a tool; null or unknown tools give an empty string, which
    // onShow then shows.
    fun getToolTitle(tool: String?): String {
        var toolTitle = ""
        when (tool) {
            "drawing:freehand" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_drawing)
            // shapes
            "drawing:rectangle" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_rectangle)
            "shape:square" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_square)
            "shape:triangle_1" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_triangle1)
            "shape:triangle_2" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_triangle2)
            "shape:general" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_shapes)
            "shape:line", "drawing:line" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_line)
            "drawing:polyline" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_polyline)
            "drawing:polygon" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_polygon)
            "shape:circle" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_circle)
            "drawing:ellipse" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_ellipse)
            "shape:textbox" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_text_box)
            "shape:speech_bubble_round" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_speech_bubble_round)
            "shape:speech_bubble_square" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_speech_bubble_square)
            "shape:star" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_star)
            "shape:diamond" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_diamond)
            "shape:pentagon" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_pentagon)
            "shape:large_arrow_1" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_large_arrow1)
            "shape:large_arrow_2" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_large_arrow2)
            "shape:square_rounded" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_square_rounded)
            "shape:line_arrow" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_line_arrow)
            // text
            "placement:text" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_text)
            "placement:note" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_note)
            "placement:callout" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_callout)
            "text:highlight" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_highlight)
            "text:squiggle" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_squiggle)
            "text:underline" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_underline)
            "text:strikethrough" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_strikethrough)
            // links etc.
            "placement:link" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_link)
            "placement:attachment" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_attachment)
            "placement:caret" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_caret)
            "placement:stamp" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_stamp)
            "selection:generic" -> toolTitle = getString(R.string.phoenix_ui_common_ribbon_selection)
        }
        return toolTitle
    }

    // Must be called before the formatter is used, so that ribbonInstance is set. The colour
    // chooser has to already exist under the tag "color_chooser_fragment", or the cast fails.
    // fitsOnScreen is passed through only here; onStart re-prepares the chooser with this fragment
    // alone.
    fun prepare(aRibbonInstance: CommonRibbonFragment, fitsOnScreen: Array<Int>? = null) {
        ribbonInstance = aRibbonInstance
        inkColorFragmentInstance = childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment
        inkColorFragmentInstance.prepare(this, fitsOnScreen)
    }

    // Writes a snapshot back into the tool's StyleObject and the editor fields. An unknown tool
    // has no StyleObject, so the all-null snapshot that getStyleAttributes gives for it never
    // reaches the !! operators. A null snapshot is ignored.
    fun restoreStyleAttributes(toolName: String?, restore: StyleAttributes?) {
        getSelectedStyleObject(toolName)?.also { styleObject ->
            restore?.let {
                styleObject.strokeColor = it.strokeColor!!
                styleObject.fillColor = it.fillColor!!
                styleObject.strokeThickness = it.strokeThickness!!
                // setOpacity moves the slider, and its listener then refreshes both button alphas
                // and the preview.
                setOpacity(it.opacity!!)
                lineStyleStartType = it.startStyle
                lineStyleEndType = it.endStyle
                lineType = it.lineType
                // Pushes the restored colours to the ribbon; the line-ending and line-type buttons
                // are not redrawn here.
                ribbonInstance.setStrokeColor(styleObject.strokeColor)
                ribbonInstance.setFillColor(styleObject.fillColor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentStyleFormatterBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Resets everything onShow may have changed. Clearing selectedStyleObject turns the
    // style-object writes in the setters into no-ops until the next onShow. The opacity row is not
    // touched because onShow sets both of its states every time.
    fun onHide() {
        inkColorFragmentInstance.onHide()
        colorPickerOnly = false
        binding.colorChooserFragment.visibility = View.INVISIBLE
        StyleFormatterSettings.selectedStyleObject = null       // i.e. no style object selected

        binding.lineEndingChooserFragment.visibility = View.INVISIBLE
        binding.lineTypeChooserFragment.visibility = View.INVISIBLE

        // reenables objects that might have been disabled
        binding.styleFormatterListCell0.alpha = 1.0f
        binding.buttonLineColor.isEnabled = true
        binding.styleFormatterListCell1.alpha = 1.0f
        binding.buttonFillColor.isEnabled = true
        binding.styleFormatterListCell2.alpha = 1.0f
        binding.buttonIncreaseLineThickness.isEnabled = true
        binding.buttonDecreaseLineThickness.isEnabled = true
        binding.styleFormatterListCell3.alpha = 1.0f
        binding.buttonLineStyleStart.isEnabled = true
        binding.styleFormatterListCell4.alpha = 1.0f
        binding.buttonLineStyleEnd.isEnabled = true
        binding.buttonLineType.isEnabled = true
        binding.styleFormatterListCell7.alpha = 1.0f
    }

    // Call order matters. The snapshot is taken first, before any change, so Cancel can return to
    // it. Title precedence: an explicit title, then the tool lookup, otherwise empty.
    fun onShow(title: String?, tool: String?, opacityActive: Boolean = false) {
        currentToolName = tool.toString()
        lastAttrs = getStyleAttributes(currentToolName)
        binding.toolTitle.text = ""
        if (title != null)
            binding.toolTitle.text = title
        else if (tool != null)
            binding.toolTitle.text = getToolTitle(tool)
        inkColorFragmentInstance.setTitle(binding.toolTitle.text as String)

        // A true opacityActive greys out and disables the opacity slider; false enables it.
        if (opacityActive) {
            binding.styleFormatterListCell5.alpha = 0.25f
            binding.seekBarA.isEnabled = false
        }
        else {
            binding.styleFormatterListCell5.alpha = 1.0f
            binding.seekBarA.isEnabled = true
        }

        // This block only disables rows and never re-enables them; onHide must run between two
        // onShow calls, or rows greyed for an earlier tool stay greyed. Tools not listed, e.g.
        // "placement:link", keep every row enabled.
        when (tool) {
            "shape:line_arrow", "shape:line" -> {       // disable fill button
                binding.styleFormatterListCell1.alpha = 0.25f
                binding.buttonFillColor.isEnabled = false
                binding.styleFormatterListCell3.alpha = 0.25f
                binding.buttonLineStyleStart.isEnabled = false
                binding.styleFormatterListCell4.alpha = 0.25f
                binding.buttonLineStyleEnd.isEnabled = false
            }
            "shape:square_rounded", "shape:general", "shape:triangle_1", "shape:triangle_2", "shape:speech_bubble_square", "shape:diamond", "shape:speech_bubble_round", "shape:circle", "shape:large_arrow_1", "shape:large_arrow_2", "shape:square", "shape:star", "shape:textbox", "shape:pentagon", "selection:generic" -> {        // disable line ending buttons
                binding.styleFormatterListCell3.alpha = 0.25f
                binding.buttonLineStyleStart.isEnabled = false
                binding.styleFormatterListCell4.alpha = 0.25f
                binding.buttonLineStyleEnd.isEnabled = false
            }
            "text:underline", "text:highlight", "placement:callout", "placement:text", "text:squiggle", "placement:caret", "text:strikethrough" -> {           // disable  text hilite, line-width, line ends, line type
                binding.styleFormatterListCell1.alpha = 0.25f
                binding.buttonFillColor.isEnabled = false
                binding.styleFormatterListCell2.alpha = 0.25f
                binding.buttonIncreaseLineThickness.isEnabled = false
                binding.buttonDecreaseLineThickness.isEnabled = false
                binding.styleFormatterListCell3.alpha = 0.25f
                binding.buttonLineStyleStart.isEnabled = false
                binding.styleFormatterListCell4.alpha = 0.25f
                binding.buttonLineStyleEnd.isEnabled = false
                binding.buttonLineType.isEnabled = false
                binding.styleFormatterListCell7.alpha = 0.25f
            }
            "placement:note" -> {       // disable line-width, line ends, line type
                binding.styleFormatterListCell2.alpha = 0.25f
                binding.buttonIncreaseLineThickness.isEnabled = false
                binding.buttonDecreaseLineThickness.isEnabled = false
                binding.styleFormatterListCell3.alpha = 0.25f
                binding.buttonLineStyleStart.isEnabled = false
                binding.styleFormatterListCell4.alpha = 0.25f
                binding.buttonLineStyleEnd.isEnabled = false
                binding.buttonLineType.isEnabled = false
                binding.styleFormatterListCell7.alpha = 0.25f
            }
            "drawing:rectangle", "drawing:polygon", "drawing:ellipse" -> {          // disable line ends and line type
                binding.styleFormatterListCell3.alpha = 0.25f
                binding.buttonLineStyleStart.isEnabled = false
                binding.styleFormatterListCell4.alpha = 0.25f
                binding.buttonLineStyleEnd.isEnabled = false
                binding.buttonLineType.isEnabled = false
                binding.styleFormatterListCell7.alpha = 0.25f
            }
            "drawing:polyline", "drawing:line" -> {          // disable  line type
                binding.buttonLineType.isEnabled = false
                binding.styleFormatterListCell7.alpha = 0.25f
            }
            "drawing:freehand" -> {          // disable fill, line ends, and line type
                binding.styleFormatterListCell1.alpha = 0.25f
                binding.buttonFillColor.isEnabled = false
                binding.styleFormatterListCell3.alpha = 0.25f
                binding.buttonLineStyleStart.isEnabled = false
                binding.styleFormatterListCell4.alpha = 0.25f
                binding.buttonLineStyleEnd.isEnabled = false
                binding.buttonLineType.isEnabled = false
                binding.styleFormatterListCell7.alpha = 0.25f
            }
            else -> {
            }
        }

        // Publishes the tool's StyleObject as the shared selection that the setters and preview
        // read. An unknown tool leaves whatever selection was already there, which is null after
        // onHide.
        when (tool) {
            "shape:square_rounded" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSquareRounded
            "shape:line_arrow" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLineArrow
            "shape:general" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeGeneral
            "text:underline" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.underline
            "drawing:rectangle" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.rectangle
            "shape:triangle_1" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeTriangle1
            "shape:triangle_2" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeTriangle2
            "shape:speech_bubble_square" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSpeechBubbleSquare
            "text:highlight" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.highlight
            "drawing:polyline" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.polyline
            "drawing:polygon" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.polygon
            "placement:callout" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.callout
            "drawing:line" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.line
            "placement:note" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.note
            "placement:text" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.text
            "shape:diamond" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeDiamond
            "text:squiggle" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.squiggle
            "shape:speech_bubble_round" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSpeechBubbleRound
            "shape:circle" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeCircle
            "shape:large_arrow_1" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLargeArrow_1
            "shape:large_arrow_2" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLargeArrow_2
            "shape:square" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSquare
            "shape:line" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLine
            "shape:star" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeStar
            "selection:generic" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.selection
            "placement:caret" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.caret
            "drawing:freehand" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.freeDrawing
            "shape:textbox" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeTextBox
            "text:strikethrough" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.strikethrough
            "shape:pentagon" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapePentagon
            "drawing:ellipse" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.ellipse
        }
        updatePreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access to binding, including from still-registered callers, throws.
        _binding = null
    }

    // Runs on each start. setOnClickListener and setOnSeekBarChangeListener replace earlier
    // listeners, so repeated starts do not stack handlers. All three child choosers are found by
    // tag and must exist.
    override fun onStart() {
        super.onStart()

        (childFragmentManager.findFragmentByTag("line_ending_chooser_fragment") as StyleFormatterLineEndingChooser).prepare(this)

        inkColorFragmentInstance = (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment)
        inkColorFragmentInstance.prepare(this)

        (childFragmentManager.findFragmentByTag("line_type_chooser_fragment") as StyleFormatterLineTypeChooser).prepare(this)

        // Cancel: writes the snapshot from onShow back, then asks the ribbon to close the
        // formatter.
        binding.buttonCancel.setOnClickListener {
            restoreStyleAttributes(currentToolName, lastAttrs)
            ribbonInstance.hideStyleFormatter()
        }

        // Okay: with no selected StyleObject, colours and thickness fall back to 0. Null
        // line-ending names become the string "null" through toString().
        binding.buttonOkay.setOnClickListener {
            val alpha = (opacityPercentage * 2.55).roundToInt()
            val attrs = StyleAttributes(StyleFormatterSettings.selectedStyleObject?.strokeColor?: 0, StyleFormatterSettings.selectedStyleObject?.fillColor?: 0, StyleFormatterSettings.selectedStyleObject?.strokeThickness?: 0.0f, alpha, lineStyleStartType.toString(), lineStyleEndType.toString(), lineType)
            ribbonInstance.setStyleAttributes(attrs)
            ribbonInstance.hideStyleFormatter()
        }
        // Same restore-and-close path as Cancel, for taps outside the panel.
        binding.buttonBackgroundBlocker.setOnClickListener {
            restoreStyleAttributes(currentToolName, lastAttrs)
            ribbonInstance.hideStyleFormatter()
        }

        // Stroke colour: disables the chooser's no-colour option, re-prepares the chooser and
        // opens it at the current stroke colour.
        binding.buttonLineColor.setOnClickListener {
            strokeColorChosen = true
            fillColorChosen = false
            (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment).let {
                it.disableNoColorButton()
                it.prepare(this)
            }
            StyleFormatterSettings.selectedStyleObject?.also {
                inkColorFragmentInstance.colorPickerOpened(it.strokeColor)
            }
            binding.colorChooserFragment.visibility = View.VISIBLE
        }

        // Fill colour: unlike the stroke button, it does not call disableNoColorButton or
        // re-prepare the chooser before opening it at the current fill colour.
        binding.buttonFillColor.setOnClickListener {
            fillColorChosen = true
            strokeColorChosen = false
            StyleFormatterSettings.selectedStyleObject?.also {
                inkColorFragmentInstance.colorPickerOpened(it.fillColor)
            }
            binding.colorChooserFragment.visibility = View.VISIBLE
        }

        binding.buttonIncreaseLineThickness.setOnClickListener {
            incrementLineThickness()
        }

        binding.buttonDecreaseLineThickness.setOnClickListener {
            decrementLineThickness()
        }

        // Both ending buttons share one chooser, and the flag tells exitLineChooser which button
        // to update.
        binding.buttonLineStyleStart.setOnClickListener {
            lineStyleStartChosen = true
            binding.lineEndingChooserFragment.visibility = View.VISIBLE
        }

        binding.buttonLineStyleEnd.setOnClickListener {
            lineStyleEndChosen = true
            binding.lineEndingChooserFragment.visibility = View.VISIBLE
        }

        // Opens the line-type chooser; exitLineTypeChooser applies the choice and hides it.
        binding.buttonLineType.setOnClickListener {
            lineTypeChosen = true
            binding.lineTypeChooserFragment.visibility = View.VISIBLE
        }

        binding.seekBarA.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // The + 10 offset puts the lowest progress at 10%, e.g. progress 10 shows 20% and
                // gives alpha 51. This also fires when setOpacity sets the progress, so
                // programmatic changes update both button alphas too.
                opacityPercentage = progress + 10
                binding.opacityValue.text = "${opacityPercentage}%"
                val alpha = ( opacityPercentage * 2.55 ).roundToInt()
                setStrokeButtonAlpha(alpha)
                setFillButtonAlpha(alpha)
                updatePreview()
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
            }
        })
    }

    // Opens only the colour chooser for text colours. exitColorChooser then stores the colour in
    // textColorFG for stroke or textColorBG for fill and closes the formatter. The no-colour
    // option is disabled only on the stroke side.
    fun setAsColorPickerOnly(strokeColor: Boolean = true, currentColor: Int) {
        if (strokeColor) {
            (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment).disableNoColorButton()
            strokeColorChosen = true
            fillColorChosen = false
        }
        else {
            fillColorChosen = true
            strokeColorChosen = false
        }
        colorPickerOnly = true
        inkColorFragmentInstance.colorPickerOpened(currentColor)
        binding.colorChooserFragment.visibility = View.VISIBLE
    }


    // Shows the shared selection; with no selection only the preview is redrawn.
    fun showCurrentStyle() {
        showCurrentStyle(StyleFormatterSettings.selectedStyleObject)
    }
    // ----------------------------------------- setters --------------------------------------------
    private fun showCurrentStyle(obj: StyleFormatterSettings.Companion.StyleObject? = null) {
        // Copies thickness, stroke and fill from the object into the label, the buttons and the
        // ribbon. setStrokeButtonColor and setFillButtonColor also write the same values back into
        // the current selection.
        obj?.also {
            binding.lineThickness.text = "${it.strokeThickness}pt"
            lineThickness = it.strokeThickness
        }
        obj?.also {
            setStrokeButtonColor(it.strokeColor)
            ribbonInstance.setStrokeColor(it.strokeColor)
        }
        obj?.also {
            setFillButtonColor(it.fillColor)
            ribbonInstance.setFillColor(it.fillColor)
        }
        updatePreview()
    }

    // Sets the thickness without clamping, without changing the buttons' enabled states and
    // without redrawing the preview; the next step buttons work from this value.
    fun setStrokeThickness(strokeThickness: Float) {
        lineThickness = strokeThickness
        val selectedObject = StyleFormatterSettings.selectedStyleObject
        selectedObject?.strokeThickness = lineThickness
        binding.lineThickness.text = "${lineThickness}pt"
    }

    fun setOpacity(alpha: Int) {
        // Inverse of the percentage-to-alpha rule, rounded to the nearest percent: alpha 128 gives
        // 12800 / 255 = 50.2, which rounds to 50, and alpha 255 gives 100. Because the slider adds
        // 10, an alpha below 25 gives a progress below 0.
        opacityPercentage = (alpha * 100 / 255.0).roundToInt()
        // The fill button takes the raw alpha given, not the rounded percentage.
        setFillButtonAlpha(alpha)
        // Changing the progress fires the slider listener, which sets opacityPercentage back to
        // progress + 10, i.e. the same value, and refreshes both button alphas.
        binding.seekBarA.progress = opacityPercentage - 10
        updatePreview()
    }

    // Stores the ending names and draws the chooser's images for them on the two buttons; the
    // preview is not redrawn here.
    fun setLineEndings(startStyle: String, endStyle: String) {
        lineStyleStartType = startStyle
        lineStyleEndType = endStyle
        (childFragmentManager.findFragmentByTag("line_ending_chooser_fragment") as StyleFormatterLineEndingChooser).also {
            val startDrawable = it.getDrawable1(startStyle)
            val endDrawable = it.getDrawable1(endStyle)
            binding.buttonLineStyleStart.background = startDrawable
            binding.buttonLineStyleEnd.background = endDrawable
        }
    }

    // The chooser's drawable key is the number as a string, e.g. 3 looks up "3", the same form
    // exitLineTypeChooser parses.
    fun setLineType(type: Int) {
        lineType = type
        (childFragmentManager.findFragmentByTag("line_type_chooser_fragment") as StyleFormatterLineTypeChooser).also {
            val typeDrawable = it.getDrawable(lineType.toString())
            binding.buttonLineType.background = typeDrawable
        }
    }

    // --------------------------------------- getters and more setters -----------------------------
    fun toolHasFillColor(tool: String?): Boolean {
        // These ten tools are the same ones whose fill row onShow greys out; any other tool, null
        // included, counts as having a fill.
        when (tool) {
            "shape:line_arrow", "shape:line", "text:underline", "text:highlight", "placement:callout", "placement:text", "text:squiggle", "placement:caret", "drawing:freehand", "text:strikethrough" -> return false
        }
        return true
    }

    // For a known tool, colours and thickness come from its StyleObject, while opacity, line
    // endings and line type come from this fragment's fields, which do not differ per tool.
    // Unknown or null tools give all-null attributes.
    fun getStyleAttributes(toolName: String?): StyleAttributes {
        getSelectedStyleObject(toolName)?.let { styleObject ->

            val alpha = (opacityPercentage * 2.55).roundToInt()
            val startLineType = lineStyleStartType
            val endLineType = lineStyleEndType
            return StyleAttributes(styleObject.strokeColor, styleObject.fillColor, styleObject.strokeThickness, alpha, startLineType.toString(), endLineType.toString(), lineType)
        }
        return StyleAttributes(null, null, null, null, null, null, null)
    }

    // --------------------------------------- misc. ------------------------------------------------
    fun updatePreview() {
        // Pushes the current state to the preview grid and redraws it. With no selection the fill
        // is transparent, the stroke colour 0 and the width 0. Example: 100% opacity gives a =
        // 255.
        val a = ( opacityPercentage * 2.55 ).roundToInt()
        val fillColor = StyleFormatterSettings.selectedStyleObject?.fillColor ?: Color.TRANSPARENT
        val strokeColor = StyleFormatterSettings.selectedStyleObject?.strokeColor ?: 0
        val lineWidth = StyleFormatterSettings.selectedStyleObject?.strokeThickness ?: 0.0f
        val lineStart = lineStyleStartType.toString()
        val lineEnd = lineStyleEndType.toString()
        binding.previewGrid.also {
            it.setToolName(currentToolName)
            it.setStrokeColor(strokeColor)
            it.setFillColor(fillColor)
            it.setLineWidth(lineWidth)
            it.setOpacity(a)
            it.setLineStart(lineStart)
            it.setLineEnd(lineEnd)
            it.redraw()
        }
    }

    // Lookup table between line-ending names and codes. The array is not in code order, and both
    // lookups below scan it linearly.
    companion object {
        val lineEndings = arrayOf(
            LineEnding("none", 0),
            LineEnding("square", 1),
            LineEnding("circle", 2),
            LineEnding("diamond", 3),
            LineEnding("open_arrow_right", 7),
            LineEnding("closed_arrow_right", 8),
            LineEnding("butt", 6),
            LineEnding("open_arrow_left", 4),
            LineEnding("closed_arrow_left", 5),
            LineEnding("slash", 9)
        )

        /**
         * Returns the first code whose name matches, e.g. "butt" gives 6. An unknown name gives 0,
         * the same code as "none".
         */
        fun lineStyleFromName(name: String): Int {
            for (lineEnding in lineEndings)
                if (lineEnding.first == name)
                    return lineEnding.second
            return 0
        }

        /**
         * Reverse lookup, e.g. 4 gives "open_arrow_left". An unknown code gives "none", so values
         * outside the table collapse to that entry.
         */
        fun lineStyleFromValue(value: Int): String {
            for (lineEnding in lineEndings)
                if (lineEnding.second == value)
                    return lineEnding.first
            return "none"
        }
    }
}
