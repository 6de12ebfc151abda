/*
 * Splits UTF-8 text into YAML frontmatter and the content below it, stripped. The frontmatter sits
 * between the first line and the next line that read --- after stripping. It must load as a
 * mapping. Its keys become strings in document order, and name and description are read from that
 * map.
 */
package at.rendavan.core.agent.definition.parser;

import at.rendavan.core.agent.definition.AgentDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/**
 * Parses Markdown with YAML frontmatter between two {@code ---} lines; the rest is the content.
 */
public final class MarkdownAgentDefinitionParser implements AgentDefinitionParser {

    private static final String FRONTMATTER_DELIMITER = "---";

    @Override
    public AgentDefinition parse(InputStream inputStream) throws IOException {
        Objects.requireNonNull(inputStream, "Input stream cannot be null");

        List<String> lines = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        if (lines.isEmpty() || !FRONTMATTER_DELIMITER.equals(lines.get(0).strip())) {
            throw new IllegalArgumentException("Missing YAML frontmatter");
        }

        int end = 1;
        // For the lines '---', 'name: x', '---' the search stops at end 2. With no closing line it
        // runs to lines.size().
        while (end < lines.size() && !FRONTMATTER_DELIMITER.equals(lines.get(end).strip())) {
            end++;
        }
        if (end == lines.size()) {
            throw new IllegalArgumentException("Unterminated YAML frontmatter");
        }

        Object frontmatter = new Yaml().load(String.join("\n", lines.subList(1, end)));
        if (!(frontmatter instanceof Map<?, ?> map)) {
            throw new IllegalArgumentException("YAML frontmatter is not a mapping");
        }
        Map<String, Object> metadata = new LinkedHashMap<>();
        map.forEach((key, value) -> metadata.put(String.valueOf(key), value));

        String content = String.join("\n", lines.subList(end + 1, lines.size())).strip();
        // Objects.toString with a null default leaves a missing name or description null rather
        // than the text "null". A non-string value such as 42 becomes "42".
        return new AgentDefinition(Objects.toString(metadata.get("name"), null),
                Objects.toString(metadata.get("description"), null), metadata, content);
    }
}
