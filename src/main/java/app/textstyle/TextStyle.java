/*
 * Mutable holder for a text with its color, shadow and line spacing; color starts black and
 * spacing starts as NaN.
 */
package app.textstyle;

import android.graphics.Color;

public class TextStyle {

    public String text;

    public int textColor=Color.BLACK;

    public float shadowRadius;

    public float shadowDx;

    public float shadowDy;

    public float lineSpacing= Float.NaN;

}
