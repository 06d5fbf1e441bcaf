package com.artifex.sonui.phoenix.powerpoint

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentContainerView
import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.DocumentViewPpt
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.PowerPointDocumentFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.StyleAttributes
import com.artifex.sonui.phoenix.StyleFormatterFragment
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointDrawInsertRibbonBinding

class DrawInsertRibbonFragment : CommonOfficeRibbonFragment() {

    // view binding
    private var _binding: FragmentPowerPointDrawInsertRibbonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getScrollView() = binding.horizontalScrollView

    lateinit var styleFormatterFragmentContainer: FragmentContainerView
    lateinit var shapeToolsFragmentContainer: FragmentContainerView
    lateinit var styleFormatterInstance: StyleFormatterFragment

    lateinit var documentFragment: PowerPointDocumentFragment

    private var mDocViewOffice: DocumentViewOffice? = null

    private data class ShapeData(val name: String, val properties: String)

    /**
     * Keys are the tool names passed to toolsMenuDidHide. An unknown key inserts nothing. "line"
     * and "line_arrow" share one shape and differ only in their property string.
     */
    private val shapeMap = mapOf(
        "shape:speech_bubble_round" to ShapeData("WedgeEllipseCallout", ""),
        "shape:speech_bubble_square" to ShapeData("WedgeRectCallout", ""),
        "shape:square" to ShapeData("Rect", ""),
        "shape:square_rounded" to ShapeData("RoundRect", ""),
        "shape:circle" to ShapeData("Ellipse", ""),
        "shape:triangle_1" to ShapeData("Triangle", ""),
        "shape:triangle_2" to ShapeData("RtTriangle", ""),
        "shape:pentagon" to ShapeData("Pentagon", ""),
        "shape:star" to ShapeData("Star", ""),
        "shape:diamond" to ShapeData("Diamond", ""),
        "shape:large_arrow_1" to ShapeData("Arrow", ""),
        "shape:large_arrow_2" to ShapeData("LeftRightArrow", ""),
        "shape:line" to ShapeData("Line", ""),
        "shape:line_arrow" to ShapeData("Line", "end-decoration:\"arrow\""),
        "shape:textbox" to ShapeData("TextBox", "fill-color:transparent")
    )

