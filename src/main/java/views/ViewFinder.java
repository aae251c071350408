package views;

/**
 * The same view lookup as util.ViewFinder, under the name some bindings import.
 */
public class ViewFinder extends util.ViewFinder {
}
