/*
 * A Response that holds data and an error side by side; success builds one with no error, and
 * getData returns only the data.
 */
package app.http.client.response;

public class Result<T> implements Response<T> {
    public final T data;
    public final Exception error;

    public Result(T data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(data, null);
    }

    @Override
    public T getData() {
        return data;
    }
}
