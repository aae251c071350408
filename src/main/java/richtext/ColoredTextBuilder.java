package richtext;

import span.ContentBuilder;

/**
 * 分段着色的文字拼装（即 {@link ContentBuilder}，以本包的名字供调用方使用）。
 */
public class ColoredTextBuilder extends ContentBuilder {
}
