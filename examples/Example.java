/*
 * Prints the agent definition named reviewer twice, once from the classpath loader and once from
 * the filesystem loader reading examples/agents with the .md extension. It then prints every
 * command name the repository finds under examples/commands, each with its text.
 */
import at.rendavan.core.agent.definition.AgentDefinition;
import at.rendavan.core.agent.definition.ClasspathAgentDefinitionLoader;
import at.rendavan.core.agent.definition.FileSystemAgentDefinitionLoader;
import at.rendavan.core.ext.command.repository.FileCommandRepository;
import at.rendavan.core.filesystem.LocalFileSystem;

import java.nio.file.Path;

/**
 * Loads the sample agent from the classpath and from disk, then lists the sample commands.
 */
public class Example {

    public static void main(String[] args) {
        print(new ClasspathAgentDefinitionLoader().load("reviewer"));
        print(new FileSystemAgentDefinitionLoader("examples/agents", ".md").load("reviewer"));

        // The file system is rooted at examples, so the relative directory commands resolves to
        // examples/commands.
        FileCommandRepository commands = new FileCommandRepository(new LocalFileSystem(Path.of("examples")), "commands");
        for (String name : commands.findAllNames()) {
            // orElseThrow throws NoSuchElementException for a listed name that findByName cannot
            // read.
            System.out.println("command " + name + ":\n" + commands.findByName(name).orElseThrow());
        }
    }

    private static void print(AgentDefinition definition) {
        System.out.println(definition.name() + " - " + definition.description());
        System.out.println("metadata: " + definition.metadata());
        System.out.println(definition.content() + "\n");
    }
}
