package at.rendavan.core.filesystem;

import java.io.InputStream;
import java.util.List;

/**
 * A file system addressed by {@code /}-separated paths.
 */
public interface VirtualFileSystem {

    /**
     * The caller must close the returned stream.
     */
    InputStream read(String path);

    boolean exists(String path);

    boolean isDirectory(String path);

    /**
     * Lists a directory's entries, each as {@code directory + "/" + fileName}.
     */
    List<String> list(String directory);
}
