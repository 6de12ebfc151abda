/*
 * Resolves an agent name to a classpath resource path built as resourcePath + name +
 * fileExtension, opens it and passes the stream to a parser chosen once in the constructor from
 * the extension. Only the Markdown extension is accepted, so construction fails for any other. A
 * missing resource surfaces as AgentDefinitionNotFoundException, and any other failure while
 * reading or parsing is wrapped in AgentDefinitionLoadException naming the agent.
 */
package at.rendavan.core.agent.definition;

import at.rendavan.core.agent.definition.exception.AgentDefinitionLoadException;
import at.rendavan.core.agent.definition.exception.AgentDefinitionNotFoundException;
import at.rendavan.core.agent.definition.parser.AgentDefinitionParser;
import at.rendavan.core.agent.definition.parser.MarkdownAgentDefinitionParser;

import java.io.InputStream;
import java.util.Objects;

/**
 * Loads agent definitions with content from associated files on the classpath.
 * 
 * Supported formats based on file extension:
 * - .md (Markdown with YAML frontmatter) - uses MarkdownAgentDefinitionParser
 */
public final class ClasspathAgentDefinitionLoader implements AgentDefinitionLoader {

    /**
     * The leading slash makes Class.getResourceAsStream search from the classpath root instead of
     * this class's package.
     */
    private static final String DEFAULT_RESOURCE_PATH = "/agents/";
    private static final String MARKDOWN_FILE_EXTENSION = ".md";

    private final String resourcePath;
    private final String fileExtension;
    private final AgentDefinitionParser parser;

    public ClasspathAgentDefinitionLoader() {
        this(DEFAULT_RESOURCE_PATH, MARKDOWN_FILE_EXTENSION);
    }

    public ClasspathAgentDefinitionLoader(String resourcePath, String fileExtension) {
        this.resourcePath = Objects.requireNonNull(resourcePath, "Resource path cannot be null");
        this.fileExtension = Objects.requireNonNull(fileExtension, "File extension cannot be null");
        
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

        // Plain concatenation: with the defaults, "reviewer" becomes "/agents/reviewer.md", and a
        // resourcePath without a trailing slash would run straight into the name.
        String definitionPath = resourcePath + agentName + fileExtension;

        try (InputStream inputStream = getClass().getResourceAsStream(definitionPath)) {
            if (inputStream == null) {
                throw new AgentDefinitionNotFoundException("Definition not found on classpath: " + definitionPath);
            }

            return parser.parse(inputStream);
        } catch (AgentDefinitionNotFoundException e) {
            throw e;
        } catch (Exception e) {
            throw new AgentDefinitionLoadException("Failed to load agent definition: " + agentName, e);
        }
    }
}
