package bean.up.grass.imply;

/**
 * 总线上的刷新事件：收到后列表重新加载。
 */
public class RefreshEvent {
}
