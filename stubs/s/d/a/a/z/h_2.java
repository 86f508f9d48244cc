// Plain stand-in for the NewPipe extractor's StreamInfoItem (obfuscated name s.d.a.a.z.h_2).
package s.d.a.a.z;

import s.d.a.a.f_2;

public class h_2 extends f_2 {
    private final m_2 streamType;
    private final String uploaderName;
    private final String thumbnailUrl;

    public h_2(String url, String name, m_2 streamType, String uploaderName, String thumbnailUrl) {
        super(url, name);
        this.streamType = streamType;
        this.uploaderName = uploaderName;
        this.thumbnailUrl = thumbnailUrl;
    }

    /** getStreamType */
    public m_2 g() {
        return streamType;
    }

    /** getName */
    public String b() {
        return name;
    }

    /** getUploaderName */
    public String h() {
        return uploaderName;
    }

    /** getThumbnailUrl */
    public String d() {
        return thumbnailUrl;
    }
}
