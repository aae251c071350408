package wf;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter under its shrunk name: f() gives the factory that turns JSON bodies
 * into the response classes.
 */
public final class a_2 {

    private a_2() {
    }

    public static GsonConverterFactory f() {
        return GsonConverterFactory.create();
    }
}
