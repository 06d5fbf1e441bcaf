/*
 * Drives a PDF editing ribbon whose draw, text and placement buttons switch a DocumentViewPdf
 * between annotation modes, one at a time. Long presses open popup containers for picking a
 * specific tool, and further buttons cover style, delete, undo and redo. prepare must supply the
 * document fragment, containers, style formatter and document view before any listener or update
 * runs. A click goes through a toggle method, which sets icons, currentToolName and colour
 * swatches from the formatter's stored attributes, then an enforce method, which exits the other
 * modes on the document view and ends in updateUI. Popup choices come back through
 * toolsMenuDidHide, and formatter edits through setStyleAttributes and the colour setters.
 */
package com.artifex.sonui.phoenix.pdf

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentContainerView
import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.CommonRibbonFragment
import com.artifex.sonui.phoenix.PDFDocumentFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.StyleAttributes
import com.artifex.sonui.phoenix.StyleFormatterFragment
import com.artifex.sonui.phoenix.databinding.FragmentPdfEditRibbonBinding

/**
 * Reads and writes currentToolName and the default draw, text and placement tool names from the
 * superclass; those strings, such as drawing:freehand, are the keys used to fetch style attributes
 * from the formatter.
 */
class EditRibbonFragment : CommonRibbonFragment() {

    // view binding
    private var _binding: FragmentPdfEditRibbonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null, so listeners, updateUI and the colour setters must run only while
     * the view exists.
     */
    private val binding get() = _binding!!

    // associated document and container views
    lateinit var documentFragment: PDFDocumentFragment
    lateinit var drawingToolsFragmentContainer: FragmentContainerView
    lateinit var textToolsFragmentContainer: FragmentContainerView
    lateinit var placementToolsFragmentContainer: FragmentContainerView
    lateinit var styleFormatterFragmentContainer: FragmentContainerView
    private var _documentView: DocumentView? = null
    /**
     * Casts on every read, so prepare must already have stored a DocumentViewPdf; a null or any
     * other DocumentView type makes the cast throw.
     */
    private val documentViewPdf: DocumentViewPdf
        get() = _documentView as DocumentViewPdf

    /**
     * Holds the stroke and fill colours stored per tool name, and the ribbon shows, fills and
     * hides it; it is set only through prepare.
     */
    lateinit var styleFormatterInstance: StyleFormatterFragment

    /**
     * Registered with Utilities.setStampSelector each time the fragment starts.
     */
    private val stampSelector: StampSelector = StampSelector()

    // get a common array of modes so we don't have to map all the time
    private val placementModes = arrayOf(
        DocumentViewPdf.PlacementMode.NOTE,
        DocumentViewPdf.PlacementMode.TEXT,
        DocumentViewPdf.PlacementMode.CALLOUT,
        DocumentViewPdf.PlacementMode.CARET,
        DocumentViewPdf.PlacementMode.STAMP,
        DocumentViewPdf.PlacementMode.ATTACHMENT,
        DocumentViewPdf.PlacementMode.LINK
    )

    /**
     * Like placementModes and textModes, this array is indexed by the itemIndex that
     * toolsMenuDidHide receives, so array order decides which mode each index selects: itemIndex 2
     * gives RECTANGLE, and any index above 5 throws.
     */
    private val drawModes = arrayOf(
        DocView.AnnotMode.INK,
        DocView.AnnotMode.LINE,
        DocView.AnnotMode.RECTANGLE,
        DocView.AnnotMode.OVAL,
        DocView.AnnotMode.POLYGON,
        DocView.AnnotMode.POLYLINE
    )

    private val textModes = arrayOf(
        DocumentViewPdf.TextMode.HIGHLIGHT,
        DocumentViewPdf.TextMode.UNDERLINE,
        DocumentViewPdf.TextMode.SQUIGGLE,
        DocumentViewPdf.TextMode.STRIKETHROUGH
    )

    // the modes applied when a tool is turned on
    private var currentPlacementMode = DocumentViewPdf.PlacementMode.NOTE
    /**
     * Replaced when a draw popup item is chosen and applied by enforceDrawMode;
     * currentPlacementMode feeds enforcePlacementMode the same way, while enforceTextMode picks
     * its mode from defaultTextToolName instead.
     */
    private var currentDrawMode = DocView.AnnotMode.INK
    private var currentTextMode = DocumentViewPdf.TextMode.HIGHLIGHT
    /**
     * Written by the enforce methods and also by toolnameFromSelection, which reassigns it from
     * the selected annotation's type.
     */
    private var currentEditMode = EditMode.NONE

