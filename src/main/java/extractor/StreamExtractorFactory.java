/*
 * Builds an array of stream extractors for a URI and a map argument.
 */
package extractor;

import android.net.Uri;
import java.util.Map;

public interface StreamExtractorFactory {
    StreamExtractor[] createExtractors(Uri uri, Map map);
}
