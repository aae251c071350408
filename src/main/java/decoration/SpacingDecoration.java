package decoration;

/** Keeps the given space (in pixels) between the items of a list or grid (see app.decoration.SpacingDecoration). */
public class SpacingDecoration extends app.decoration.SpacingDecoration {

    public SpacingDecoration(int space) {
        super(space);
    }
}
