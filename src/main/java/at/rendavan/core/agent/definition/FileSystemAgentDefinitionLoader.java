/*
 * Resolves an agent name to a file inside a fixed directory and parses it with the parser chosen
 * from the extension at construction. The constructor turns the directory into an absolute,
 * normalized path and requires it to exist, so each later resolve and prefix check compares
 * against that form. Loading rejects names that leave the directory, do not exist or are not
 * regular files with AgentDefinitionNotFoundException, all before opening. Only failures while
 * opening or parsing are wrapped in AgentDefinitionLoadException.
 */
package at.rendavan.core.agent.definition;

import at.rendavan.core.agent.definition.exception.AgentDefinitionLoadException;
import at.rendavan.core.agent.definition.exception.AgentDefinitionNotFoundException;
import at.rendavan.core.agent.definition.parser.AgentDefinitionParser;
import at.rendavan.core.agent.definition.parser.MarkdownAgentDefinitionParser;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

/**
 * Loads agent definitions with content from associated files on the filesystem.
 * 
 * Supported formats based on file extension:
 * - .md (Markdown with YAML frontmatter) - uses MarkdownAgentDefinitionParser
 */
public final class FileSystemAgentDefinitionLoader implements AgentDefinitionLoader {

    private static final String MARKDOWN_FILE_EXTENSION = ".md";

    private final Path resourceDirectory;
    private final String fileExtension;
    private final AgentDefinitionParser parser;

    public FileSystemAgentDefinitionLoader(String resourcePath, String fileExtension) {
        Objects.requireNonNull(resourcePath, "Resource path cannot be null");
        this.fileExtension = Objects.requireNonNull(fileExtension, "File extension cannot be null");

        // The normalized absolute form is what the startsWith check in load compares against,
        // element by element, so it has to be fixed here.
        this.resourceDirectory = Paths.get(resourcePath).toAbsolutePath().normalize();

        if (!Files.exists(resourceDirectory)) {
            throw new IllegalArgumentException("Resource directory does not exist: " + resourceDirectory);
        }

        // Create parser based on file extension
        if (MARKDOWN_FILE_EXTENSION.equalsIgnoreCase(fileExtension)) {
            this.parser = new MarkdownAgentDefinitionParser();
            return;
        }
        throw new IllegalArgumentException("Unsupported file extension: " + fileExtension);
    }

    @Override
    public AgentDefinition load(String agentName) {
        Objects.requireNonNull(agentName, "Agent name cannot be null");

        // With directory /data/agents, "../notes" resolves to /data/agents/../notes.md, which
        // normalizes to /data/notes.md and fails the prefix check below; an absolute name replaces
        // the directory entirely and is rejected the same way.
        Path definitionFile = resourceDirectory.resolve(agentName + fileExtension);

        // Reject names that would resolve outside the resource directory
        if (!definitionFile.normalize().startsWith(resourceDirectory)) {
            throw new AgentDefinitionNotFoundException("Definition not found: " + definitionFile);
        }

        if (!Files.exists(definitionFile)) {
            throw new AgentDefinitionNotFoundException("Definition not found: " + definitionFile);
        }

        if (!Files.isRegularFile(definitionFile)) {
            throw new AgentDefinitionNotFoundException("Definition is not a regular file: " + definitionFile);
        }

        try (InputStream inputStream = Files.newInputStream(definitionFile)) {
            return parser.parse(inputStream);
        } catch (Exception e) {
            throw new AgentDefinitionLoadException("Failed to load agent definition: " + agentName, e);
        }
    }
}