    /*
     * OVERRIDES
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPowerPointDrawInsertRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding so the fragment does not keep the destroyed view tree.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // start with the style formatter icon disabled
        enableStyleFormatterIcon(false)

        // wire up all buttons


        binding.buttonDrawTool.setOnClickListener { button ->
            button.isSelected = !button.isSelected
            // isSelected is flipped first because toggleDrawToolMode reads it to decide between
            // ink mode and off.
            toggleDrawToolMode(button as ImageButton)
        }

        binding.buttonInsertImage.setOnClickListener {
            deselectAllToolIcons()
            // Passing no action only hides the shape menu and leaves its button unselected.
            toolsMenuDidHide(0)
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val handlers = Utilities.getDataLeakHandlers()
            if (handlers != null) {
                handlers.getImageFromUser { availableLocally, uri ->
                    if (availableLocally) {
                        insertImageFromUri(uri)
                    } else {
                        mGetImage.launch("image/*")
                    }
                }
            } else {
                mGetImage.launch("image/*")
            }
        }

        binding.buttonInsertPhoto.setOnClickListener {
            deselectAllToolIcons()
            toolsMenuDidHide(0)
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val handlers = Utilities.getDataLeakHandlers()
            if (handlers != null) {
                handlers.getPhotoFromUser { availableLocally, uri ->
                    if (availableLocally) {
                        insertImageFromUri(uri)
                    } else {
                        // get a fresh uri for the captured photo
                        mCapturedPhotoUri = uriForPhoto
                        mCapturePhoto.launch(mCapturedPhotoUri)
                    }
                }
            } else {
                // get a fresh uri for the captured photo
                mCapturedPhotoUri = uriForPhoto
                mCapturePhoto.launch(mCapturedPhotoUri)
            }
        }

        // based on config option, we may hide Insert Image and Insert Photo options
        val options = documentFragment.configOptions
        // Each insert button is hidden if its own option is off or if editing is off.
        if (!options.isImageInsertEnabled || !options.isEditingEnabled) {
            binding.buttonInsertImage.visibility = View.GONE
        }
        if (!options.isPhotoInsertEnabled || !options.isEditingEnabled) {
            binding.buttonInsertPhoto.visibility = View.GONE
        }

        binding.buttonShapeTool.setOnClickListener {
            // show the shape tools menu
            toolsMenuDidShow(0)
        }

        binding.styleFormatter.setOnClickListener {
            toggleStyleFormatterMode()
        }

        // Arrange Buttons

        binding.buttonArrangeToBack.setOnClickListener {
            // After an arrange step the buttons stay disabled until updateUI enables them for a
            // selection with both colors. A doc view that is not a DocumentViewPpt makes this cast
            // throw.
            mDocViewOffice?.let { dv ->
                (dv as DocumentViewPpt).setSelectionArrangeBack()
                enableArrangeButtons(false)
            }
        }

        binding.buttonArrangeBackward.setOnClickListener {
            mDocViewOffice?.let { dv ->
                (dv as DocumentViewPpt).setSelectionArrangeBackwards()
                enableArrangeButtons(false)
            }
        }

        binding.buttonArrangeToFront.setOnClickListener {
            mDocViewOffice?.let { dv ->
                (dv as DocumentViewPpt).setSelectionArrangeFront()
                enableArrangeButtons(false)
            }
        }

        binding.buttonArrangeForward.setOnClickListener {
            mDocViewOffice?.let { dv ->
                (dv as DocumentViewPpt).setSelectionArrangeForwards()
                enableArrangeButtons(false)
            }
        }

        // Takes mDocViewOffice as it is now, so prepare must run before onStart. documentFragment,
        // also used in onStart, is lateinit and would throw otherwise.
        setupCommonButtons(binding.buttonDelete,
            binding.buttonCut,
            binding.buttonCopy,
            binding.buttonPaste,
            binding.buttonUndo,
            binding.buttonRedo,
            mDocViewOffice)

    } // onStart


    /*
     * STYLE AND TOOL METHODS
     */

    fun getStrokeFillColors(): StyleAttributes {
        var strokeColor: Int?
        var fillColor: Int?
        val strokeColorString: String
        val fillColorString: String

        // A standard autoshape or an image gives valid stroke and fill values. For a freeform
        // drawing, fall back to the Style Formatter settings for the freehand tool.

        mDocViewOffice?.let { dv ->
            strokeColorString = dv.getSelectionLineColor()
            fillColorString = dv.getSelectionFillColor()

            // Check order matters. Both "transparent" gives no attributes at all. Both "none"
            // counts as a freehand drawing. Two real colors are parsed. Any other mix, including
            // one "none", falls back to the general shape tool.
            if ((strokeColorString == "transparent") && (fillColorString == "transparent")) {
                // no stroke and no fill, so whatever this is,
                // we really can't display current style settings
                return (StyleAttributes(null, null, null, null, null, null, null))
            } else if ((strokeColorString == "none") && (fillColorString == "none")) {
                // no stroke and no fill, so treat it as a freeform drawing
                // and use the stroke color of the freehand tool
                currentToolName = "drawing:freehand"
                // currentToolName is set before the lookup so the freehand tool's settings are
                // read, and it stays set for the style formatter. Every call to
                // getStrokeFillColors has this side effect.
                val pr = styleFormatterInstance.getStyleAttributes(currentToolName)
                strokeColor = pr.component1()
                return (StyleAttributes(strokeColor, null, null, null, null, null, null))
            } else if ((strokeColorString != "none") && (fillColorString != "none")) {
                // convert the color strings to Int values
                currentToolName = "shape:general"
                strokeColor = colorStringToInt(strokeColorString)
                fillColor = colorStringToInt(fillColorString)
                return StyleAttributes(strokeColor, fillColor, null, null, null, null, null)
            } else {
                // one of the colors is none, so display the attributes of the
                // general shape tool
                currentToolName = "shape:general"
                return (styleFormatterInstance.getStyleAttributes(currentToolName))
            }
        }
        // This only happens if mDocViewOffice is null.
        return StyleAttributes(null, null, null, null, null, null, null)
    }

