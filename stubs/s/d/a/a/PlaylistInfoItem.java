// Plain stand-in for the NewPipe extractor's PlaylistInfoItem: a playlist found by a search.
package s.d.a.a;

public class PlaylistInfoItem extends InfoItem {
    private final String thumbnailUrl;
    private final long streamCount;

    public PlaylistInfoItem(String url, String name, String thumbnailUrl, long streamCount) {
        super(url, name);
        this.thumbnailUrl = thumbnailUrl;
        this.streamCount = streamCount;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getStreamCount() {
        return streamCount;
    }
}
