package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import expand.market.abuse.owner.QuiteRepresent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.stock.list.FileStore;

/**
 * 列表缓存：按 key 把列表存成 JSON 文件，读取时在后台解析，再回到主线程交出列表（没有缓存时为空列表）。
 */
public class CacheManager {

    /** 读取缓存的结果 */
    public interface ResultCallback {
        void onResult(Object data);
    }

    private static volatile CacheManager instance;

    public final Gson gson = new Gson();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public File fileOf(String key) {
        Context context = QuiteRepresent.getApp();
        File dir = new File(context.getCacheDir(), "list_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(String.valueOf(key).hashCode()) + ".json");
    }

    public void save(final String key, final List<?> items) {
        if (items == null) {
            return;
        }
        final String json = gson.toJson(new ArrayList<Object>(items));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FileStore.write(fileOf(key).getAbsolutePath(), json);
            }
        });
    }

    public <T> void load(final String key, final Class<T> type, final ResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<T> items = new ArrayList<>();
                try {
                    String json = FileStore.readLocalFile(fileOf(key).getAbsolutePath());
                    if (json.length() > 0) {
                        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
                        for (JsonElement element : array) {
                            items.add(gson.fromJson(element, type));
                        }
                    }
                } catch (Exception e) {
                    items.clear();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(items);
                        }
                    }
                });
            }
        });
    }
}
