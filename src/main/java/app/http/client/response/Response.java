/*
 * Gives access to the data of an answer, typed by T.
 */
package app.http.client.response;

public interface Response<T> {
    T getData();
}
