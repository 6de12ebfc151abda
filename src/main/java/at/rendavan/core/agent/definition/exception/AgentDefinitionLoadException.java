package at.rendavan.core.agent.definition.exception;

/**
 * Thrown when an agent definition cannot be loaded or parsed.
 */
public class AgentDefinitionLoadException extends RuntimeException {

    /**
     * Carries the underlying failure as cause, such as a frontmatter parse error.
     */
    public AgentDefinitionLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
