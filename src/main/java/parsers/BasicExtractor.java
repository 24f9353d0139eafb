/*
 * A StreamExtractor implementation that adds no members of its own.
 */
package parsers;

import extractor.StreamExtractor;

public final class BasicExtractor implements StreamExtractor {
}
