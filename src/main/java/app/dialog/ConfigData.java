/*
 * Plain data holder for a config entry: title, description, url, extra text and version.
 */
package app.dialog;

public class ConfigData {

    public String title;
    public String description;
    public String url;
    public String extra;
    public int version;
}
