/*
 * Plain data holder for one promoted app; its public, mutable fields are filled once through the
 * constructor.
 */
package app.recommend.model;

/**
 * One cross-promoted app: its package, icon, name, a short description, the SIM countries it is meant for
 * (empty: all), a link to open instead of its store page (empty: the store page), and how many seconds
 * apart it may be shown.
 */
public class AdItem {
    public String package_name;
    public String icon_url;
    public String title;
    public String description;
    public String country;
    public String link;
    /**
     * In seconds; AdManager.canShow multiplies it by 1000 and compares it with the milliseconds
     * since the item last showed.
     */
    public int interval;

    public AdItem(String packageName, String iconUrl, String title, String description, String country, String link,
                  int interval) {
        this.package_name = packageName;
        this.icon_url = iconUrl;
        this.title = title;
        this.description = description;
        this.country = country;
        this.link = link;
        this.interval = interval;
    }
}
