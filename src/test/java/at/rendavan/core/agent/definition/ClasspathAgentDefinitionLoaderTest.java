/*
 * Checks what ClasspathAgentDefinitionLoader returns for the name reviewer, and which exceptions
 * it throws for an unknown name, a definition named plain and a .txt extension.
 */
package at.rendavan.core.agent.definition;

import at.rendavan.core.agent.definition.exception.AgentDefinitionLoadException;
import at.rendavan.core.agent.definition.exception.AgentDefinitionNotFoundException;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ClasspathAgentDefinitionLoaderTest {

    private final ClasspathAgentDefinitionLoader loader = new ClasspathAgentDefinitionLoader();

    @Test
    void loadsDefinitionWithFrontmatterAndContent() {
        AgentDefinition definition = loader.load("reviewer");

        assertEquals("reviewer", definition.name());
        assertEquals("Reviews code changes", definition.description());
        // The YAML sequence in the frontmatter is expected back as a List equal to List.of("read",
        // "grep").
        assertEquals(List.of("read", "grep"), definition.metadata().get("tools"));
        // Content is expected stripped at both ends, with the inner blank line kept as \n\n.
        assertEquals("# Reviewer\n\nReview the diff.", definition.content());
    }

    @Test
    void rejectsUnknownMissingFrontmatterAndUnsupportedExtension() {
        assertThrows(AgentDefinitionNotFoundException.class, () -> loader.load("unknown"));
        // A definition without frontmatter is expected to surface as AgentDefinitionLoadException,
        // not as a bare IllegalArgumentException.
        assertThrows(AgentDefinitionLoadException.class, () -> loader.load("plain"));
        // The constructor is expected to reject a .txt extension right away, before any load call.
        assertThrows(IllegalArgumentException.class, () -> new ClasspathAgentDefinitionLoader("/agents/", ".txt"));
    }
}
