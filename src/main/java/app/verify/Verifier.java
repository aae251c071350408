package app.verify;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把目录里收集好的文件打成一个 zip 包，供上传；打包成功且包内有文件时返回 true。
 */
public final class Verifier {

    private Verifier() {
    }

    public static boolean verify(String dir, String zipPath) {
        File source = new File(dir);
        File[] files = source.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        File target = new File(zipPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        int count = 0;
        byte[] buffer = new byte[4096];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (File file : files) {
                if (!file.isFile() || file.getAbsolutePath().equals(target.getAbsolutePath())) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                out.closeEntry();
                count++;
            }
        } catch (IOException e) {
            return false;
        }
        return count > 0;
    }
}
