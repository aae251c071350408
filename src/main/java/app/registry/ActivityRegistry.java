package app.registry;

/**
 * 按名字登记的页面与对象：即 {@link registry.ActivityRegistry}，以本包的名字供调用方使用。
 */
public class ActivityRegistry extends registry.ActivityRegistry {
}
