package port.process.plate.interest;

/**
 * The shapes a scatter data set draws its points with.
 */
public final class ShipSlide {

    public enum ShapeType {
        SQUARE, CIRCLE, TRIANGLE, CROSS, X
    }
}
