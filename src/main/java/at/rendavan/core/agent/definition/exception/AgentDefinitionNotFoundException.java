package at.rendavan.core.agent.definition.exception;

/**
 * Thrown when an agent definition cannot be found.
 */
public class AgentDefinitionNotFoundException extends RuntimeException {

    /**
     * Tests expect this for unknown names, directories and names outside the base.
     */
    public AgentDefinitionNotFoundException(String message) {
        super(message);
    }
}