    enum class EditMode {
        DRAW, TEXT, PLACEMENT, NONE
    }

    private fun enableStyleFormatterIcon(enable: Boolean = true) {
        binding.styleFormatter.setEnabled(enable)
        // A disabled icon is drawn at a quarter of full opacity, so it stays on screen but looks
        // inactive.
        binding.styleFormatter.alpha = if (enable) 1.0f else 0.25f
    }

    /**
     * Placement mode, text mode and the highlight colour are cleared first so only drawing can be
     * live. When turning on, the stroke and fill stored for defaultDrawToolName are pushed as the
     * line and fill colours before setDrawMode, so the first shape drawn uses them.
     */
    private fun enforceDrawMode(enforceDrawMode: Boolean) {

        // ensure other modes are exited
        documentViewPdf.setPlacementModeOff()
        documentViewPdf.setTextModeOff()
        documentViewPdf.setTextHighlightColor(null)

        if (enforceDrawMode) {
            currentEditMode = EditMode.DRAW
            val styleAttrs = styleFormatterInstance.getStyleAttributes(defaultDrawToolName)

            // Either colour may be null for a tool; in that case no setter is called and the
            // document view keeps its previous colour.
            styleAttrs.component1()?.let { stroke ->
                documentViewPdf.setLineColor(stroke)
            }

            styleAttrs.component2()?.let { fill ->
                documentViewPdf.setFillColor(fill)
            }

            // set draw mode last
            documentViewPdf.setDrawMode(currentDrawMode)
        } else {
            currentEditMode = EditMode.NONE
            // turn off draw mode
            documentViewPdf.setDrawModeOff()
            documentViewPdf.setDrawMode(DocView.AnnotMode.NONE)
        }

        updateUI()
    }

    /**
     * Placement counterpart of enforceDrawMode: draw and text are exited first, then
     * currentPlacementMode or NONE is applied and updateUI refreshes the icons. No colours are
     * pushed on this path.
     */
    private fun enforcePlacementMode(enforcePlacementMode: Boolean) {
        // ensure other modes are exited
        documentViewPdf.setDrawModeOff()
        documentViewPdf.setTextModeOff()
        documentViewPdf.setTextHighlightColor(null)

        if (enforcePlacementMode) {
            currentEditMode = EditMode.PLACEMENT
            // set placement mode last
            documentViewPdf.setPlacementMode(currentPlacementMode)
        } else {
            currentEditMode = EditMode.NONE
            documentViewPdf.setPlacementMode(DocumentViewPdf.PlacementMode.NONE)
        }

        updateUI()
    }

    /**
     * Unlike the other enforce methods, this turns the text mode on first. Switching off draw and
     * placement, and the updateUI call, happen inside the block handed to scheduleWorkerTask
     * rather than straight away. An unrecognised tool name turns on no text mode, although
     * currentEditMode is still set to TEXT.
     */
    private fun enforceTextMode(enforceTextMode: Boolean) {

        if (enforceTextMode) {
            currentEditMode = EditMode.TEXT
            val defaultTextToolName = this.defaultTextToolName
            val styleAttributes = styleFormatterInstance.getStyleAttributes(defaultTextToolName)
            // when setting the text highlight color, a color must be set
            styleAttributes.component1()?.let {
                documentViewPdf.setTextHighlightColor(it)
            }

            // These names are the same strings toolnameFromSelection returns for annotation types
            // 8 to 11.
            when (defaultTextToolName) {
                "text:highlight" -> documentViewPdf.toggleTextHighlightMode()
                "text:underline" -> documentViewPdf.toggleTextUnderlineMode()
                "text:strikethrough" -> documentViewPdf.toggleTextStrikeThroughMode()
                "text:squiggle" -> documentViewPdf.toggleTextSquigglyMode()
                else -> {}
            }
        } else {
            currentEditMode = EditMode.NONE
            documentViewPdf.setTextMode(DocumentViewPdf.TextMode.NONE)
        }

        documentViewPdf.scheduleWorkerTask {
            // turn off draw mode if we are in text mode
            documentViewPdf.setDrawModeOff()
            // turn off placement mode if we are in text mode
            documentViewPdf.setPlacementModeOff()

            updateUI()
        }
    }

