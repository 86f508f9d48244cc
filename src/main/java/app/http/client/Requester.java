/*
 * A single-method contract that turns a Request into a Response.
 */
package app.http.client;

import app.http.client.request.Request;
import app.http.client.response.Response;

public interface Requester {
    Response execute(Request request);
}
