package scandal.note.listen.sky;

/**
 * 奖励（优惠券）列表的返回：即 {@link ThusEngine}（data.dataList、data.obtainCount）。
 */
public class RewardListResponse extends ThusEngine {
}
