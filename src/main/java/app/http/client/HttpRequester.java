/*
 * Sends blocking HTTP requests through HttpURLConnection and returns the response text wrapped in
 * a Result. execute calls readBody, which opens a connection through openConnection, writes the
 * optional request body, requires status 200 and a non-zero content length, then reads the body
 * line by line. openConnection applies the TaskRunner default headers first and then the request's
 * own headers, so a request header replaces a default of the same name. execute returns
 * IOException and HttpException as a failed Result rather than throwing them.
 */
package app.http.client;

import app.http.HttpException;
import app.http.TaskRunner;
import app.http.client.request.Request;
import app.http.client.response.Response;
import app.http.client.response.Result;
import app.http.client.response.ResponseBody;
import app.http.exception.FetchException;
import app.music.StringCrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class HttpRequester implements Requester {

    // configuratuion for this request
    public final TaskRunner config;


    public HttpRequester(TaskRunner config) {
        this.config = config;
    }


    @Override
    public Response execute(Request request) {

        Result response;
        try {
            String body = readBody(request);
            response = Result.success(new ResponseBody(body));
        } catch (IOException | HttpException e) {
            // The failed result carries a null value and the caught exception.
            response = new Result<>(null, e);
        }

        return response;
    }

    public final HttpURLConnection openConnection(String url, Map<String, String> headers, Proxy proxy) throws IOException {

        URL address = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) address.openConnection();

        // Defaults go first because setRequestProperty overwrites an existing key, so the
        // per-request loop below wins on clashes.
        for (Map.Entry<String, String> entry : config.headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        return connection;
    }

    /**
     * @return the string of the whole body content
     * @throws IOException throw if io error occurs
     */
    public final String readBody(Request request) throws IOException, HttpException {

        // url of this request
        String url = request.url;

        Map<String, String> headers = request.headers;

        // Starting at 0, the finally block makes this -1 after the first pass, so the while
        // condition stops the loop and the body runs once.
        int retriesLeft = 0;


        // return value of every thing read from the network
        StringBuilder content = new StringBuilder();
        HttpURLConnection connection = null;

        // Holds the last IOException so it can be rethrown after the loop.
        IOException exception = null;
        do {
            // Cleared on each pass so only the most recent attempt's failure counts.
            exception = null;
            try {
                connection = openConnection(url, headers, null);
                connection.setRequestMethod(request.method);


                // set input/write body here
                if (request.body != null) {
                    // Must be set before getOutputStream, or the connection refuses to give an
                    // output stream.
                    connection.setDoOutput(true);

                    try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                            connection.getOutputStream(), StringCrypt.decrypt(""))) {
                        outputStreamWriter.write(request.body);
                        outputStreamWriter.flush();
                    }
                }

                // Reading the code sends the request if it has not been sent yet, and waits for
                // the response status.
                int responseCode = connection.getResponseCode();

                // Any status other than 200, including 201 or 204, throws with the code appended
                // to the message.
                if (responseCode != HttpURLConnection.HTTP_OK) {

                    throw new FetchException(StringCrypt.decrypt(""
                    ) + responseCode);
                }

                // no data
                if (connection.getContentLength() == 0) {
                    throw new FetchException(StringCrypt.decrypt(""));
                }

                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(
                            new InputStreamReader(
                                    connection.getInputStream(), StringCrypt.decrypt("")));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Every line, including the last, gets '\n', so a body of "a\r\nb" is
                        // returned as "a\nb\n".
                        content.append(line);
                        content.append('\n');
                    }
                    // Leaves the do loop after a successful read; both finally blocks still run
                    // first.
                    break;
                } finally {
                    // close reader only if it has been initialized
                    if (reader != null) {
                        try {
                            // A close failure is ignored so it cannot replace content that was
                            // already read.
                            reader.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }
            } catch (IOException e) {
                // Kept instead of thrown so the loop condition and the check after it decide what
                // happens.
                exception = e;
            } finally {
                // Runs on every pass, whether by break, exception or normal end, so the connection
                // is always disconnected.
                retriesLeft -= 1;
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } while (exception != null && retriesLeft > 0);

        if (exception != null) {
            throw exception;
        }
        return content.toString();
    }

}