    /**
     * Recolours the fill swatch by finding the item_color_block layer in the button background;
     * the casts throw if that background is not laid out this way. mutate keeps the filter from
     * changing other drawables loaded from the same resource, and SRC blending paints the block
     * solidly in the given colour.
     */
    private fun setFillColorButton(fillColor: Int) {
        val layerDrawable = binding.backgroundColor.background as LayerDrawable
        val colorDrawable = layerDrawable.findDrawableByLayerId(R.id.item_color_block)
        (colorDrawable as GradientDrawable).mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(fillColor, BlendModeCompat.SRC)

        // The callout colour button follows the fill colour only for tools that have one;
        // setStrokeColorButton handles the opposite case. toolnameFromSelection can return null
        // here, and it also reassigns currentEditMode as a side effect.
        if (styleFormatterInstance.toolHasFillColor(toolnameFromSelection())) {
            documentFragment.setCalloutColorButton(fillColor)
        }
    }

    /**
     * Mirror of setFillColorButton for the stroke swatch, updating the callout button only when
     * the tool has no fill colour.
     */
    private fun setStrokeColorButton(strokeColor: Int) {
        val layerDrawable = binding.foregroundColor.background as LayerDrawable
        val colorDrawable = layerDrawable.findDrawableByLayerId(R.id.item_color_block)
        (colorDrawable as GradientDrawable).mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(strokeColor, BlendModeCompat.SRC)
        if (!styleFormatterInstance.toolHasFillColor(toolnameFromSelection())) {
            documentFragment.setCalloutColorButton(strokeColor)
        }
    }

    /**
     * The click handler has already flipped drawButton.isSelected, so setIconSelected reapplies
     * that new state. currentToolName follows it: defaultDrawToolName when selected, null when
     * not. The formatter is hidden and the other icons cleared first, then the swatches are
     * refilled from the attributes stored for that name. Runs before enforceDrawMode, which
     * changes the document view itself.
     */
    private fun toggleDrawToolMode(drawButton: ImageButton) {
        // updates the tool icons and color buttons for the draw tool
        hideStyleFormatter()

        // deselect all others
        setIconSelected(binding.buttonTextTool,  null,false)
        setIconSelected(binding.buttonPlacementTool,null, false)

        // select this draw mode
        setIconSelected(drawButton, null, drawButton.isSelected)

        currentToolName = if (drawButton.isSelected) defaultDrawToolName else null
        val styleAttrs = styleFormatterInstance.getStyleAttributes(currentToolName)

        // set the stroke color if available
        styleAttrs.component1()?.let {
            setStrokeColorButton(it)
        }

        // set the fill color if available
        styleAttrs.component2()?.let {
            setFillColorButton(it)
        }

        Log.i("--->", "currentToolName:${currentToolName}")
    }

    /**
     * Placement counterpart of toggleDrawToolMode: it clears the text and draw icons and keys the
     * colours by defaultPlacementToolName.
     */
    private fun togglePlacementToolMode(placementButton: ImageButton) {
        // updates the tool icons and color buttons for the placement tool

        hideStyleFormatter()
        // deselect all others
        setIconSelected(binding.buttonTextTool, null,false)
        setIconSelected(binding.buttonDrawTool,null, false)

        // select this placement mode
        setIconSelected(placementButton, null, placementButton.isSelected)

        currentToolName = if (placementButton.isSelected) defaultPlacementToolName else null
        val styleAttrs = styleFormatterInstance.getStyleAttributes(currentToolName)

        // set the stroke color if available
        styleAttrs.component1()?.let {
            setStrokeColorButton(it)
        }

        // set the fill color if available
        styleAttrs.component2()?.let {
            setFillColorButton(it)
        }

        Log.i("--->", "currentToolName:${currentToolName}")
    }

    /**
     * Text counterpart of toggleDrawToolMode: it clears the draw and placement icons and keys the
     * colours by defaultTextToolName.
     */
    private fun toggleTextToolMode(textButton: ImageButton) {
        // updates the tool icons and color buttons for the text tool

        hideStyleFormatter()
        // deselect all others
        setIconSelected(binding.buttonDrawTool,null, false)
        setIconSelected(binding.buttonPlacementTool,null, false)

        // select this text mode
        setIconSelected(textButton, null, textButton.isSelected)

        currentToolName = if (textButton.isSelected) defaultTextToolName else null
        val styleAttrs = styleFormatterInstance.getStyleAttributes(currentToolName)

        // set the stroke color if available
        styleAttrs.component1()?.let {
            setStrokeColorButton(it)
        }

        // set the fill color if available
        styleAttrs.component2()?.let {
            setFillColorButton(it)
        }

        Log.i("--->", "currentToolName:${currentToolName}")
    }

