/*
 * Builds a commands directory under a JUnit temporary directory. It checks that
 * FileCommandRepository lists and reads only the .md files inside it, rejects a name leading
 * outside it and lists nothing when the directory is absent.
 */
package at.rendavan.core.ext.command.repository;

import at.rendavan.core.filesystem.LocalFileSystem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class FileCommandRepositoryTest {

    @TempDir
    Path tempDir;

    @Test
    void findsListsAndChecksCommands() throws IOException {
        Path commands = Files.createDirectory(tempDir.resolve("commands"));
        Files.writeString(commands.resolve("build.md"), "# Build\nRun the build.\n");
        Files.writeString(commands.resolve("deploy.md"), "# Deploy\n");
        Files.writeString(commands.resolve("notes.txt"), "not a command");
        Files.createDirectory(commands.resolve("sub.md"));
        Files.writeString(tempDir.resolve("secret.md"), "secret");
        // The file system is rooted at tempDir, so secret.md lies inside the root but outside
        // commands.
        FileCommandRepository repository = new FileCommandRepository(new LocalFileSystem(tempDir), "commands");

        // Sorting keeps the check independent of listing order. notes.txt and the sub.md directory
        // must not appear.
        assertEquals(List.of("build", "deploy"), repository.findAllNames().stream().sorted().toList());
        // findByName is expected to return the file text unchanged, trailing newline included.
        assertEquals(Optional.of("# Build\nRun the build.\n"), repository.findByName("build"));
        assertEquals(Optional.empty(), repository.findByName("unknown"));
        assertFalse(repository.exists("../secret"));
    }

    @Test
    void listsNothingWhenDirectoryIsMissing() {
        FileCommandRepository repository = new FileCommandRepository(new LocalFileSystem(tempDir), "commands");

        assertEquals(List.of(), repository.findAllNames());
    }
}
