package app.net;

import android.content.Context;
import android.net.Uri;

import com.dorlavel.sqnet.R;

/**
 * The one server setting (res/values/net.xml {@code server_url}), read once at app start. Every
 * address the code names - the API base URL, the media hosts, the OSS endpoint, the site pages -
 * is resolved here against that root, so no call leaves this machine's server.
 */
public final class ServerAddress {

    /** Root URL of the server, ending in "/". Set by {@link #load(Context)}. */
    public static String root;

    /** Bucket the server hands out for OSS uploads; media keys are served under root + bucket + "/". */
    public static final String MEDIA_BUCKET = "media";

    private ServerAddress() {
    }

    public static void load(Context context) {
        if (root == null) {
            root = context.getString(R.string.server_url);
        }
    }

    /**
     * Maps an address the code names to the server: an API base ("https://app.example/service/...")
     * to the root, the old API root ("http://www.server.example/api/") to root + "api/", an OSS
     * endpoint ("<region>.aliyuncs.com") to the root's scheme, host and port, any other host (media,
     * resource, cdn, site pages) to root + "media/" + the path.
     */
    public static String resolve(String address) {
        Uri uri = Uri.parse(address.contains("://") ? address : "http://" + address);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String rest = address.substring(address.indexOf(host) + host.length());
        if (host.endsWith(".aliyuncs.com")) {
            return root.substring(0, root.length() - 1);
        }
        if (host.equals("app.example")) {
            // "/service/..." on the real host is the server's root
            return root + rest.replaceFirst("^/service/?", "");
        }
        if (host.equals("www.server.example")) {
            // the old version's API root ("/api/...") keeps its path
            return root + rest.replaceFirst("^/", "");
        }
        return root + MEDIA_BUCKET + "/" + rest.replaceFirst("^/", "");
    }
}
