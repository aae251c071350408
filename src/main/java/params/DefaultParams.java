package params;

/** A request with no parameters of its own. */
public class DefaultParams extends BaseParams {
}
