package accomplish.increasingly.resolution.nuclear;

import cn.jpush.android.service.JCommonService;

/**
 * JPush内建消息通道Service实现
 */
public class ExtraRelateService extends JCommonService {

}
