/*
 * Implements VirtualFileSystem on the local disk by resolving each given path against a fixed
 * root. Reads and listings wrap IOException in VirtualFileSystemException, while exists and
 * isDirectory just return booleans.
 */
package at.rendavan.core.filesystem;

import at.rendavan.core.filesystem.exception.VirtualFileSystemException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * {@link VirtualFileSystem} on the local disk, with each path resolved against a root directory.
 */
public final class LocalFileSystem implements VirtualFileSystem {

    private final Path root;

    public LocalFileSystem(Path root) {
        this.root = Objects.requireNonNull(root, "Root cannot be null");
    }

    @Override
    public InputStream read(String path) {
        try {
            // The caller owns the returned stream and has to close it.
            return Files.newInputStream(root.resolve(path));
        } catch (IOException e) {
            throw new VirtualFileSystemException("Failed to read: " + path, e);
        }
    }

    @Override
    public boolean exists(String path) {
        return Files.exists(root.resolve(path));
    }

    @Override
    public boolean isDirectory(String path) {
        return Files.isDirectory(root.resolve(path));
    }

    @Override
    public List<String> list(String directory) {
        // Try-with-resources closes the directory stream that Files.list keeps open.
        try (Stream<Path> entries = Files.list(root.resolve(directory))) {
            // Entries are rebuilt from the directory argument rather than the resolved path. So
            // list("commands") yields values like commands/build.md, relative to the root.
            return entries.map(entry -> directory + "/" + entry.getFileName()).toList();
        } catch (IOException e) {
            throw new VirtualFileSystemException("Failed to list: " + directory, e);
        }
    }
}
