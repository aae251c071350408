package streams;

import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

/**
 * 带缓冲的写出端（Okio BufferedSink 的薄包装）：l(来源) 把来源全部写入。
 */
public final class g_2 {

    public final BufferedSink sink;

    public g_2(BufferedSink sink) {
        this.sink = sink;
    }

    /** 把来源的内容全部写入，返回写入的字节数。 */
    public long l(Source source) throws IOException {
        return sink.writeAll(source);
    }

    public void flush() throws IOException {
        sink.flush();
    }

    public void close() throws IOException {
        sink.close();
    }
}
