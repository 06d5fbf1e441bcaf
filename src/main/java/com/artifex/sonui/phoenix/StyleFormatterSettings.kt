/*
 * Holds process-wide style state in a companion object, so every reader shares one copy without
 * creating an instance of the outer class. Each annotation or shape kind has its own StyleObject
 * subclass, which sets its own stroke thickness, stroke colour and fill colour. One instance of
 * each subclass is created at companion initialisation and kept in a var, so edits to its
 * properties stay visible to all later readers. A separate nullable reference marks the current
 * selection, and two plain colour fields hold text foreground and background.
 */
package com.artifex.sonui.phoenix

import android.graphics.Color

/*
shared default and current style settings for annotations, shapes and text
 */
class StyleFormatterSettings {

    companion object {

        /**
         * Base initialisers give the fallback values. When a subclass redeclares a property, it
         * gets its own backing field. The base field is still written during construction but is
         * hidden behind the overriding getter. Subclasses that leave out strokeThickness, from
         * Highlight onward, read the base field and so start at 2F.
         */
        open class StyleObject {
            open var strokeThickness : Float = defaultStrokeThickness
            open var strokeColor : Int = defaultDrawingColor
            open var fillColor : Int = transparentColor
        }

        /**
         * These are ordinary vals, set in companion declaration order. Any StyleObject built above
         * them would read 0F thickness and colour 0, which is fully transparent black, so the
         * instance fields must stay after them.
         */
        val defaultStrokeThickness = 2F
        /**
         * parseColor reads #AARRGGBB, so the leading FF is an opaque alpha. A malformed string
         * would throw IllegalArgumentException while the companion is being initialised.
         */
        val defaultDrawingColor = Color.parseColor("#FF4890f4")
        /**
         * An alpha of 00 makes this fully transparent. The classes below use it as their "no fill"
         * value.
         */
        val transparentColor = Color.parseColor("#00000000")

        /**
         * Null means nothing is selected. If this is assigned one of the instances below, edits
         * through it reach that same object. Reassigning that instance field later leaves this
         * pointing at the old object.
         */
        var selectedStyleObject : StyleObject? = null

        /**
         * Text colours live outside StyleObject: an opaque black foreground and, below, a
         * transparent background.
         */
        var textColorFG = Color.parseColor("#FF000000")
        var textColorBG = transparentColor

        /**
         * FreeDrawing through Polyline repeat the base defaults word for word. Changing the
         * StyleObject initialisers alone will not change what these classes report.
         */
        class FreeDrawing : StyleObject() {
            override var strokeThickness : Float = defaultStrokeThickness
            override var strokeColor : Int = defaultDrawingColor
            override var fillColor : Int = transparentColor
        }
        class Line : StyleObject() {
            override var strokeThickness : Float = defaultStrokeThickness
            override var strokeColor : Int = defaultDrawingColor
            override var fillColor : Int = transparentColor
        }
        class Rectangle : StyleObject() {
            override var strokeThickness : Float = defaultStrokeThickness
            override var strokeColor : Int = defaultDrawingColor
            override var fillColor : Int = transparentColor
        }
        class Ellipse : StyleObject() {
            override var strokeThickness : Float = defaultStrokeThickness
            override var strokeColor : Int = defaultDrawingColor
            override var fillColor : Int = transparentColor
        }
        class Polygon : StyleObject() {
            override var strokeThickness : Float = defaultStrokeThickness
            override var strokeColor : Int = defaultDrawingColor
            override var fillColor : Int = transparentColor
        }
        class Polyline : StyleObject() {
            override var strokeThickness : Float = defaultStrokeThickness
            override var strokeColor : Int = defaultDrawingColor
            override var fillColor : Int = transparentColor
        }
        /**
         * Highlight through Caret override only the two colours. Their thickness comes from the
         * base initialiser, currently 2F.
         */
        class Highlight : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FFeff464")
            override var fillColor : Int = transparentColor
        }
        class Underline : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FF000000")
            override var fillColor : Int = transparentColor
        }
        class Squiggle : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FF00cc00")
            override var fillColor : Int = transparentColor
        }
        class Strikethrough : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FF000000")
            override var fillColor : Int = transparentColor
        }
        /**
         * Note reverses the usual pattern, with an opaque fill and a near-black stroke.
         */
        class Note : StyleObject() {
            override var fillColor : Int = Color.parseColor("#FFeeca5c")
            override var strokeColor : Int = Color.parseColor("#FF111111")
        }
        class Text : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FF000000")
            override var fillColor : Int = transparentColor
        }
        class CallOut : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FF000000")
            override var fillColor : Int = transparentColor
        }
        class Caret : StyleObject() {
            override var strokeColor : Int = Color.parseColor("#FF000000")
            override var fillColor : Int = transparentColor
        }
        /**
         * The closed shapes, ShapeGeneral through ShapeLargeArrow_2, fill with defaultDrawingColor
         * and outline in opaque black.
         */
        class ShapeGeneral : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeSpeechBubbleRound : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeSpeechBubbleSquare : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")

        }
        class ShapeSquare : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeSquareRounded : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeCircle : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeTriangle1 : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeTriangle2 : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapePentagon : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeStar : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeDiamond : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeLargeArrow_1 : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class ShapeLargeArrow_2 : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }

        /**
         * Line shapes keep a transparent fill and stroke in defaultDrawingColor, matching Line
         * rather than the filled shapes around them.
         */
        class ShapeLine: StyleObject() {
            override var fillColor : Int = transparentColor
            override var strokeColor : Int = defaultDrawingColor
        }

        class ShapeLineArrow : StyleObject() {
            override var fillColor : Int = transparentColor
            override var strokeColor : Int = defaultDrawingColor
        }

        /**
         * Text box and Selection use the filled-shape pattern, with defaultDrawingColor fill and a
         * black stroke.
         */
        class ShapeTextBox : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }
        class Selection : StyleObject() {
            override var fillColor : Int = defaultDrawingColor
            override var strokeColor : Int = Color.parseColor("#FF000000")
        }

        /**
         * Each instance is built once, after the defaults above exist. Writing to one of its
         * properties changes it for every later reader, and nothing here restores the original
         * values. Assigning a freshly constructed object is the only way these fields return to
         * their class defaults.
         */
        var freeDrawing = FreeDrawing()
        var line = Line()
        var rectangle = Rectangle()
        var ellipse = Ellipse()
        var polygon = Polygon()
        var polyline = Polyline()
        var highlight = Highlight()
        var underline = Underline()
        var squiggle = Squiggle()
        var strikethrough = Strikethrough()
        var note = Note()
        var text= Text()
        var callout = CallOut()
        var caret = Caret()
        var shapeGeneral  = ShapeGeneral()
        var shapeSpeechBubbleRound  = ShapeSpeechBubbleRound()
        var shapeSpeechBubbleSquare = ShapeSpeechBubbleSquare()
        var shapeSquareRounded = ShapeSquareRounded()
        var shapeSquare = ShapeSquare()
        var shapeCircle = ShapeCircle()
        var shapeTriangle1 = ShapeTriangle1()
        var shapeTriangle2 = ShapeTriangle2()
        var shapePentagon = ShapePentagon()
        var shapeStar = ShapeStar()
        var shapeDiamond = ShapeDiamond()
        var shapeLargeArrow_1 = ShapeLargeArrow_1()
        var shapeLargeArrow_2 = ShapeLargeArrow_2()
        var shapeLine = ShapeLine()
        var shapeLineArrow = ShapeLineArrow()
        var shapeTextBox = ShapeTextBox()
        var selection = Selection()
    }
}
