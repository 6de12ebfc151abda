package at.rendavan.core.ext.command.repository;

import java.util.List;
import java.util.Optional;

/**
 * Finds command definitions (Markdown) by name.
 */
public interface CommandRepository {

    /**
     * Empty, rather than an exception, when the name is unknown.
     */
    Optional<String> findByName(String commandName);

    List<String> findAllNames();

    boolean exists(String commandName);
}
