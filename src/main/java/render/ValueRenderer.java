package render;

public class ValueRenderer {
}
