package jo;

import java.io.File;

/** Told how compressing a picture goes: started, done (the compressed file), or failed. */
public interface f_2 {

    void onStart();

    void b(File file);

    void a(Throwable e);
}
