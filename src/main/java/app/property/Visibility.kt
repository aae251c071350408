/*
 * The four visibility levels, from PUBLIC down to PRIVATE.
 */
package app.property

public enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
