/*
 * Maps a field name, an integer value type and a ViewportMatrix to a string.
 */
package app.callback2;

import app.zoom.ViewportMatrix;

/**
 * Value resolver.
 */
public interface ValueResolver {
    public String resolve(String fieldName, int valueType, ViewportMatrix data);
}