    fun toggleStyleFormatterMode() {
        if (styleFormatterFragmentContainer.visibility == View.INVISIBLE) {
            styleFormatterInstance.prepare(this)
            // The freehand tool uses the two-argument onShow. Every other tool passes true.
            if (currentToolName.equals("drawing:freehand"))
                styleFormatterInstance.onShow(null, currentToolName)
            else
                styleFormatterInstance.onShow(null, currentToolName, true)
            // we need to load up any saved colors that match a selected object so that style
            // formatter will display them, rather than just the current style button colors
            mDocViewOffice?.let { dv ->
                val strokeColorString = dv.getSelectionLineColor()
                val fillColorString = dv.getSelectionFillColor()

                // If either color is "none" the selection has no usable pair. The tool's saved
                // colors then update the ribbon color blocks, not the formatter buttons directly.
                if ((strokeColorString == "none") || (fillColorString == "none")) {
                    val pr = styleFormatterInstance.getStyleAttributes(currentToolName)
                    val strokeColorInt = pr.component1()
                    val fillColorInt = pr.component2()
                    if (strokeColorInt != null)
                        setStrokeColor(strokeColorInt)
                    if (fillColorInt != null)
                        setFillColor((fillColorInt))
                } else {
                    val strokeColorInt = colorStringToInt(strokeColorString)
                    val fillColorInt = colorStringToInt(fillColorString)
                    styleFormatterInstance.setStrokeButtonColor(strokeColorInt)
                    styleFormatterInstance.setFillButtonColor(fillColorInt)
                }
                // The line type is copied in both branches.
                styleFormatterInstance.setLineType(dv.getSelectionLineType())
            }
            styleFormatterInstance.showCurrentStyle()
            styleFormatterFragmentContainer.visibility = View.VISIBLE
        } else hideStyleFormatter()
    }

    override fun hideStyleFormatter() {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE
        updateUI()
    }

