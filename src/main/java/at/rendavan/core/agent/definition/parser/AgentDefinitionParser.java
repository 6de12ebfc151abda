package at.rendavan.core.agent.definition.parser;

import at.rendavan.core.agent.definition.AgentDefinition;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses an agent definition from the contents of its file.
 */
public interface AgentDefinitionParser {

    /**
     * Reads the stream to its end; closing it stays with the caller.
     */
    AgentDefinition parse(InputStream inputStream) throws IOException;
}