    /**
     * Names the tool whose style applies right now. With a selection whose style can change, the
     * integer from getSelectedAnnotationType maps to a name, for example 4 to drawing:rectangle
     * and 16 to placement:note, and currentEditMode is set to match. Unlisted types give null and
     * leave currentEditMode alone. Otherwise the active draw mode decides the name, with ARROW
     * sharing drawing:line, and any other mode gives null.
     */
    private fun toolnameFromSelection(): String? {
        var toolName: String? = null
        if (documentViewPdf.getSelectionCanStyleBeChanged()) {
            when (documentViewPdf.getSelectedAnnotationType()) {
                2 -> { toolName = "placement:text"; currentEditMode = EditMode.PLACEMENT }
                3 -> { toolName = "drawing:line"; currentEditMode = EditMode.DRAW }
                4 -> { toolName = "drawing:rectangle"; currentEditMode = EditMode.DRAW}
                5 -> { toolName = "drawing:ellipse"; currentEditMode = EditMode.DRAW}
                6 -> { toolName = "drawing:polygon"; currentEditMode = EditMode.DRAW}
                7 -> { toolName = "drawing:polyline"; currentEditMode = EditMode.DRAW}
                8 -> { toolName = "text:highlight"; currentEditMode = EditMode.TEXT }
                9 -> { toolName = "text:underline"; currentEditMode = EditMode.TEXT }
                10 -> { toolName = "text:squiggle"; currentEditMode = EditMode.TEXT }
                11 -> { toolName = "text:strikethrough"; currentEditMode = EditMode.TEXT }
                14 -> { toolName = "placement:caret"; currentEditMode = EditMode.PLACEMENT }
                15 -> { toolName = "drawing:freehand"; currentEditMode = EditMode.DRAW }
                16 -> { toolName = "placement:note"; currentEditMode = EditMode.PLACEMENT }
                else -> { }
            }
        } else {
            when (documentViewPdf.getDrawMode()) {
                DocView.AnnotMode.INK -> toolName = "drawing:freehand"
                DocView.AnnotMode.RECTANGLE -> toolName = "drawing:rectangle"
                DocView.AnnotMode.OVAL -> toolName = "drawing:ellipse"
                DocView.AnnotMode.POLYGON -> toolName = "drawing:polygon"
                DocView.AnnotMode.LINE, DocView.AnnotMode.ARROW-> toolName = "drawing:line"
                DocView.AnnotMode.POLYLINE -> toolName = "drawing:polyline"
                else -> { }
            }
        }

        return toolName
    }

