package run.believe.sentence;

/**
 * 受限页面的标记：实现它的页面上不弹出活动类提示框。
 */
public interface RestrictedActivity {
}
