package at.rendavan.core.agent.definition;

import java.util.Map;

/**
 * An agent definition: name and description from its frontmatter, the whole frontmatter as metadata,
 * and the Markdown content below it.
 */
public record AgentDefinition(String name, String description, Map<String, Object> metadata, String content) {
}
