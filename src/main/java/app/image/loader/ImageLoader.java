/*
 * Contract for loading an image into a given ImageView.
 */
package app.image.loader;

import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView image);
}
