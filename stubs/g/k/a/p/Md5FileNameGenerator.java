// Stand-in for AndroidVideoCache's Md5FileNameGenerator: a cache file name from the URL's MD5 (keeps the extension).
package g.k.a.p;

import java.security.MessageDigest;

public class Md5FileNameGenerator {
    public String generate(String url) {
        String extension = "";
        int dot = url.lastIndexOf('.'), slash = url.lastIndexOf('/');
        if (dot > slash && url.length() - dot <= 5 && dot + 1 < url.length()) extension = url.substring(dot);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return name + extension;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
