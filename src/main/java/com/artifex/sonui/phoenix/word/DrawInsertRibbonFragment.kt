/*
 * Runs the draw and insert ribbon for a Word document: it turns freehand ink drawing on and off,
 * inserts images from a picker or camera, and shows or hides a style formatter panel for line and
 * fill style. prepare must run before onStart and before any formatter toggle, since those read
 * the lateinit fields it sets. updateUI sets button states from the selection in the document
 * view, and hideStyleFormatter calls updateUI after hiding the panel. The formatter sends style
 * back through setStyleAttributes, setStrokeColor and setFillColor, which apply it to the document
 * view and tint the colour swatches.
 */
package com.artifex.sonui.phoenix.word

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentContainerView

import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.StyleAttributes
import com.artifex.sonui.phoenix.StyleFormatterFragment
import com.artifex.sonui.phoenix.WordDocumentFragment
import com.artifex.sonui.phoenix.databinding.FragmentWordDrawInsertRibbonBinding

class DrawInsertRibbonFragment : CommonOfficeRibbonFragment() {
    private var _binding: FragmentWordDrawInsertRibbonBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    lateinit var documentFragment: WordDocumentFragment
    lateinit var styleFormatterFragmentContainer: FragmentContainerView
    lateinit var styleFormatterInstance: StyleFormatterFragment
    /**
     * Stays null when prepare received a null view or one that is not a DocumentViewOffice, and
     * the null-safe calls on it are then skipped.
     */
    private var mDocViewOffice: DocumentViewOffice? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWordDrawInsertRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    fun onShow() {
        // A null view counts as not supporting drawing. This only hides the two buttons and never
        // shows them again.
        if (mDocViewOffice?.docSupportsDrawing() != true) {
            binding.buttonDrawTool.visibility = View.GONE
            binding.styleFormatter.visibility = View.GONE
        }
    }

    private fun enableStyleFormatterIcon(enabled: Boolean = true) {
        binding.styleFormatter.isEnabled = enabled
        if (enabled) {
            binding.styleFormatter.alpha = 1.0F
        } else {
            // A disabled icon is drawn at a quarter of full opacity.
            binding.styleFormatter.alpha = 0.25F
        }
    }

    override fun onStart() {
        super.onStart()

        // The formatter icon starts disabled on each start, and updateUI turns it on once the
        // selection is a drawing.
        enableStyleFormatterIcon(false)

        binding.buttonDrawTool.setOnClickListener {
            // The selected state is flipped first because toggleDrawToolMode reads it to choose
            // between turning drawing on or off.
            it.isSelected = !it.isSelected
            toggleDrawToolMode(it as ImageButton)
        }

        binding.buttonInsertImage.setOnClickListener {
            // Clears the draw tool's selected look and closes the formatter before the image is
            // chosen.
            setIconSelected(binding.buttonDrawTool, null, false)
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val dataLeakHandlers = Utilities.getDataLeakHandlers()
            if (dataLeakHandlers != null) {
                dataLeakHandlers.getImageFromUser { success, uri ->
                    run {
                        if (success)
                            insertImageFromUri(uri)
                        else
                            mGetImage.launch("image/*")
                    }
                }
            } else {
                mGetImage.launch("image/*")
            }

        }

        binding.buttonInsertPhoto.setOnClickListener {
            setIconSelected(binding.buttonDrawTool, null, false)
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val dataLeakHandlers = Utilities.getDataLeakHandlers()
            if (dataLeakHandlers != null) {
                dataLeakHandlers.getPhotoFromUser { success, uri ->
                    run {
                        if (success)
                            insertImageFromUri(uri)
                        else {
                            // The photo uri is stored in mCapturedPhotoUri before mCapturePhoto is
                            // launched with it.
                            mCapturedPhotoUri = uriForPhoto
                            mCapturePhoto.launch(mCapturedPhotoUri)
                        }
                    }
                }
            } else {
                mCapturedPhotoUri = uriForPhoto
                mCapturePhoto.launch(mCapturedPhotoUri)
            }
        }

        binding.styleFormatter.setOnClickListener {
            toggleStyleFormatterMode()
        }

        val options = documentFragment.configOptions
        // Each insert button is hidden unless its own insert option and editing are both enabled.
        if (!options.isImageInsertEnabled || !options.isEditingEnabled)
            binding.buttonInsertImage.visibility = View.GONE

        if (!options.isPhotoInsertEnabled || !options.isEditingEnabled)
            binding.buttonInsertPhoto.visibility = View.GONE

        setupCommonButtons(
                binding.buttonDelete,
                binding.buttonCut,
                binding.buttonCopy,
                binding.buttonPaste,
                binding.buttonUndo,
                binding.buttonRedo,
                mDocViewOffice
        )
    }

    /**
     * Fills the lateinit fields; calling onStart or toggleStyleFormatterMode before this throws
     * UninitializedPropertyAccessException.
     */
    fun prepare(documentFragment: WordDocumentFragment, styleFormatterFragmentContainer: FragmentContainerView, styleFormatterInstance: StyleFormatterFragment, view: DocumentView?) {
        this.documentFragment = documentFragment
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
        mDocumentView = view
        mDocViewOffice = view as? DocumentViewOffice
    }

