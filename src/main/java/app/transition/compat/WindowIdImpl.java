package app.transition.compat;

/** Identifies the window a view is attached to; two are equal when they name the same window. */
public interface WindowIdImpl {
}
