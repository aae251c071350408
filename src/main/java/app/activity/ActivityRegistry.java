package app.activity;

/**
 * The registry of named objects and screens ({@link registry.ActivityRegistry}) under the name
 * these screens import.
 */
public class ActivityRegistry extends registry.ActivityRegistry {
}
