package app.stock.list;

import android.content.Context;

import expand.market.abuse.owner.QuiteRepresent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文本文件读写：assets 里的文件、应用目录下的本地文件与缓存文件。读不到时返回空串。
 */
public final class FileStore {

    private FileStore() {
    }

    public static Context context() {
        return QuiteRepresent.getApp();
    }

    /** 相对路径落在应用的 files 目录下。 */
    public static File fileOf(String path) {
        File file = new File(path);
        if (file.isAbsolute() || context() == null) {
            return file;
        }
        return new File(context().getFilesDir(), path);
    }

    public static String readAsset(String name) {
        Context context = context();
        if (context == null || name == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (IOException e) {
            return "";
        }
    }

    public static String readText(String name) {
        return readAsset(name);
    }

    public static String readLocalFile(String path) {
        if (path == null) {
            return "";
        }
        File file = fileOf(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** 缓存文件：先看应用目录下保存的文件，没有时读 assets 里的同名文件。 */
    public static String readCache(String name) {
        String text = readLocalFile(name);
        return text.length() > 0 ? text : readAsset(name);
    }

    public static boolean write(String path, String content) {
        if (path == null) {
            return false;
        }
        File file = fileOf(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean save(String path, String content) {
        return write(path, content);
    }

    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
