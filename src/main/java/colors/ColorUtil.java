package colors;

/** Colour and drawable look-ups ({@link util.ColorUtil}) under the name these dialogs import. */
public class ColorUtil extends util.ColorUtil {
}
