package at.rendavan.core.filesystem.exception;

/**
 * Thrown when a {@link at.rendavan.core.filesystem.VirtualFileSystem} operation fails.
 */
public class VirtualFileSystemException extends RuntimeException {

    /**
     * Unchecked, so interface methods declare no IOException; the cause keeps the original
     * failure.
     */
    public VirtualFileSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
