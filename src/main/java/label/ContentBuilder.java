package label;

/** Builds coloured label text ({@link span.ContentBuilder}); reset starts a new text. */
public class ContentBuilder extends span.ContentBuilder {

    public ContentBuilder reset() {
        clear();
        return this;
    }
}
