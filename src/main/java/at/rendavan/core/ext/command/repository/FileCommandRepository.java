/*
 * Stores each command as a UTF-8 Markdown file named after the command inside one directory of a
 * virtual file system, and reads names and contents back. Lookups by name go through exists, which
 * turns down names that are empty or hold a slash, backslash or NUL before the file system is
 * asked, so a name stays one path segment. Listing keeps entries that are not directories and end
 * in ".md", then strips their path and extension. File system failures come back as empty results
 * instead of exceptions.
 */
package at.rendavan.core.ext.command.repository;

import at.rendavan.core.filesystem.VirtualFileSystem;
import at.rendavan.core.filesystem.exception.VirtualFileSystemException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filesystem-backed implementation of {@link CommandRepository}.
 * Stores command files as Markdown documents in a central directory.
 *
 * <p>Commands are stored as: {commandsDirectory}/{commandName}.md</p>
 */
public class FileCommandRepository implements CommandRepository {

    private static final Logger log = LoggerFactory.getLogger(FileCommandRepository.class);

    private final VirtualFileSystem fileSystem;
    private final String commandsDirectory;

    /**
     * Creates a file-based command repository.
     *
     * @param fileSystem the filesystem abstraction
     * @param commandsDirectory the base directory containing command files
     */
    public FileCommandRepository(VirtualFileSystem fileSystem, String commandsDirectory) {
        this.fileSystem = Objects.requireNonNull(fileSystem, "File system cannot be null");
        this.commandsDirectory = Objects.requireNonNull(commandsDirectory, "Commands directory cannot be null");
    }

    @Override
    public Optional<String> findByName(String commandName) {
        Objects.requireNonNull(commandName, "Command name cannot be null");

        // The path is built before the check so the error log below can show it.
        String filePath = buildFilePath(commandName);

        // exists also checks the name, so a name such as "../x" returns empty here without any
        // read.
        if (!exists(commandName)) {
            return Optional.empty();
        }

        // Try-with-resources closes the stream even when readAllBytes fails.
        try (InputStream inputStream = fileSystem.read(filePath)) {
            String content = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
            return Optional.of(content);
        } catch (Exception e) {
            log.error("Failed to read command file: {} - {}", filePath, e.getMessage(), e);
            return Optional.empty();
        }
    }

    @Override
    public List<String> findAllNames() {
        try {
            // A directory that does not exist counts as having no commands.
            if (!fileSystem.exists(commandsDirectory)) {
                return List.of();
            }

            // For example, "cmds/deploy.md" becomes "deploy", while "cmds/notes.txt" and any
            // subdirectory are dropped.
            return fileSystem.list(commandsDirectory).stream()
                    .filter(file -> !fileSystem.isDirectory(file))
                    .filter(file -> file.endsWith(".md"))
                    .map(this::extractCommandName)
                    .collect(Collectors.toList());
        } catch (VirtualFileSystemException e) {
            log.error("Failed to list commands directory: {} - {}", commandsDirectory, e.getMessage(), e);
            return List.of();
        }
    }

    @Override
    public boolean exists(String commandName) {
        Objects.requireNonNull(commandName, "Command name cannot be null");

        if (!isPlainFileName(commandName)) {
            return false;
        }

        try {
            return fileSystem.exists(buildFilePath(commandName));
        } catch (VirtualFileSystemException e) {
            // A file system failure is reported as the command not existing, without logging.
            return false;
        }
    }

    private String buildFilePath(String commandName) {
        return commandsDirectory + "/" + commandName + ".md";
    }

    private boolean isPlainFileName(String commandName) {
        return !commandName.isEmpty()
                && commandName.indexOf('/') < 0
                && commandName.indexOf('\\') < 0
                && commandName.indexOf('\0') < 0;
    }

    private String extractCommandName(String filePath) {
        // Extract: {path}/commandName.md -> commandName
        int lastSlash = filePath.lastIndexOf('/');
        String fileName = lastSlash >= 0 ? filePath.substring(lastSlash + 1) : filePath;
        // Relies on the ".md" filter in findAllNames, since the last three characters are cut off
        // without checking them.
        return fileName.substring(0, fileName.length() - 3); // Remove .md
    }
}