    /**
     * All three containers and the formatter are hidden first, so at most one popup is ever
     * visible. The chosen container is then shown and its chevron flipped to point up; any index
     * outside 0 to 2 just leaves everything hidden.
     */
    private fun toolsMenuDidShow(whichTool: Int) {
        // whichTool: 0 = draw, 1 = text, 2 = placement
        drawingToolsFragmentContainer.visibility = View.INVISIBLE
        textToolsFragmentContainer.visibility = View.INVISIBLE
        placementToolsFragmentContainer.visibility = View.INVISIBLE
        hideStyleFormatter()

        val fragmentContainer: View?
        val chevron: ImageView?

        when (whichTool) {
            0 -> {
                fragmentContainer = drawingToolsFragmentContainer
                chevron = binding.chevronA
            }
            1 -> {
                fragmentContainer = textToolsFragmentContainer
                chevron = binding.chevronB
            }
            2 -> {
                fragmentContainer = placementToolsFragmentContainer
                chevron = binding.chevronC
            }
            else -> {
                fragmentContainer = null
                chevron = null
            }
        }

        fragmentContainer?.visibility = View.VISIBLE
        chevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_up, null))
    }

    /**
     * Clears icon selection and currentToolName without changing the document view's modes, so a
     * later updateUI would reselect the icon of any mode still active.
     */
    fun deselectAllToolIcons() {
        currentToolName = null
        setIconSelected(binding.buttonDrawTool,null, false)
        setIconSelected(binding.buttonTextTool,null, false)
        setIconSelected(binding.buttonPlacementTool,null, false)
        hideStyleFormatter()
    }

    /**
     * Lets the formatter run its onHide before its container is hidden.
     */
    override fun hideStyleFormatter() {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE
    }

    /**
     * Hides the popups only; each chevron keeps whatever image it had.
     */
    fun hideToolPopups() {
        drawingToolsFragmentContainer.visibility = View.INVISIBLE
        textToolsFragmentContainer.visibility = View.INVISIBLE
        placementToolsFragmentContainer.visibility = View.INVISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPdfEditRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here means binding must not be read again until the next
        // onCreateView.
        _binding = null
    }

    /**
     * Listeners are attached on every start, replacing earlier ones. Each tool click runs in the
     * same order: flip the selection, update icons and swatches, apply the mode to the document
     * view, then close any open popup.
     */
    override fun onStart() {
        super.onStart()

        // a click toggles the draw tool
        binding.buttonDrawTool.setOnClickListener {
            // Flipping first matters because the toggle and enforce calls that follow both read
            // the new isSelected.
            it.isSelected = !it.isSelected
            toggleDrawToolMode(it as ImageButton)
            enforceDrawMode(it.isSelected)
            hideToolPopups()
        }

        // a click toggles the text tool
        binding.buttonTextTool.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleTextToolMode(it as ImageButton)
            enforceTextMode(it.isSelected)
            hideToolPopups()
        }

        // a click toggles the placement tool
        binding.buttonPlacementTool.setOnClickListener {
            it.isSelected = !it.isSelected
            togglePlacementToolMode(it as ImageButton)
            enforcePlacementMode(it.isSelected)
            hideToolPopups()
        }

        binding.buttonDrawTool.setOnLongClickListener {
            // this should show the draw tool's popup menu
            toolsMenuDidShow(0)
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }

        binding.buttonTextTool.setOnLongClickListener {
            // this should show the text tool's popup menu
            toolsMenuDidShow(1)
            true
        }

        binding.buttonPlacementTool.setOnLongClickListener {
            // this should show the placement tool's popup menu
            toolsMenuDidShow(2)
            true
        }

        // toggle fragment visibility
        binding.styleFormatter.setOnClickListener {
            toggleStyleFormatterMode()
        }

        // Each of these acts directly on the document view; whether the buttons are enabled is
        // kept in step by updateUI.
        binding.buttonDelete.setOnClickListener { documentViewPdf.deleteSelection() }
        binding.buttonUndo.setOnClickListener { documentViewPdf.undo() }
        binding.buttonRedo.setOnClickListener { documentViewPdf.redo() }

        Utilities.setStampSelector(stampSelector)
    }

    /**
     * Must run before onStart's listeners fire and before any method that touches the document
     * view or containers, since those fields are lateinit or cast on read; documentView must be a
     * DocumentViewPdf.
     */
    fun prepare(
        documentFragment: PDFDocumentFragment,
        drawingToolsFragmentContainer: FragmentContainerView,
        textToolsFragmentContainer: FragmentContainerView,
        placementToolsFragmentContainer: FragmentContainerView,
        styleFormatterFragmentContainer: FragmentContainerView,
        styleFormatterInstance: StyleFormatterFragment,
        documentView: DocumentView
    ) {
        this.documentFragment = documentFragment
        this.drawingToolsFragmentContainer = drawingToolsFragmentContainer
        this.textToolsFragmentContainer = textToolsFragmentContainer
        this.placementToolsFragmentContainer = placementToolsFragmentContainer
        _documentView = documentView
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
    }

    /**
     * Only the ribbon's swatch, and possibly the callout button, change here; the document view's
     * colours are not touched.
     */
    override fun setFillColor(colorOrGradient: Int) {
        setFillColorButton(colorOrGradient)
    }

    override fun setStrokeColor(stroke: Int) {
        setStrokeColorButton(stroke)
    }

    // these are the style attributes
    override fun setStyleAttributes(attrs: StyleAttributes) {
        // deconstruct
        val (lineColor, fillColor, lineThickness, lineOpacity, lineStartStyleString, lineEndStyleString) = attrs

        // check for not null
        lineColor ?: return
        // A null in any of the six attributes returns before anything is applied, so an incomplete
        // set changes neither the document view's settings nor the selected annotation.
        fillColor ?: return
        lineThickness ?: return
        lineOpacity ?: return
        lineStartStyleString ?: return
        lineEndStyleString ?: return

        // apply the attributes
        documentViewPdf.setLineColor(lineColor)
        documentViewPdf.setFillColor(fillColor)
        documentViewPdf.setLineThickness(lineThickness)
        documentViewPdf.setOpacity(lineOpacity)

        // translate the style names to values for the local selection
        val startStyle =
            StyleFormatterFragment.lineStyleFromName(lineStartStyleString)
        val endStyle =
            StyleFormatterFragment.lineStyleFromName(lineEndStyleString)
        // The style names are converted once and the same values are used both for the document
        // view's line endings and for the selected annotation below.
        documentViewPdf.setLineEndStyles(startStyle, endStyle)

        // apply the attributes to the selected annotation
        documentViewPdf.setSelectedAnnotStyleAttributes(
            lineColor,
            fillColor,
            lineOpacity,
            lineThickness,
            startStyle,
            endStyle
        )
    }

    /**
     * Shows or hides the formatter based only on whether its container is INVISIBLE; any other
     * visibility counts as shown and hides it. On show, prepare links the formatter back to this
     * ribbon before onShow. A stylable selection replaces currentToolName with its own tool name,
     * and the formatter's controls are then overwritten with the selection's actual colours,
     * opacity, width and line endings.
     */
    fun toggleStyleFormatterMode() {

        if (styleFormatterFragmentContainer.visibility == View.INVISIBLE) {
            styleFormatterInstance.prepare(this)
            var toolName = currentToolName
            if (documentViewPdf.getSelectionCanStyleBeChanged()) toolName = toolnameFromSelection()

            styleFormatterInstance.onShow(null, toolName)
            styleFormatterInstance.showCurrentStyle()

            if (documentViewPdf.getSelectionCanStyleBeChanged()) {
                // show the style of the selected annotation
                val lineColor = documentViewPdf.getSelectedAnnotationStrokeColor()
                val fillColor = documentViewPdf.getSelectedAnnotationFillColor()
                styleFormatterInstance.setStrokeButtonColor(lineColor)
                styleFormatterInstance.setFillButtonColor(fillColor)

                // Opacity is the stroke colour's alpha byte. For 0x80FF0000, shr 24 copies in sign
                // bits and gives 0xFFFFFF80, and masking with 0xff leaves 0x80, which is 128.
                val newOpacity = (lineColor shr 24) and 0xff
                styleFormatterInstance.setOpacity(newOpacity)

                val thickness = documentViewPdf.getSelectedAnnotationLineWidth()
                styleFormatterInstance.setStrokeThickness(thickness.toFloat())

                // set the line endings
                val lineEndingArr = documentViewPdf.getSelectedAnnotLineEndingStyles()
                // A null array leaves the line-ending controls as showCurrentStyle set them;
                // element 0 is the start style and element 1 the end style.
                if (lineEndingArr != null) {
                    val start =
                        StyleFormatterFragment.lineStyleFromValue(lineEndingArr[0])
                    val end =
                        StyleFormatterFragment.lineStyleFromValue(lineEndingArr[1])
                    styleFormatterInstance.setLineEndings(start, end)
                }
            }

            // The container is made visible only after every control has been filled.
            styleFormatterFragmentContainer.visibility = View.VISIBLE
        } else {
            hideStyleFormatter()
        }
    }

    /**
     * Invoked when a tools menu is dismissed.
     */
    fun toolsMenuDidHide(
        index: Int? = null,
        iconResId: Int? = null,
        toolName: String? = null,
        itemIndex: Int? = null
    ) {
        // deselect all tools
        if (iconResId != null) deselectAllToolIcons()

        // A non-null iconResId means an item was picked, so all icons are cleared first. Once the
        // popup closes, the picked icon is installed and its button selected. If toolName is also
        // given, it becomes the default for that tool group, and the matching toggle and enforce
        // calls turn the mode on.
        val fragmentContainer: View?
        val chevron: ImageView?
        val whichToolsButton: ImageButton?

        when (index) {
            0 -> {
                fragmentContainer = drawingToolsFragmentContainer
                chevron = binding.chevronA
                whichToolsButton = binding.buttonDrawTool
                // Drawing is switched off before currentDrawMode changes; itemIndex indexes
                // drawModes, so 1 chooses LINE and any value above 5 throws.
                documentViewPdf.setDrawModeOff()
                if (itemIndex != null) currentDrawMode = drawModes[itemIndex]
            }
            1 -> {
                fragmentContainer = textToolsFragmentContainer
                chevron = binding.chevronB
                whichToolsButton = binding.buttonTextTool
                if (itemIndex != null) currentTextMode = textModes[itemIndex]
                // The text branch is the only one that refreshes the UI at this point.
                updateUI()
            }
            2 -> {
                fragmentContainer = placementToolsFragmentContainer
                chevron = binding.chevronC
                whichToolsButton = binding.buttonPlacementTool
                if (itemIndex != null) currentPlacementMode = placementModes[itemIndex]
            }
            else -> {
                fragmentContainer = null
                chevron = null
                whichToolsButton = null
            }
        }

        // Closing always turns the chevron back down, whether or not an item was picked.
        fragmentContainer?.visibility = View.INVISIBLE
        chevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))

        iconResId?.let {
            whichToolsButton?.let {
                val icon = resources.getDrawable(iconResId, null)
                whichToolsButton.setImageDrawable(icon)
                whichToolsButton.isSelected = true

                // Each default name is assigned before its toggle runs because the toggle reads it
                // to set currentToolName; isSelected was set to true just above, so the toggle
                // takes its selected branch.
                toolName?.let {
                    when (index) {
                        0 -> {
                            defaultDrawToolName = it
                            toggleDrawToolMode(whichToolsButton)
                            enforceDrawMode(true)
                        }
                        1 -> {
                            defaultTextToolName = toolName
                            toggleTextToolMode(whichToolsButton)
                            enforceTextMode(true)
                        }
                        2 -> {
                            defaultPlacementToolName = toolName
                            togglePlacementToolMode(whichToolsButton)
                            enforcePlacementMode(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls saveNoteData first, then switches off all three modes and the highlight colour and
     * refreshes the ribbon. The current modes and default tool names are kept, so the next click
     * on a tool turns the same tool back on.
     */
    fun turnOffModes() {
        documentViewPdf.saveNoteData()

        // turn off placement mode
        documentViewPdf.setPlacementModeOff()
        // turn off text mode
        documentViewPdf.setTextModeOff()
        // turn off draw mode
        documentViewPdf.setDrawModeOff()
        // turn off highlight color
        documentViewPdf.setTextHighlightColor(null)
        updateUI()
    }

    /**
     * Rebuilds the ribbon from the document view's own state rather than from the button toggles.
     * Undo, redo and delete follow what the view allows, and each tool icon's selection comes from
     * whether its mode is NONE. The formatter icon is enabled when any mode is on or the
     * selection's style can change.
     */
    fun updateUI() {
        enableButton(binding.buttonUndo, documentViewPdf.canUndo())
        enableButton(binding.buttonRedo, documentViewPdf.canRedo())
        enableButton(binding.buttonDelete, documentViewPdf.canDeleteSelection())

        val placementMode = documentViewPdf.getPlacementMode()
        setIconSelected(binding.buttonPlacementTool,null,
            placementMode != DocumentViewPdf.PlacementMode.NONE
        )

        val drawMode = documentViewPdf.getDrawMode()
        setIconSelected(binding.buttonDrawTool,null,
            drawMode != DocView.AnnotMode.NONE
        )

        val textMode = documentViewPdf.getTextMode()
        setIconSelected(binding.buttonTextTool,null,
            textMode != DocumentViewPdf.TextMode.NONE
        )

        enableStyleFormatterIcon(
            (drawMode != DocView.AnnotMode.NONE) ||
                    (placementMode != DocumentViewPdf.PlacementMode.NONE) ||
                    (textMode != DocumentViewPdf.TextMode.NONE) ||
                    documentViewPdf.getSelectionCanStyleBeChanged()
        )

        // With a stylable selection, the swatches show the selection's own colours, replacing any
        // stored tool colours set earlier.
        if (documentViewPdf.getSelectionCanStyleBeChanged()) {
            val strokeColorInt = documentViewPdf.getSelectedAnnotationStrokeColor()
            val fillColorInt = documentViewPdf.getSelectedAnnotationFillColor()
            // set the stroke & fill button colors
            setStrokeColorButton(strokeColorInt)
            setFillColorButton(fillColorInt)
        }
    }
}
