package storage;

import move.incorporate.ceiling.lab.PerhapsPeak;

/**
 * 存储相关的常量。
 */
public class StorageConstants {

    /** 行情公式库文件名（与应用启动时从 assets 复制出的文件同名） */
    public static final String ASSETS_DB = PerhapsPeak.ASSETS_DB;
}