    fun selectionIsDrawing(): Boolean {
        val docView = mDocViewOffice
        // True only for an office view whose selection permits inline text entry, cannot have a
        // picture inserted, and is not an alterable text selection.
        return ( (docView != null) && docView.selectionPermitsInlineTextEntry() && !docView.selectionCanHavePictureInserted() && !docView.isSelectionAlterableTextSelection)
    }

    fun updateUI() {
        updateCommonButtons(mDocViewOffice)

        val docView = mDocViewOffice ?: return

        // dis/enable insert image based on selection state
        val insertEnabled = ((docView.isSelectionActive) && (docView.isSelectionCaret))
        binding.buttonInsertImage.isEnabled = insertEnabled
        binding.buttonInsertPhoto.isEnabled = insertEnabled
        if (insertEnabled) // and set the alpha level accordingly
        {
            binding.buttonInsertImage.alpha = enabledAlpha
            binding.buttonInsertPhoto.alpha = enabledAlpha
        } else {
            binding.buttonInsertImage.alpha = disabledAlpha
            binding.buttonInsertPhoto.alpha = disabledAlpha
        }

        if (selectionIsDrawing()) {
            enableStyleFormatterIcon(true)

            // getStrokeColor also sets currentToolName to the freehand tool as a side effect.
            val att = getStrokeColor()
            if (att.strokeColor != null) {
                setStrokeColor(att.strokeColor!!)
            }
        } else
            if (!binding.buttonDrawTool.isSelected) {
                currentToolName = null
                enableStyleFormatterIcon(false)
            }
    }

    fun toggleStyleFormatterMode() {

        // Only INVISIBLE counts as hidden; a container in any other state, GONE included, goes to
        // the hide branch.
        if (styleFormatterFragmentContainer.visibility == View.INVISIBLE) {
            styleFormatterInstance.prepare(this)
            if (selectionIsDrawing())
                // The extra true argument tells the formatter that the selection is an existing
                // drawing.
                styleFormatterInstance.onShow(null, currentToolName, true)
            else
                styleFormatterInstance.onShow(null, currentToolName)
            styleFormatterInstance.showCurrentStyle()
            styleFormatterFragmentContainer.visibility = View.VISIBLE
        } else {
            hideStyleFormatter()
        }
    }

    override fun hideStyleFormatter() {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE
        // Refreshes the ribbon after every hide, so toggleDrawToolMode's first step also updates
        // the button states.
        updateUI()
    }

    fun deselectAllToolIcons() {
        setIconSelected(binding.buttonDrawTool, null, false)
        mDocViewOffice?.setDrawModeOff()
    }

    fun getStrokeColor(): StyleAttributes {
        // Always reports the freehand tool's style, whatever tool is current.
        currentToolName = "drawing:freehand"
        return styleFormatterInstance.getStyleAttributes(currentToolName)
    }

    private fun toggleDrawToolMode(button: ImageButton) {
        hideStyleFormatter()
        setIconSelected(button, null, button.isSelected)
        if (button.isSelected) {
            // user wants to draw; use the default draw tool
            currentToolName = defaultDrawToolName
        } else {
            currentToolName = null
        }
        enableStyleFormatterIcon(button.isSelected)

        // apply the last used freehand style
        val (lineColor, fillColor, lineThickness, opacity) = styleFormatterInstance.getStyleAttributes("drawing:freehand")
        val docView = mDocViewOffice
        if (docView != null) {
            if (lineColor != null) {
                docView.setLineColor(lineColor)
                setStrokeColor(lineColor)
            }
            if (fillColor != null) {
                docView.setFillColor(fillColor)
                setFillColor(fillColor)
            }
            if (lineThickness != null) docView.setLineThickness(lineThickness)
            if (opacity != null) docView.setOpacity(opacity)
        }

        if (button.isSelected) {
            // Ink mode is switched on only after the style above is set, so the first stroke uses
            // it.
            mDocViewOffice?.setDrawModeOn(DocView.AnnotMode.INK)
        } else {
            mDocViewOffice?.setDrawModeOff()
        }
    }

    override fun setFillColor(color: Int) {
        val block = binding.backgroundColor.background as LayerDrawable
        val gd = block.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        // mutate keeps the tint from reaching other drawables that share this one's state, and SRC
        // replaces the swatch colour outright.
        gd.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC))
    }

    override fun setStrokeColor(color: Int) {
        val block = binding.foregroundColor.background as LayerDrawable
        val gd = block.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        gd.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC))
        // keep the callout color button in sync
        documentFragment.setCalloutColorButton(color)
    }

    override fun setStyleAttributes(attrs: StyleAttributes) {
        val (lineColor, fillColor, lineThickness, opacity) = attrs
        // Does nothing unless line colour, fill colour and thickness are all set; opacity is only
        // needed for the branch without a drawing selection.
        if (lineColor == null || fillColor == null || lineThickness == null) return
        val docView = mDocViewOffice ?: return
        if (selectionIsDrawing()) {
            // A selected drawing takes its colours as strings and its width directly, and opacity
            // is not applied to it.
            docView.setSelectionLineColor(colorIntToString(lineColor))
            docView.setSelectionFillColor(colorIntToString(fillColor))
            docView.setSelectionLineWidth(lineThickness)
        }
        else {
            if (opacity == null) return
            // With no drawing selected, the values become the view's current drawing style, so
            // they apply to strokes drawn afterwards.
            docView.setLineColor(lineColor)
            docView.setFillColor(fillColor)
            docView.setLineThickness(lineThickness)
            docView.setOpacity(opacity)
        }
    }

}
