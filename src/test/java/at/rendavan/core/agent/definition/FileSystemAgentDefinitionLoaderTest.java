/*
 * Writes agent files into a JUnit temporary directory and checks FileSystemAgentDefinitionLoader
 * on a valid file. It also checks four failures: a name leaving the directory, a directory with
 * the extension, list-shaped frontmatter and a missing base directory.
 */
package at.rendavan.core.agent.definition;

import at.rendavan.core.agent.definition.exception.AgentDefinitionLoadException;
import at.rendavan.core.agent.definition.exception.AgentDefinitionNotFoundException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FileSystemAgentDefinitionLoaderTest {

    @TempDir
    Path tempDir;

    @Test
    void loadsDefinitionFromDirectory() throws IOException {
        Path agents = Files.createDirectory(tempDir.resolve("agents"));
        // The trailing newline after the body is expected to be gone from content. model, a key
        // other than name and description, stays reachable through metadata.
        Files.writeString(agents.resolve("planner.md"), "---\nname: planner\nmodel: small\n---\nPlan the work.\n");

        AgentDefinition definition = new FileSystemAgentDefinitionLoader(agents.toString(), ".md").load("planner");

        assertEquals("planner", definition.name());
        assertEquals("small", definition.metadata().get("model"));
        assertEquals("Plan the work.", definition.content());
    }

    @Test
    void rejectsNamesOutsideDirectoriesAndBadFrontmatter() throws IOException {
        Path agents = Files.createDirectory(tempDir.resolve("agents"));
        // outside.md lies one level above agents, so ../outside points at a real file, yet it must
        // still count as not found.
        Files.writeString(tempDir.resolve("outside.md"), "---\nname: outside\n---\n");
        // folder.md is a directory, so a matching extension alone must not make it a definition.
        Files.createDirectory(agents.resolve("folder.md"));
        // This frontmatter parses as a YAML sequence, not a mapping, and is expected to fail as a
        // load error.
        Files.writeString(agents.resolve("list.md"), "---\n- a\n- b\n---\nBody\n");
        FileSystemAgentDefinitionLoader loader = new FileSystemAgentDefinitionLoader(agents.toString(), ".md");

        assertThrows(AgentDefinitionNotFoundException.class, () -> loader.load("../outside"));
        assertThrows(AgentDefinitionNotFoundException.class, () -> loader.load("folder"));
        assertThrows(AgentDefinitionLoadException.class, () -> loader.load("list"));
        assertThrows(IllegalArgumentException.class,
                () -> new FileSystemAgentDefinitionLoader(tempDir.resolve("missing").toString(), ".md"));
    }
}
