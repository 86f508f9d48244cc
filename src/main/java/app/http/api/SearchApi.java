/*
 * One search call: a query and a page in, SearchData out, or HttpException.
 */
package app.http.api;

import app.http.HttpException;
import app.http.model.SearchData;

// The app's own search service
public interface SearchApi {
    SearchData search(String query, String page) throws HttpException;
}
