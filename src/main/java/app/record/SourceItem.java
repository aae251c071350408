package app.record;

/**
 * One item of a {@code app.source.DataSource}.
 */
public interface SourceItem {
}
