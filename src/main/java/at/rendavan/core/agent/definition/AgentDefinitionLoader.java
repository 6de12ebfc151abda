package at.rendavan.core.agent.definition;

/**
 * Loads agent definitions by name.
 * Implementations may load from different sources such as the classpath or the filesystem.
 */
public interface AgentDefinitionLoader {

    /**
     * Loads a complete agent definition with content from its associated file.
     * 
     * @param agentName the name of the agent to load
     * @return the complete agent definition with content
     * @throws at.rendavan.core.agent.definition.exception.AgentDefinitionNotFoundException if the agent definition cannot be found
     * @throws at.rendavan.core.agent.definition.exception.AgentDefinitionLoadException if the agent definition cannot be loaded or parsed
     */
    AgentDefinition load(String agentName);
}
