// Stand-in for the object store (Aliyun OSS, not served) and the media hosts: the OSS SDK PUTs
// objects path style (endpoint = this server's address: PUT /<bucket>/<key>) with the security
// token the server issued (CommonApi.getStsInfo); GET/HEAD /media/<key> serves them back (any
// ?x-oss-process is ignored: the original is served).
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

final class MediaEndpoints {

    static final String BUCKET = "media";

    private MediaEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.prefix(BUCKET + "/", call -> {
            String key = call.path.substring(BUCKET.length() + 1);
            if ("PUT".equals(call.method)) {
                String token = call.header("x-oss-security-token");
                if (token == null || !call.store.uploadTokens.containsKey(token)) {
                    return new StandInServer.Reply(403, "application/xml",
                            "<Error><Code>InvalidSecurityToken</Code></Error>".getBytes(StandardCharsets.UTF_8));
                }
                String type = call.header("Content-Type");
                call.store.putMedia(key, type == null ? "application/octet-stream" : type, call.bodyBytes);
                StandInServer.Reply reply = new StandInServer.Reply(200, null, new byte[0]);
                reply.headers.put("ETag", "\"" + md5(call.bodyBytes) + "\"");
                reply.headers.put("x-oss-request-id", call.store.token(12));
                return reply;
            }
            byte[] data = call.store.media.get(key);
            if (data == null) {
                return new StandInServer.Reply(404, "text/plain", ("no media " + key).getBytes(StandardCharsets.UTF_8));
            }
            return new StandInServer.Reply(200, call.store.mediaTypes.get(key), data);
        });
    }

    /** The picture as PNG bytes. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                s.append(String.format("%02X", b));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
