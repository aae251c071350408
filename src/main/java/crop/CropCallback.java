package crop;

/** The same image result callback as {@link app.crop.CropCallback}, under the name these callers import. */
public interface CropCallback extends app.crop.CropCallback {
}
