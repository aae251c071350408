package app.probe;

/**
 * The status bar settings under their shrunk names, as in d5.f_2 (the same chain over
 * {@link ImageRequest}); f0(activity) here hands back that chain.
 */
public class f_2 extends d5.f_2 {

    public f_2(ImageRequest request) {
        super(request);
    }
}
