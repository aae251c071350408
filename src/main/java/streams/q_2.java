package streams;

import java.io.File;
import java.io.FileNotFoundException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Okio 的静态工具（okio.Okio 的薄包装）：k 打开文件读，f 打开文件写，d 给来源加缓冲，c 给去处加缓冲。
 */
public final class q_2 {

    private q_2() {
    }

    public static Source k(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static Sink f(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static d0_2 d(Source source) {
        return new d0_2(Okio.buffer(source));
    }

    public static BufferedSink c(Sink sink) {
        return Okio.buffer(sink);
    }
}
