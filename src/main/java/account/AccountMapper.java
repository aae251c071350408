package account;

import com.base.common.GTConfig;

/**
 * 账号映射：判断一个登录名是否是映射账号（记录在本地设置中的映射账号）。
 */
public class AccountMapper {

    private static volatile AccountMapper instance;

    public static AccountMapper getInstance() {
        if (instance == null) {
            synchronized (AccountMapper.class) {
                if (instance == null) {
                    instance = new AccountMapper();
                }
            }
        }
        return instance;
    }

    public boolean isMapped(String account) {
        if (account == null || account.length() == 0) {
            return false;
        }
        String mapped = GTConfig.instance().mappedAccount;
        return account.equals(mapped);
    }
}