    fun toolsMenuDidShow(id: Int) {
        // Hidden first, so any id other than 0 leaves the shape menu closed.
        shapeToolsFragmentContainer.visibility = View.INVISIBLE
        when (id) {
            0 -> {
                // deselect all other icons
                deselectAllToolIcons()
                // reset the draw tool mode
                val b = binding.buttonDrawTool
                // deselectAllToolIcons has just cleared the draw button, so this call reads it as
                // unselected. It hides the formatter, sets currentToolName to null and turns draw
                // mode off.
                toggleDrawToolMode(b)
                enableStyleFormatterIcon(false)
                shapeToolsFragmentContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-null action means a tool was picked, so the shape button is selected. Null only
     * dismisses the menu. Only id 0 has a button and a container.
     */
    fun toolsMenuDidHide(id: Int? = null, action: Int? = null, toolName: String? = null) {
        if (action != null) {
            deselectAllToolIcons()
        }

        // bring the button and fragment in scope for next steps
        val b = when (id) {
            0 -> binding.buttonShapeTool
            else -> null
        }
        val f = when (id) {
            0 -> shapeToolsFragmentContainer
            else -> null
        }

        // clean up...
        f?.let {
            f.visibility = View.INVISIBLE
        }
        b?.let {
            if (action != null) {
                it.isSelected = true
                if ((toolName != null) && (id == 0)) {
                    defaultShapeToolName = toolName
                    // A non-null doc view of another type makes this cast throw.
                    val dvOffice = mDocViewOffice as DocumentViewPpt?
                    dvOffice?.let {
                        shapeMap[toolName]?.let { shapeData ->
                            dvOffice.insertAutoShape(shapeData.name, shapeData.properties)
                        }
                    }
                }
            }
        }
    }

    fun deselectAllToolIcons() {
        setIconSelected(binding.buttonDrawTool, null, false)
        mDocViewOffice?.setDrawModeOff()
    }

    private fun toggleDrawToolMode(button: ImageButton) {

        // hide the style formatter
        hideStyleFormatter()

        // hide the shapes chooser
        shapeToolsFragmentContainer.visibility = View.INVISIBLE

        // any previous tool selection needs to be cleared
        setIconSelected(binding.buttonShapeTool, null, false)

        setIconSelected(button, null, button.isSelected)
        // With the tool off, currentToolName becomes null and the default attributes below are
        // read for null.
        currentToolName = if (button.isSelected) defaultDrawToolName else null
        enableStyleFormatterIcon(button.isSelected)

        // set default line color, thickness, opacity and fill color
        val (strokeColorInt, fillColorInt, strokeThickness, opacity) = styleFormatterInstance.getStyleAttributes(
            currentToolName
        )
        mDocViewOffice?.let { dvOffice ->
            strokeColorInt?.let {
                dvOffice.setLineColor(it)
                setStrokeColor(it)
            }
            fillColorInt?.let {
                dvOffice.setFillColor(it)
                setFillColor(it)
            }
            strokeThickness?.let {
                dvOffice.setLineThickness(it)
            }
            opacity?.let {
                dvOffice.setOpacity(it)
            }
        }

        // configure line drawing mode
        if (button.isSelected)
            mDocViewOffice?.setDrawModeOn(DocView.AnnotMode.INK)
        else mDocViewOffice?.setDrawModeOff()
    }

    /*
     * HELPER METHODS
     */

    private fun enableStyleFormatterIcon(enable: Boolean = true) {
        binding.styleFormatter.isEnabled = enable
        // A disabled icon is dimmed to a quarter opacity.
        binding.styleFormatter.alpha = if (enable) 1.0f else 0.25f
    }

    private fun enableArrangeButtons(enable: Boolean) {
        binding.buttonArrangeToBack.isEnabled = enable
        binding.buttonArrangeBackward.isEnabled = enable
        binding.buttonArrangeToFront.isEnabled = enable
        binding.buttonArrangeForward.isEnabled = enable
        // enabledAlpha and disabledAlpha come from the base ribbon fragment.
        val alpha = if (enable) enabledAlpha else disabledAlpha
        binding.buttonArrangeToBack.alpha = alpha
        binding.buttonArrangeBackward.alpha = alpha
        binding.buttonArrangeToFront.alpha = alpha
        binding.buttonArrangeForward.alpha = alpha
    }

    /*
     * HOST FRAGMENT METHODS
     */

    fun onShow() {
        // handle the case where the document does not support Draw
        val dv = mDocViewOffice
        // A missing doc view counts as no drawing support. Nothing here makes the button visible
        // again.
        if (dv == null || !dv.docSupportsDrawing())
            binding.buttonDrawTool.visibility = View.GONE
    }

    fun prepare(
        documentFragment: PowerPointDocumentFragment,
        shapeToolsFragmentContainer: FragmentContainerView,
        styleFormatterFragmentContainer: FragmentContainerView,
        styleFormatterInstance: StyleFormatterFragment,
        docView: DocumentView?
    ) {
        this.documentFragment = documentFragment
        this.shapeToolsFragmentContainer = shapeToolsFragmentContainer
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
        mDocumentView = docView
        // docView must be a non-null DocumentViewOffice, or this cast throws even though the
        // parameter is nullable.
        mDocViewOffice = docView as DocumentViewOffice
    }

    /*
     * PUBLIC METHODS
     */

    fun updateUI() {
        // let the common buttons do their work...
        updateCommonButtons(mDocViewOffice)

        mDocViewOffice?.let { dv ->

            // toggle the style formatter and arrange buttons and show the colors
            if (dv.isSelectionAutoshapeOrImage()) {

                // if the selected object is anything but type drawing, then the
                // values in these variables come from mDocViewOffice current values or,
                // as a fallback, the defaults based on the tool
                val pr = getStrokeFillColors()
                val strokeColorInt =
                    pr.component1() // if null, this is an image with no stroke
                val fillColorInt =
                    pr.component2() // if null, this is an image with no fill

                // With both colors, arrange is enabled. With only a stroke, the formatter stays
                // usable but arrange is disabled. Each branch returns early to skip the disabling
                // below.
                if ((strokeColorInt != null) && (fillColorInt != null)) {
                    // standard autoshape or image with stroke and fill
                    enableStyleFormatterIcon(true)
                    setStrokeColor(strokeColorInt)
                    setFillColor(fillColorInt)
                    enableArrangeButtons(true)
                    return
                } else if (strokeColorInt != null) {
                    // object with a stroke but no fill
                    enableStyleFormatterIcon(true)
                    setStrokeColor(strokeColorInt)
                    enableArrangeButtons(false)
                    return
                }
            }

            // otherwise disable the arrange buttons and the style formatter icon
            enableArrangeButtons(false)
            enableStyleFormatterIcon(false)
        }
    }

    override fun setStrokeColor(color: Int) {
        // update the color block display
        val background: Drawable = binding.foregroundColor.background
        // The background must be a LayerDrawable whose item_color_block layer is a
        // GradientDrawable, or these casts throw. mutate() keeps the tint from reaching other
        // views that share the drawable. SRC replaces the color outright.
        val item = (background as LayerDrawable).findDrawableByLayerId(R.id.item_color_block)
        (item as GradientDrawable).mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color, BlendModeCompat.SRC
            )
        // update the callout color button for a selected shape or image with a stroke but no fill
        mDocViewOffice?.let { dv ->
            if (dv.isSelectionAutoshapeOrImage()) {
                // This also resets currentToolName as a side effect of getStrokeFillColors.
                val pr = getStrokeFillColors()
                val strokeColorInt =
                    pr.component1() // if null, this is an image with no stroke
                val fillColorInt =
                    pr.component2() // if null, this is an image with no fill
                // The callout button follows the stroke only when there is no fill. Otherwise
                // setFillColor owns it.
                if ((strokeColorInt != null) && (fillColorInt == null)) {
                    documentFragment.setCalloutColorButton(color)
                }
            }
        }
    }

    override fun setFillColor(color: Int) {
        // update the color block display
        val background: Drawable = binding.backgroundColor.background
        val item = (background as LayerDrawable).findDrawableByLayerId(R.id.item_color_block)
        (item as GradientDrawable).mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color, BlendModeCompat.SRC
            )
        // update the callout color button for a selected shape or image with a fill
        mDocViewOffice?.let { dv ->
            if (dv.isSelectionAutoshapeOrImage()) {
                val pr = getStrokeFillColors()
                val strokeColorInt =
                    pr.component1() // if null, this is an image with no stroke
                val fillColorInt =
                    pr.component2() // if null, this is an image with no fill
                if (fillColorInt != null) {
                    documentFragment.setCalloutColorButton(color)
                }
            }
        }
    }

    override fun setStyleAttributes(pr: StyleAttributes) {
        val objectOutlineInt = pr.component1()
        val objectFillInt = pr.component2()
        val thickness = pr.component3()
        val opacity = pr.component4()
        // components 5 and 6 are not used here
        val lineType = pr.component7()
        // Outline, fill and thickness are all required. If any is null, nothing is applied.
        if (objectOutlineInt == null)
            return
        if (objectFillInt == null)
            return
        if (thickness == null)
            return
        mDocViewOffice?.let { dv ->
            // distinguishing autoshapes from drawing based on currently selected object
            if (dv.isSelectionAutoshapeOrImage()) {
                dv.setSelectionLineColor((colorIntToString(objectOutlineInt)))
                dv.setSelectionFillColor(colorIntToString(objectFillInt))
                dv.setSelectionLineWidth(thickness)
                lineType?.let { dv.setSelectionLineType(it) }
            } else {
                opacity?.let {
                    dv.setLineColor(objectOutlineInt)
                    dv.setFillColor(objectFillInt)
                    dv.setLineThickness(thickness)
                    dv.setOpacity(it)
                }
            }
        }
    }
}
