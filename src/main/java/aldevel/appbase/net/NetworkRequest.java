/*
 * Sends a request built from headers, parameters and file entries, and encodes or decodes text
 * strings.
 */
package aldevel.appbase.net;

import java.util.Map;

public interface NetworkRequest {

    void send(String url, Map<String, String> headers, Map<String, String> params, Map<String, String> files, boolean fromCache);

    String encodeText(String text);

    String decodeText(String text);
}
