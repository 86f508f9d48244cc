package app.recommend.model;

/**
 * One cross-promoted app: its package, icon, name and a short description.
 */
public class AdItem {
    public String package_name;
    public String icon_url;
    public String title;
    public String description;
}
