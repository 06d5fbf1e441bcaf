/*
 * Image view that paints a preview of an annotation style from values pushed in through its
 * setters: stroke and fill colors, opacity, line width, line start and end names, and tool name.
 * The setters only store values, so redraw must be called afterwards to invalidate the view and
 * make onDraw repaint. onDraw takes one of two paths. For line and polyline tools it renders a
 * real MuPDF line annotation into a bitmap and centers it. For every other tool it draws a
 * bordered rectangle with canvas primitives. Both paths keep a 20-pixel margin inside the view.
 */
package com.artifex.sonui.phoenix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.artifex.mupdf.fitz.Buffer
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.NativeDevice
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.PDFDocument
import com.artifex.mupdf.fitz.PDFPage
import com.artifex.mupdf.fitz.Point
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.artifex.solib.MuPDFAnnotation

class StylePreview : AppCompatImageView {

    private var lineWidth = 0F
    /**
     * Null means that part is not drawn in the rectangle preview.
     */
    private var fillColor: Int? = 0
    private var strokeColor: Int? = 0
    /**
     * Alpha from 0 to 255; it replaces the top byte of whichever color is painted.
     */
    private var opacity = 255
    /**
     * Names converted by StyleFormatterFragment.lineStyleFromName when a line preview is drawn.
     */
    private var lineStart = ""
    private var lineEnd = ""
    private var toolName = ""

    /**
     * Only the XML-inflation constructors exist; defStyle 0 means no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    fun setStrokeColor(color: Int?) {
        this.strokeColor = color
    }

    fun setFillColor(color: Int?) {
        this.fillColor = color
    }

    fun setOpacity(opacity: Int) {
        this.opacity = opacity
    }

    fun setLineWidth(lineWidth: Float) {
        this.lineWidth = lineWidth
    }

    fun setLineStart(lineStart: String) {
        this.lineStart = lineStart
    }

    fun setLineEnd(lineEnd: String) {
        this.lineEnd = lineEnd
    }

    fun setToolName(toolName: String) {
        this.toolName = toolName
    }

    private fun drawRect(canvas: Canvas?) {
        // The drawing area is the view bounds shrunk by 20 pixels on every side.
        val r = Rect(0, 0, width, height)
        r.inset(20, 20)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeJoin = Paint.Join.MITER
        paint.strokeCap = Paint.Cap.BUTT
        paint.style = Paint.Style.FILL

        // Two nested rectangles filled with EVEN_ODD paint only the band between them, giving a
        // border three times lineWidth thick; lineWidth 1.5 gives 4.5, truncated to a 4-pixel
        // inset.
        val path = Path()
        path.addRect(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), Path.Direction.CW)
        path.close()
        r.inset((lineWidth * 3).toInt(), (lineWidth * 3).toInt())
        path.addRect(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), Path.Direction.CW)
        path.close()
        path.fillType = Path.FillType.EVEN_ODD

        if (strokeColor != null) {
            // For example, opacity 128 with stroke 0xFFFF0000 gives 0x80FF0000, since the color's
            // own alpha is masked off.
            paint.color = (opacity shl 24) or (strokeColor!! and 0xFFFFFF)
            canvas?.drawPath(path, paint)
        }

        // Fill is skipped when null or fully transparent; r is now the inner rectangle, so the
        // fill sits inside the border without overlapping it.
        if (fillColor != null && fillColor != Color.TRANSPARENT) {
            paint.color = (opacity shl 24) or (fillColor!! and 0xFFFFFF)
            canvas?.drawRect(r, paint)
        }
    }

    private fun drawLine(canvas: Canvas?) {
        val r = Rect(0, 0, width, height)
        r.inset(20, 20)

        val lineStartStyle = StyleFormatterFragment.lineStyleFromName(lineStart)
        val lineEndStyle = StyleFormatterFragment.lineStyleFromName(lineEnd)

        // The returned bitmap is sized to the annotation's bounds, not to r, so it is centered
        // below.
        val bmp = synthLineAnnotAppearance(
            strokeColor!!, opacity, lineWidth,
            r.width(), r.height(), lineStartStyle, lineEndStyle
        )
        // Integer centering within r plus the 20-pixel margin; r width 200 and bitmap width 160
        // give left 40.
        val left = ((r.width() - bmp.width) / 2 + 20).toFloat()
        val top = ((r.height() - bmp.height) / 2 + 20).toFloat()

        val paint = Paint()
        paint.isFilterBitmap = true
        canvas?.let {
            it.drawBitmap(bmp, left, top, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // Only these two tool names take the annotation-rendering path; any other name, including
        // empty, draws the rectangle.
        if (toolName == "drawing:line" ||
            toolName == "drawing:polyline"
        )
            drawLine(canvas)
        else
            drawRect(canvas)
    }

    /**
     * Call after any setter, since setters do not trigger a repaint.
     */
    fun redraw() {
        invalidate()
    }

    fun synthLineAnnotAppearance(color: Int, alpha: Int, thick: Float, w: Int, h: Int, lineStart: Int, lineEnd: Int): Bitmap {

        // Builds a throwaway one-page PDF whose media box is w by h, so annotation coordinates
        // match the requested size.
        val doc = PDFDocument()
        val mediabox = com.artifex.mupdf.fitz.Rect(0f, 0f, w.toFloat(), h.toFloat())
        val resources = doc.newDictionary()
        val contents = Buffer()
        val pageObj = doc.addPage(mediabox, 0, resources, contents)
        doc.insertPage(-1, pageObj)
        val page = doc.loadPage(0) as PDFPage
        val annot = page.createAnnotation(PDFAnnotation.TYPE_LINE)
        // Horizontal line from 10% to 90% of the width at y equal to h.
        annot.setLine(Point(w * 0.1f, h.toFloat()), Point(w * 0.9f, h.toFloat()))
        // The border width is twice the thickness passed in.
        annot.setBorder((thick * 2))
        annot.setColor(MuPDFAnnotation.colorToArray(color))
        annot.setOpacity(MuPDFAnnotation.opacityFromAlpha(alpha))
        annot.setLineEndingStyles(lineStart, lineEnd)
        annot.update()
        page.update()

        // The identity matrix maps page units one to one onto bitmap pixels.
        val ctm = Matrix.Identity()
        val device: NativeDevice
        val rect = annot.bounds
        // Bounds truncated to integer pixels; the bitmap is exactly this size, so only the
        // annotation's area is rendered.
        val testRect = Rect(rect.x0.toInt(), rect.y0.toInt(), rect.x1.toInt(), rect.y1.toInt())

        val b = Bitmap.createBitmap(testRect.width(), testRect.height(), Bitmap.Config.ARGB_8888)
        // The bounds' left and top are given as the device origin, so drawing starts at the
        // bitmap's top-left corner rather than at page position zero.
        device = AndroidDrawDevice(b, testRect.left, testRect.top, 0, 0, testRect.width(), testRect.height())
        // Cleared first so that only the annotation's own pixels are non-transparent when drawn
        // over the view.
        b.eraseColor(Color.TRANSPARENT)
        // Runs only the annotations, not page contents; the null cookie means no progress tracking
        // or abort.
        page.runPageAnnots(device, ctm, null)
        device.close()

        return b
    }
}
