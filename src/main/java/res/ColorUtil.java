package res;

/**
 * Colours and drawables through ContextCompat ({@link compat.ColorUtil}) under the name these screens use.
 */
public class ColorUtil extends compat.ColorUtil {
}
