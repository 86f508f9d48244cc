/*
 * Holds the text of an answer, which ApiClient parses as JSON.
 */
package app.http.client.response;

public class ResponseBody {
    public final String content;

    public ResponseBody(String content) {
        this.content = content;
    }
}
