// Plain stand-in for the NewPipe extractor's StreamInfoItem.
package s.d.a.a.z;

import s.d.a.a.InfoItem;

/**
 * Keeps no duration or view count, which NewPipe's StreamInfoItem carries.
 */
public class StreamInfoItem extends InfoItem {
    private final StreamType streamType;
    private final String uploaderName;
    private final String thumbnailUrl;

    public StreamInfoItem(String url, String name, StreamType streamType, String uploaderName, String thumbnailUrl) {
        super(url, name);
        this.streamType = streamType;
        this.uploaderName = uploaderName;
        this.thumbnailUrl = thumbnailUrl;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public String getName() {
        return name;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
